/*
 * Base class for the app's Robolectric tests. Before each test it starts
 * stubs/EventSiteServer.java as a separate Java process and points the app at it through
 * eventsite.url; after each test it destroys that process. The static helpers drive the app as a
 * user would. signIn fills the login form and returns the intent it started. home builds
 * HomePageActivity from that intent and runs queued main-thread work. list forces a RecyclerView
 * to lay out so that its rows can be read.
 */
package com.example.hamza.bruhaexclusive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hamza.bruhaexclusive.Views.HomePageActivity;
import com.example.hamza.bruhaexclusive.Views.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Paths;

/**
 * Runs the app under Robolectric against the stand-in server (stubs/EventSiteServer.java), started
 * afresh on a free port for each test and named to the app through the eventsite.url property.
 * Graphics are drawn for real, so that rendered icons can be read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    static final String EMAIL = "hamza@example.com";
    static final String PASSWORD = "door-list-7";

    private Process server;

    @Before
    public void startServer() throws IOException {
        server = startStandIn();
    }

    @After
    public void stopServer() {
        // Ends the process started for this test; the next test starts a fresh one in startServer.
        server.destroy();
    }

    static Process startStandIn() throws IOException {
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The java launcher runs a single source file directly. Because the error stream is
        // merged, a compile error or stack trace reaches the loop below as ordinary lines and is
        // echoed.
        Process process = new ProcessBuilder(java, "stubs/EventSiteServer.java", "0").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = out.readLine()) != null; ) {
            if (line.startsWith("listening on port ")) {
                System.setProperty("eventsite.url", "http://localhost:" + line.substring(18) + "/");
                return process;
            }
            System.out.println(line);
        }
        // Reaching the end of the output means the process exited without announcing a port.
        throw new IOException("the stand-in server did not start");
    }

    /** Opens the launcher, signs in as a user would and returns the screen that opens. */
    static Intent signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
        // Returns null when sign-in failed and no activity was started.
        return shadowOf(login).getNextStartedActivity();
    }

    static HomePageActivity home(Intent intent) {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        // setup runs the lifecycle up to resume, and idle then runs the messages those steps
        // posted to the main looper.
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Signs in and opens the user's first event, Summer Rooftop Social (101). */
    static HomePageActivity openEvent() {
        HomePageActivity home = home(signIn(EMAIL, PASSWORD));
        list(home, R.id.recyclerView).getChildAt(0).performClick();
        // idle runs whatever the click posted to the main looper, so the event screen is in place
        // when the caller reads it.
        idle();
        return home;
    }

    /** The rows that the list shows now, laid out on a small screen. */
    static RecyclerView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    static RecyclerView list(View parent, int id) {
        RecyclerView list = (RecyclerView) parent.findViewById(id);
        // Measuring and laying out at 480 by 400 makes the RecyclerView bind only the rows that
        // fit, so getChildAt sees just what would be on screen and returns null beyond that.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 400);
        return list;
    }
}
