/*
 * Lists events in a RecyclerView, each row showing the title cut to 23 characters, a reformatted
 * date, the price or "Free!", and a picture loaded with Picasso. Each bind stores the row's
 * position in its holder. A tap on the row looks that position up in the same list and hands the
 * Event to the listener given at construction. The date and month helpers rely on fixed character
 * positions in the incoming date string.
 */
package com.example.hamza.bruhaexclusive.Adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hamza.bruhaexclusive.Fragments.ProfileFragment;
import com.example.hamza.bruhaexclusive.Model.Event;
import com.example.hamza.bruhaexclusive.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCreationsAdapter extends RecyclerView.Adapter<MyCreationsAdapter.MyCreationsViewHolder> {

    private ArrayList<Event> mEvents;
    /**
     * Receives the Event of each tapped row.
     */
    private final ProfileFragment.OnEventSelectedInterface mListener;

    public MyCreationsAdapter(ArrayList<Event> events, ProfileFragment.OnEventSelectedInterface listener) {
        this.mEvents = events;
        this.mListener = listener;
    }

    @Override
    public MyCreationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eventlistitems, parent, false);
        MyCreationsViewHolder viewHolder = new MyCreationsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyCreationsViewHolder holder, int position) {
        holder.bindEvent(mEvents.get(position));
        // The index is recorded on every bind because holders are reused for different positions,
        // and onClick depends on it.
        holder.setIndex(position);
    }

    @Override
    public int getItemCount() {
        return mEvents.size();
    }

    public class MyCreationsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView eventImage;
        public TextView eventTitle;
        public TextView eventDate;
        public TextView eventPrice;
        public TextView eventDistance;

        public int mIndex;

        public MyCreationsViewHolder(View itemView) {
            super(itemView);

            eventImage = (ImageView) itemView.findViewById(R.id.eventImage);
            eventTitle = (TextView) itemView.findViewById(R.id.eventTitle);
            eventDate = (TextView) itemView.findViewById(R.id.eventDate);
            eventPrice = (TextView) itemView.findViewById(R.id.eventPrice);
            eventDistance = (TextView) itemView.findViewById(R.id.eventDistance);

            // The holder itself handles clicks anywhere on the row; this is wired once, when the
            // holder is created.
            itemView.setOnClickListener(this);
        }

        public void bindEvent(Event event) {
            // Names longer than 23 characters keep their first 23 plus "...", so a 30-character
            // name shows as 26 characters.
            if (event.getEventName().length() > 23)
                eventTitle.setText(event.getEventName().substring(0, 23) + "...");
            else
                eventTitle.setText(event.getEventName());
            eventDate.setText(parsedate(event.getEventDate()));
            eventPrice.setText(freeEventCheck(event.getEventPrice()));
            // fit() resizes the loaded picture to the bounds of this row's ImageView.
            Picasso.with(itemView.getContext()).load(event.getEventPicture()).fit().into(eventImage);
        }

        public void setIndex(int i) {
            mIndex = i;
        }

        @Override
        public void onClick(View view) {
            // The event is fetched from mEvents at tap time, using the position stored by the last
            // bind.
            mListener.onEventSelected(mEvents.get(mIndex));

        }
    }

    /**
     * Reads fixed positions: month from characters 0–1, day from 3–4, year from 6–9 and time from
     * 11–15. The separators at 2, 5 and 10 are skipped unchecked, and a string shorter than 16
     * characters throws StringIndexOutOfBoundsException.
     */
    public String parsedate(String date) {
        return getMonth(date.substring(0, 2)) + " " + date.substring(3, 5) + ", " + date.substring(6, 10) + " at " + date.substring(11, 16);
    }

    /**
     * Tests are made in order with contains. Any input not matching "01" to "11", including "12"
     * and also malformed values, falls through to "December".
     */
    public String getMonth(String month) {
        if (month.contains("01"))
            return "January";
        else if (month.contains("02"))
            return "Febuary";
        else if (month.contains("03"))
            return "March";
        else if (month.contains("04"))
            return "April";
        else if (month.contains("05"))
            return "May";
        else if (month.contains("06"))
            return "June";
        else if (month.contains("07"))
            return "July";
        else if (month.contains("08"))
            return "August";
        else if (month.contains("09"))
            return "September";
        else if (month.contains("10"))
            return "October";
        else if (month.contains("11"))
            return "November";
        return "December";
    }

    /**
     * Returns "Free!" only for exactly 0. Otherwise it gives "$" plus the double's text, so 5
     * becomes "$5.0".
     */
    public String freeEventCheck(double check) {
        if (check == 0)
            return "Free!";
        else
            return "$" + check;
    }
}
