/*
 * Shows the attendees of one event in a RecyclerView, one row per User with name, email, ticket
 * identifier and a button that toggles check-in. Binding picks the button's colour and label from
 * the user's checked-in flag. A tap calls CheckInAPI with the event id, the ticket identifier and
 * the token held by the application's GlobalVariables. When the reply contains "1", the button and
 * the User's flag are updated in place; any other reply only shows a failure toast.
 */
package com.example.hamza.bruhaexclusive.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hamza.bruhaexclusive.API.CheckInAPI;
import com.example.hamza.bruhaexclusive.GlobalVariables;
import com.example.hamza.bruhaexclusive.Model.User;
import com.example.hamza.bruhaexclusive.R;

import java.util.ArrayList;

public class CheckInAdapter extends RecyclerView.Adapter<CheckInAdapter.CheckInViewHolder> {

    /**
     * Row count and bindings read this list. The constructor points both list fields at the same
     * list object the caller passed, not at a copy.
     */
    private ArrayList<User> mDisplayedValues;
    private ArrayList<User> mOriginalValues;
    private Activity mActivity;

    /**
     * Sent with every check-in and check-out request, so one adapter instance serves one event.
     */
    private String eventId;

    public CheckInAdapter(Activity activity, ArrayList<User> users, String eventid) {
        mActivity = activity;
        this.mDisplayedValues = users;
        this.eventId = eventid;
        mOriginalValues = users;
    }

    @Override
    public CheckInViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row layout parameters without attaching it, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ticketitem, parent, false);
        CheckInViewHolder viewHolder = new CheckInViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CheckInViewHolder holder, int position) {
        // Positions index mDisplayedValues, the same list getItemCount measures, so they stay in
        // range.
        holder.bindEvent(mDisplayedValues.get(position));
    }

    @Override
    public int getItemCount() {
        return mDisplayedValues.size();
    }


    /**
     * The row's four views are looked up once when the row is inflated and reused on every later
     * bind.
     */
    public class CheckInViewHolder extends RecyclerView.ViewHolder {
        public TextView customerName;
        public TextView customerEmail;
        public TextView ticketIdentifier;
        public Button admitButton;



        public CheckInViewHolder(View itemView) {
            super(itemView);

            customerName = (TextView) itemView.findViewById(R.id.customerName);
            customerEmail = (TextView) itemView.findViewById(R.id.customerEmail);
            ticketIdentifier = (TextView) itemView.findViewById(R.id.customerTicketId);
            admitButton = (Button) itemView.findViewById(R.id.admitButton);
        }



        /**
         * Sets the texts and button state, then replaces the click listener so a recycled holder
         * acts on the newly bound user rather than the previous one.
         */
        public void bindEvent(final User user) {
            customerName.setText(user.getFirstname() + " " + user.getLastname());
            customerEmail.setText(user.getEmail());
            ticketIdentifier.setText(user.getUserTicketIdentifier());

            // The flag is a string and any value containing "1" counts as checked in: "1" gives a
            // red "unCheck In" button, "0" a green "Check In". A null flag would throw
            // NullPointerException here.
            if(user.getUserCheckedIn().contains("1"))
            {
                admitButton.setBackgroundColor(Color.parseColor("#ec1026"));
                admitButton.setText("unCheck In");

            }
            // A recycled row may come from a checked-in attendee, so the other state is set too.
            else
            {
                admitButton.setBackgroundColor(Color.parseColor("#35ea10"));
                admitButton.setText("Check In");
            }





            admitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read again at tap time rather than at bind time. The choice
                    // between checking in and checking out therefore follows whatever the last
                    // successful check-in or check-out set.
                    if(user.getUserCheckedIn().contains("1"))
                    {
                        // The application context is cast to GlobalVariables to read the token
                        // sent with the request.
                        GlobalVariables userInfo = (GlobalVariables) mActivity.getApplicationContext();
                        final CheckInAPI checkInAPI = new CheckInAPI();
                        // The returned string is tested for "1". Any other reply leaves the button
                        // and the flag as they were.
                        String returned = checkInAPI.uncheckinUser(eventId, user.getUserTicketIdentifier(), userInfo.getUserToken());
                        if (returned.contains("1")) {
                            Toast.makeText(mActivity.getApplicationContext(), "Succesfully Checked out", Toast.LENGTH_LONG).show();
                            v.setBackgroundColor(Color.parseColor("#35ea10"));
                            admitButton.setText("Check In");
                            // Updating the shared User object keeps the next tap, and any rebind
                            // of this row, in step with the result just reported.
                            user.setUserCheckedIn("0");
                        } else {
                            Toast.makeText(mActivity.getApplicationContext(), "Failed to Check out", Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                GlobalVariables userInfo = (GlobalVariables) mActivity.getApplicationContext();
                final CheckInAPI checkInAPI = new CheckInAPI();
                String returned = checkInAPI.checkInUser(eventId, user.getUserTicketIdentifier(), userInfo.getUserToken());
                if (returned.contains("1")) {
                    v.setBackgroundColor(Color.parseColor("#ec1026"));
                    // This label differs from the "unCheck In" a fresh bind shows, but the next
                    // tap still checks out because the flag is now "1".
                    admitButton.setText("Checked In");
                    Toast.makeText(mActivity.getApplicationContext(), "Check In Succesful!", Toast.LENGTH_LONG).show();
                    user.setUserCheckedIn("1");
                } else {
                    Toast.makeText(mActivity.getApplicationContext(), "Fail to checked in!", Toast.LENGTH_LONG).show();
                }}
                }
            });
        }
    }

    /**
     * Returns "Free!" only for a price of exactly 0. Otherwise it gives "$" plus Java's double
     * text, so 12.5 becomes "$12.5" and 10 becomes "$10.0".
     */
    public String freeEventCheck(double check) {
        if (check == 0)
            return "Free!";
        else
            return "$" + check;
    }
}
