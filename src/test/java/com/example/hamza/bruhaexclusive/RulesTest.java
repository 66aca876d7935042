package com.example.hamza.bruhaexclusive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.example.hamza.bruhaexclusive.Adapters.CheckInAdapter;
import com.example.hamza.bruhaexclusive.Adapters.MyCreationsAdapter;
import com.example.hamza.bruhaexclusive.Adapters.TicketListViewAdapter;
import com.example.hamza.bruhaexclusive.Adapters.TicketSaleAdapter;
import com.example.hamza.bruhaexclusive.Fragments.StatsFragment;
import com.example.hamza.bruhaexclusive.Model.Ticket;
import com.example.hamza.bruhaexclusive.Model.TicketStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

/** The ticket rows for other lists, and the formatting rules that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Test
    public void ticketRowAdaptersFillAListView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        TicketStats vip = new TicketStats();
        vip.setEventTicketType("VIP");
        vip.setEventTicketPrice("60.50");
        vip.setEventTicketSold("3");

        list.setAdapter(new TicketSaleAdapter(new ArrayList<>(Arrays.asList(vip)), activity));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("VIP 61 3", AppTest.text(row, R.id.ticketsaleListName) + " "
                + AppTest.text(row, R.id.ticketsaleListPrice) + " " + AppTest.text(row, R.id.ticketsaleListSold));

        list.setAdapter(new TicketListViewAdapter(activity, new ArrayList<>(Arrays.asList(new Ticket(), new Ticket()))));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Check In", AppTest.text(list.getAdapter().getView(1, null, list), R.id.admitButton));
    }

    @Test
    public void datesAndTimesAreSpelledOut() {
        MyCreationsAdapter events = new MyCreationsAdapter(new ArrayList<>(), null);
        assertEquals("July 18, 2026 at 19:30", events.parsedate("07/18/2026 19:30"));
        assertEquals("Febuary", events.getMonth("02"));
        assertEquals("December", events.getMonth("12"));

        TicketListViewAdapter tickets = new TicketListViewAdapter(null, new ArrayList<>());
        assertEquals("12:15 AM", tickets.TimeFormat("00:15"));
        assertEquals("9:30 AM", tickets.TimeFormat("09:30"));
        assertEquals("12:00 PM", tickets.TimeFormat("12:00"));
        assertEquals("1:05 PM", tickets.TimeFormat("13:05"));
        assertEquals("July 09, 2026", tickets.dateFormat("2026-07-09"));
        assertEquals("Dec.", tickets.getMonth("12"));
        assertEquals("13", tickets.getMonth("13"));
    }

    @Test
    public void amountsRoundHalfUpAndZeroIsFree() {
        StatsFragment stats = new StatsFragment();
        assertEquals("13", stats.round("12.5"));
        assertEquals("-2", stats.round("-2.5"));
        assertEquals("13", new TicketSaleAdapter(null, null).round("12.99"));

        assertEquals("Free!", new MyCreationsAdapter(null, null).freeEventCheck(0));
        assertEquals("$20.0", new MyCreationsAdapter(null, null).freeEventCheck(20));
        assertEquals("Free!", new CheckInAdapter(null, null, null).freeEventCheck(0));
        assertEquals("$7.5", new CheckInAdapter(null, null, null).freeEventCheck(7.5));
    }
}
