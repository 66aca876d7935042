/*
 * Fills a ListView with one row per TicketStats entry, showing the ticket type, the price and the
 * number sold. Price and sold count arrive as strings and are shown rounded to whole numbers by
 * round. getView inflates and fills a new row on every call.
 */
package com.example.hamza.bruhaexclusive.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hamza.bruhaexclusive.Model.TicketStats;
import com.example.hamza.bruhaexclusive.R;

import java.util.ArrayList;

public class TicketSaleAdapter extends BaseAdapter {

    private ArrayList<TicketStats> mTicketStats;
    private Activity mActivity;

    public TicketSaleAdapter(ArrayList<TicketStats> mTicketstat, Activity mactivity) {
        mTicketStats = mTicketstat;
        mActivity = mactivity;
    }


    @Override
    public int getCount() {
        return mTicketStats.size();
    }

    @Override
    public Object getItem(int position) {
        return mTicketStats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convert = LayoutInflater.from(mActivity).inflate(R.layout.ticketsale_list_item, parent, false);
        // The holder is created for each call and never stored on the view; it only groups the
        // lookups for this row.
        ViewHolder holder = new ViewHolder();
        holder.Name = (TextView) convert.findViewById(R.id.ticketsaleListName);
        holder.Price = (TextView) convert.findViewById(R.id.ticketsaleListPrice);
        holder.Sold = (TextView) convert.findViewById(R.id.ticketsaleListSold);
        TicketStats tickStat = mTicketStats.get(position);
        //Getting the value from each item
        holder.Name.setText(tickStat.getEventTicketType());
        holder.Price.setText(round(tickStat.getEventTicketPrice()));
        // The sold count goes through the same parse-and-round path as the price.
        holder.Sold.setText((round(tickStat.getEventTicketSold())));


        return convert;
    }

    /**
     * Parses as a double and rounds with Math.round, so "12.5" gives 13, "7.49" gives 7 and "-2.5"
     * gives -2. The long result is cast to int. Non-numeric text throws NumberFormatException.
     */
    public String round(String val) {
        Double doubleVal = Double.parseDouble(val);
        int a = (int) Math.round(doubleVal);
        String rounded = "" + a;
        return rounded;
    }


    /**
     * Groups the row's TextViews; getView fills only Name, Price and Sold.
     */
    private static class ViewHolder {
        private TextView Name;
        private TextView Price;
        private TextView Sold;
        private TextView TotalTickets;
        private TextView Remaining;
    }

}
