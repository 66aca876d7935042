/*
 * Opens the first event through AppTest's helpers and checks the attendee list against the
 * server's data. The tests cover each row's name, email, ticket and button label, the search box,
 * check-in and check-out round trips, and the figures on the stats screen. Every test starts
 * signed out, against a freshly started server.
 */
package com.example.hamza.bruhaexclusive;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.example.hamza.bruhaexclusive.Views.HomePageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An event's attendee list, its search, checking in and out, the figures. */
public class CheckInTest extends AppTest {

    /**
     * Joins a row's four texts with "|", so that one assertion covers the whole row.
     */
    private static String row(View row) {
        return text(row, R.id.customerName) + "|" + text(row, R.id.customerEmail) + "|"
                + text(row, R.id.customerTicketId) + "|" + text(row, R.id.admitButton);
    }

    @Test
    public void attendeeListShowsEachTicketAndItsState() {
        RecyclerView attendees = list(openEvent(), R.id.checkInList);

        assertEquals(12, attendees.getAdapter().getItemCount());
        // The button label follows the state: "unCheck In" for an attendee who is checked in,
        // "Check In" for one who is not.
        assertEquals("Amira Haddad|amira.haddad@example.com|RT-4417|unCheck In", row(attendees.getChildAt(0)));
        assertEquals("Ben Okafor|ben.okafor@example.com|RT-4418|Check In", row(attendees.getChildAt(1)));

        // Rows first bound to checked-in attendees are recycled for the ones further down,
        // none of whom is checked in.
        attendees.scrollBy(0, 10000);
        assertEquals("Liam Byrne|liam.byrne@example.com|RT-4428|Check In", row(attendees.getChildAt(attendees.getChildCount() - 1)));
        // After the scroll, every visible button must read "Check In"; this fails if a recycled
        // row keeps its earlier label.
        for (int i = 0; i < attendees.getChildCount(); i++)
            assertEquals("Check In", text(attendees.getChildAt(i), R.id.admitButton));
    }

    @Test
    public void searchFiltersAttendeesByEmailOrTicket() {
        HomePageActivity home = openEvent();
        AutoCompleteTextView search = (AutoCompleteTextView) home.findViewById(R.id.editText);
        // The search box's suggestions start with the first attendee's ticket identifier.
        assertEquals("RT-4417", search.getAdapter().getItem(0));

        search.setText("ben.okafor@");
        home.findViewById(R.id.CheckInSearchButton).performClick();
        // Part of an email is enough, because the filter matches on part of the text.
        assertEquals("Ben Okafor|ben.okafor@example.com|RT-4418|Check In", row(list(home, R.id.checkInList).getChildAt(0)));
        assertEquals(1, list(home, R.id.checkInList).getAdapter().getItemCount());

        search.setText("RT-442");
        // Enter in the box filters the same way as the search button. The twelve identifiers run
        // from RT-4417 to RT-4428, so "RT-442" matches RT-4420 through RT-4428, which is nine
        // rows.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(9, list(home, R.id.checkInList).getAdapter().getItemCount());

        search.setText("nobody");
        home.findViewById(R.id.CheckInSearchButton).performClick();
        assertEquals(0, list(home, R.id.checkInList).getAdapter().getItemCount());

        search.setText("");
        // Searching with empty text brings all twelve rows back.
        home.findViewById(R.id.CheckInSearchButton).performClick();
        assertEquals(12, list(home, R.id.checkInList).getAdapter().getItemCount());
    }

    @Test
    public void checkInAndOutLastOnTheServer() {
        HomePageActivity home = openEvent();
        // Row 1 holds a ticket that is not yet checked in, so its button starts as "Check In".
        View admit = list(home, R.id.checkInList).getChildAt(1).findViewById(R.id.admitButton);

        admit.performClick();
        assertEquals("Check In Succesful!", ShadowToast.getTextOfLatestToast());
        assertEquals("Checked In", text(list(home, R.id.checkInList).getChildAt(1), R.id.admitButton));

        // Going back and reopening the event fetches the list from the server again, so the label
        // read afterwards shows the check-in was stored there.
        home.onBackPressed();
        idle();
        list(home, R.id.recyclerView).getChildAt(0).performClick();
        idle();
        View ben = list(home, R.id.checkInList).getChildAt(1);
        assertEquals("Ben Okafor|ben.okafor@example.com|RT-4418|unCheck In", row(ben));

        // The same button now checks the ticket out, because the row is bound as checked in.
        ben.findViewById(R.id.admitButton).performClick();
        assertEquals("Succesfully Checked out", ShadowToast.getTextOfLatestToast());
        assertEquals("Check In", text(ben, R.id.admitButton));

        // A refused call (here a token the server no longer knows) changes nothing.
        ((GlobalVariables) RuntimeEnvironment.getApplication()).setUserToken("expired");
        ben.findViewById(R.id.admitButton).performClick();
        assertEquals("Fail to checked in!", ShadowToast.getTextOfLatestToast());
        assertEquals("Check In", text(ben, R.id.admitButton));
    }

    @Test
    public void figuresAreTheServersRounded() {
        HomePageActivity home = openEvent();

        // The stats screen is added to fragmentHolder above the attendee list, so it is the
        // holder's last child.
        home.findViewById(R.id.statsButton).performClick();
        idle();

        ViewGroup holder = (ViewGroup) home.findViewById(R.id.fragmentHolder);
        View stats = holder.getChildAt(holder.getChildCount() - 1);
        assertEquals("July 18, 2026 at 19:30", text(list(stats, R.id.recyclerView).getChildAt(0), R.id.eventDate));
        assertEquals("General|25.00|6|94|100", text(home, R.id.textyName) + "|" + text(home, R.id.textyPrice) + "|"
                + text(home, R.id.textySold) + "|" + text(home, R.id.textyRem) + "|" + text(home, R.id.textyTotal));
        assertEquals("Student|12.75|3|47|50", text(home, R.id.textyName2) + "|" + text(home, R.id.textyPrice2) + "|"
                + text(home, R.id.textySold2) + "|" + text(home, R.id.textyRem2) + "|" + text(home, R.id.textyTotal2));
        // The ticket total, 418, equals 370 plus 48, and the net donation, 74, equals 78 minus 4.
        assertEquals("370 48 418", text(home, R.id.statTicketSaleTotalSale) + " " + text(home, R.id.statTicketSaleHST)
                + " " + text(home, R.id.statTicketSaleTicketTOTAL));
        assertEquals("78 4 74", text(home, R.id.statDonationtotaldon) + " " + text(home, R.id.statDonationFee)
                + " " + text(home, R.id.statDonationTOTAL));
        assertEquals("Total Tickets Sold: 12", text(home, R.id.statTotalTicketSold));
        // The payout is the server's figure, not a sum of the rounded figures shown: 418 plus 74
        // would make 492, but the screen shows 491. In the same way, the total sold, 12, is the
        // server's count and not 6 plus 3.
        assertEquals("Total Payout: 491", text(home, R.id.statTotalPayout));
    }
}
