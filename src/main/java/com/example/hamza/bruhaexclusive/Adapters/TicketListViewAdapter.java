/*
 * A ListView adapter over a list of Ticket objects: count and item come straight from the list and
 * the position serves as the id. getView inflates a new ticketitem row on every call and returns
 * it as is. The class also carries string helpers that turn 24-hour times and year-first dates
 * into display text.
 */
package com.example.hamza.bruhaexclusive.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hamza.bruhaexclusive.Model.Ticket;
import com.example.hamza.bruhaexclusive.R;

import java.util.ArrayList;

public class TicketListViewAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<Ticket> mTicket;

    public TicketListViewAdapter(Activity activity, ArrayList<Ticket> mticket) {
        mActivity = activity;
        mTicket = mticket;
    }

    @Override
    public int getCount() {
        return mTicket.size();
    }

    @Override
    public Object getItem(int position) {
        return mTicket.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow list order rather than the tickets
        // themselves.
        return position;
    }


    /**
     * Expects the hour in characters 0–1 and the minutes in 3–4. AM or PM comes from the whole
     * part of hour/12, so 0–11 gives AM and 12–23 gives PM. The hour shown is hour % 12. For
     * example, "19:05" gives 19/12 = 1.58, which is PM, then 19 % 12 = 7, giving "7:05 PM".
     */
    public String TimeFormat(String Time) {
        String M;
        String Hour = Time.substring(0, 2);
        String Min = Time.substring(3, 5);


        double hr = Double.parseDouble(Hour);
        double temp = hr / 12;
        int k = (int) temp;
        if (k == 0) {
            M = "AM";
        } else {
            M = "PM";
        }
        temp = hr % 12;
        k = (int) temp;
        // midnight and noon show as 12 on a 12-hour clock
        if (k == 0) {
            k = 12;
        }
        Hour = "" + k;
        String time = Hour + ":" + Min + " " + M;
        return time;
    }

    /**
     * Expects the year in characters 0–3, the month in 5–6 and the day in 8–9. The day keeps any
     * leading zero, and the result reads "Month DD, yyyy".
     */
    public String dateFormat(String Date) {
        String year = Date.substring(0, 4);
        String Month = Date.substring(5, 7);
        String Day = Date.substring(8, 10);


        Month = getMonth(Month);

        String Displayed = Month + " " + Day + ", " + year;


        return Displayed;
    }

    /**
     * Each if runs in turn on the reassigned value. No output label equals "01"–"12", so at most
     * one match applies, and unmatched input comes back unchanged.
     */
    public String getMonth(String Month) {
        if (Month.equals("01"))
            Month = "Jan.";
        if (Month.equals("02"))
            Month = "Feb.";
        if (Month.equals("03"))
            Month = "March";
        if (Month.equals("04"))
            Month = "April";
        if (Month.equals("05"))
            Month = "May";
        if (Month.equals("06"))
            Month = "June";
        if (Month.equals("07"))
            Month = "July";
        if (Month.equals("08"))
            Month = "Aug.";
        if (Month.equals("09"))
            Month = "Sept.";
        if (Month.equals("10"))
            Month = "Oct.";
        if (Month.equals("11"))
            Month = "Nov.";
        if (Month.equals("12"))
            Month = "Dec.";
        return Month;

    }

    private static class ViewHolder {
        TextView ticketEndDate;
        TextView ticketDate;
        TextView ticketStartDate;
        TextView ticketStartTime;
        TextView ticketEndTime;
        TextView ticketPrice;
        TextView ticketUserName;
        TextView ticketId;
        TextView ticketName;
    }
    /**
     * Returns the same list the adapter reads, so changes made through it alter what getCount and
     * getItem report.
     */
    public ArrayList<Ticket> getData()
    {return mTicket;}

    @Override
    public View getView(int i, View convertView, ViewGroup container) {
        // convertView is not reused; each call inflates a new row.
        View convert = LayoutInflater.from(mActivity).inflate(R.layout.ticketitem, container, false);

        return convert;
    }
}
