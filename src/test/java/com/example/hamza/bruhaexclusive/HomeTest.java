package com.example.hamza.bruhaexclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

import com.example.hamza.bruhaexclusive.Fragments.CheckInFragment;
import com.example.hamza.bruhaexclusive.Fragments.ProfileFragment;
import com.example.hamza.bruhaexclusive.Views.HomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home header, my events and their search, opening one, rotating. */
public class HomeTest extends AppTest {

    private static String title(HomePageActivity home) {
        return ((CollapsingToolbarLayout) home.findViewById(R.id.collapsing_toolbar)).getTitle().toString();
    }

    private static String titles(RecyclerView events) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < events.getChildCount(); i++)
            titles.append(text(events.getChildAt(i), R.id.eventTitle)).append('|');
        return titles.toString();
    }

    @Test
    public void headerShowsTheUserAndTheRenderedIcon() {
        HomePageActivity home = home(signIn(EMAIL, PASSWORD));

        assertEquals("    HAMZA QURESHI", title(home));
        Bitmap icon = ((BitmapDrawable) ((Toolbar) home.findViewById(R.id.my_toolbar)).getLogo()).getBitmap();
        assertEquals(0xffff6f00, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    @Test
    public void myEventsListsTheUsersEvents() {
        RecyclerView events = list(home(signIn(EMAIL, PASSWORD)), R.id.recyclerView);

        assertEquals(3, events.getChildCount());
        assertEquals("Summer Rooftop Social|Downtown Jazz and Blues...|Community Book Swap|", titles(events));
        assertEquals("July 18, 2026 at 19:30", text(events.getChildAt(0), R.id.eventDate));
        assertEquals("$25.0", text(events.getChildAt(0), R.id.eventPrice));
        assertEquals("Free!", text(events.getChildAt(2), R.id.eventPrice));
    }

    @Test
    public void searchFiltersMyEventsByNameOrId() {
        HomePageActivity home = home(signIn(EMAIL, PASSWORD));
        AutoCompleteTextView search = (AutoCompleteTextView) home.findViewById(R.id.mycreation_searceditText);
        assertEquals("Community Book Swap", search.getAdapter().getItem(2));

        search.setText("Jazz");
        home.findViewById(R.id.mycreation_searchButton).performClick();
        assertEquals("Downtown Jazz and Blues...|", titles(list(home, R.id.recyclerView)));

        search.setText("103");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("Community Book Swap|", titles(list(home, R.id.recyclerView)));

        search.setText("Gala");
        home.findViewById(R.id.mycreation_searchButton).performClick();
        assertEquals("", titles(list(home, R.id.recyclerView)));

        search.setText("");
        home.findViewById(R.id.mycreation_searchButton).performClick();
        assertEquals(3, list(home, R.id.recyclerView).getChildCount());
    }

    @Test
    public void openingAnEventShowsItsAttendeesAndBackRestoresTheUser() {
        HomePageActivity home = home(signIn(EMAIL, PASSWORD));

        list(home, R.id.recyclerView).getChildAt(1).performClick();
        idle();
        assertEquals("    DOWNTOWN JAZZ AND BLUES NIGHT EXTRAVAGANZA", title(home));
        assertEquals("Maya Cohen", text(list(home, R.id.checkInList).getChildAt(0), R.id.customerName));

        home.onBackPressed();
        idle();
        assertEquals("    HAMZA QURESHI", title(home));
        assertEquals(null, home.findViewById(R.id.checkInList));
    }

    @Test
    public void rotationKeepsTheShownFragmentOnce() {
        ActivityController<HomePageActivity> controller =
                Robolectric.buildActivity(HomePageActivity.class, signIn(EMAIL, PASSWORD)).setup();
        idle();
        list(controller.get(), R.id.recyclerView).getChildAt(0).performClick();
        idle();

        controller.recreate();
        idle();

        FragmentManager fragments = controller.get().getSupportFragmentManager();
        assertSame(CheckInFragment.class, fragments.findFragmentByTag(HomePageActivity.CURRENT_FRAGMENT).getClass());
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment.getId() == R.id.fragmentHolder)
                shown.add(fragment.getClass());
        }
        assertEquals(Arrays.asList(ProfileFragment.class, CheckInFragment.class), shown);
    }
}
