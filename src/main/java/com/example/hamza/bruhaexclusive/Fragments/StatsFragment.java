/*
 * Shows the sales figures for one event, whose id comes from the "eventId" argument. onCreateView
 * fetches a list of TicketStats through StatsAPI, where element 0 carries the event header and the
 * totals and the rest are per-ticket-type rows. The header becomes a one-item Event list shown
 * through MyCreationsAdapter, and that element is then removed. filltable puts up to three
 * ticket-type rows into fixed text views, and the totals are written as whole numbers through
 * round.
 */
package com.example.hamza.bruhaexclusive.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hamza.bruhaexclusive.API.StatsAPI;
import com.example.hamza.bruhaexclusive.Adapters.MyCreationsAdapter;
import com.example.hamza.bruhaexclusive.GlobalVariables;
import com.example.hamza.bruhaexclusive.Model.Event;
import com.example.hamza.bruhaexclusive.Model.TicketStats;
import com.example.hamza.bruhaexclusive.R;

import java.util.ArrayList;

public class StatsFragment extends Fragment{

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.statsboth, container, false);
        GlobalVariables userInfo = (GlobalVariables) getActivity().getApplicationContext();

        StatsAPI statsAPI = new StatsAPI();

        // The list must hold at least one element, because get(0) below throws
        // IndexOutOfBoundsException on an empty list.
        ArrayList<TicketStats> ticketStats = statsAPI.getStats(getArguments().getString("eventId"), userInfo.getUserToken());

        Event event = new Event();
        TicketStats eventStat = ticketStats.get(0);
        event.setEventDate(eventStat.getEventDate());
        event.setEventName(eventStat.getEventName());
        event.setEventPicture(eventStat.getEventPicture());
        // The price is a fixed 20.00, not a value taken from eventStat.
        event.setEventPrice(20.00);

        ArrayList<Event> insertEvent = new ArrayList<>();
        insertEvent.add(event);

        // eventStat still holds this element, so the totals below keep reading from it. After
        // removal the former index 1 becomes index 0, which means filltable sees only the
        // ticket-type rows.
        ticketStats.remove(0);

        // Same cast as in ProfileFragment: the host activity must implement
        // OnEventSelectedInterface.
        ProfileFragment.OnEventSelectedInterface listener = (ProfileFragment.OnEventSelectedInterface) getActivity();

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final MyCreationsAdapter myCreationsAdapter = new MyCreationsAdapter(insertEvent,listener);
        recyclerView.setAdapter(myCreationsAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Must come after the remove(0) above, otherwise the header element would fill the first
        // table row.
        filltable(ticketStats);

        //Ticket Sale Stats
        final TextView ticketSaleTotalSale = (TextView) view.findViewById(R.id.statTicketSaleTotalSale);
        final TextView ticketSaleHST = (TextView) view.findViewById(R.id.statTicketSaleHST);
        final TextView ticketSaleTotal = (TextView) view.findViewById(R.id.statTicketSaleTicketTOTAL);
        final TextView ticketSaleTotalSold = (TextView) view.findViewById(R.id.statTotalTicketSold);
        final TextView totalPayout = (TextView) view.findViewById(R.id.statTotalPayout);

        //Needed for Donation Stats
        final TextView statDonationtotalDon = (TextView) view.findViewById(R.id.statDonationtotaldon);
        final TextView statDonationFee = (TextView) view.findViewById(R.id.statDonationFee);
        final TextView statDonationTOTAL = (TextView) view.findViewById(R.id.statDonationTOTAL);


        // Each value goes through round, so every getter here must return a string that parses as
        // a double; e.g. "1234.5" shows as "1235" and "12.49" shows as "12".
        ticketSaleTotalSale.setText(round(eventStat.getTicketSaleTotalsalegrand()));
        ticketSaleHST.setText(round(eventStat.getTicketSaleTotalHST()));
        ticketSaleTotal.setText(round(eventStat.getTicketSaleTotalGrand()));
        ticketSaleTotalSold.setText("Total Tickets Sold: " + round(eventStat.getEventTicketTotalSold()));
        totalPayout.setText("Total Payout: " + round(eventStat.getTotalPayout()));
        statDonationtotalDon.setText(round(eventStat.getDonationTotalGrand()));
        statDonationFee.setText(round(eventStat.getDonationFeeTotal()));
        statDonationTOTAL.setText(round(eventStat.getDonationTotal()));

        return view;
    }

    /**
     * Fills a fixed three-row table from the first three list entries; rows without an entry keep
     * their layout text, and entries past index 2 are not shown. It reads the view field, so it
     * must be called after onCreateView has inflated it.
     */
    public void filltable(ArrayList<TicketStats> ticketStats) {
        TextView name = (TextView) view.findViewById(R.id.textyName);
        TextView price = (TextView) view.findViewById(R.id.textyPrice);
        TextView sold = (TextView) view.findViewById(R.id.textySold);
        TextView rem = (TextView) view.findViewById(R.id.textyRem);
        TextView total = (TextView) view.findViewById(R.id.textyTotal);

        TextView name1 = (TextView) view.findViewById(R.id.textyName1);
        TextView price1 = (TextView) view.findViewById(R.id.textyPrice1);
        TextView sold1 = (TextView) view.findViewById(R.id.textySold1);
        TextView rem1 = (TextView) view.findViewById(R.id.textyRem1);
        TextView total1 = (TextView) view.findViewById(R.id.textyTotal1);

        TextView name2 = (TextView) view.findViewById(R.id.textyName2);
        TextView price2 = (TextView) view.findViewById(R.id.textyPrice2);
        TextView sold2 = (TextView) view.findViewById(R.id.textySold2);
        TextView rem2 = (TextView) view.findViewById(R.id.textyRem2);
        TextView total2 = (TextView) view.findViewById(R.id.textyTotal2);

        if(ticketStats.size()>0) {
            name.setText(ticketStats.get(0).getEventTicketType());
            // Appending "" turns the price into a String for setText.
            price.setText(ticketStats.get(0).getEventTicketPrice() + "");
            sold.setText(ticketStats.get(0).getEventTicketSold());
            rem.setText(ticketStats.get(0).getEventTicketRemaining());
            total.setText(ticketStats.get(0).getEventTicketTotal());
        }
        if(ticketStats.size()>1){
            name1.setText(ticketStats.get(1).getEventTicketType());
            price1.setText(ticketStats.get(1).getEventTicketPrice() + "");
            sold1.setText(ticketStats.get(1).getEventTicketSold());
            rem1.setText(ticketStats.get(1).getEventTicketRemaining());
            total1.setText(ticketStats.get(1).getEventTicketTotal());
        }
        if(ticketStats.size()>2){
            name2.setText(ticketStats.get(2).getEventTicketType());
            price2.setText(ticketStats.get(2).getEventTicketPrice() + "");
            sold2.setText(ticketStats.get(2).getEventTicketSold());
            rem2.setText(ticketStats.get(2).getEventTicketRemaining());
            total2.setText(ticketStats.get(2).getEventTicketTotal());
        }

    }
    /**
     * Parses a numeric string and rounds it half up to a whole number, e.g. "2.5" gives "3" and
     * "-2.5" gives "-2". A string that does not parse as a double throws NumberFormatException,
     * and null throws NullPointerException.
     */
    public String round(String val){
        Double doubleVal = Double.parseDouble(val);
        int rounded = (int)Math.round(doubleVal);
        return rounded+"";
    }
}
