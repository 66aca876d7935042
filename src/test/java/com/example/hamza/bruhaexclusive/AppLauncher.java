/*
 * A JUnit entry point run for its output, not for assertions. It builds LoginActivity under
 * Robolectric and dumps the visible view tree. When an email is given, it also signs in and dumps
 * the home screen. The dump walks the views depth first and indents each level by two spaces.
 */
package com.example.hamza.bruhaexclusive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hamza.bruhaexclusive.Views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the host's part of starting the app (README, "Start the app"). Robolectric starts
 * the launcher activity against the server named by -Deventsite.url and this prints what the
 * screen shows. The user's input, -Demail and -Dpassword, is typed in and signed in with.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print(login);
        // Without -Demail only the first screen is printed; -Dpassword defaults to "".
        if (System.getProperty("email") == null)
            return;
        ((EditText) login.findViewById(R.id.loginEmail)).setText(System.getProperty("email"));
        ((EditText) login.findViewById(R.id.loginPassword)).setText(System.getProperty("password", ""));
        login.findViewById(R.id.signInButton).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // A started activity means sign-in succeeded; without one, the login screen stayed and its
        // latest toast says why.
        if (next == null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        print(AppTest.home(next));
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // The toolbar's title is read from the layout itself, since the layout is not a TextView.
        if (view instanceof CollapsingToolbarLayout)
            System.out.println(indent + "title: " + ((CollapsingToolbarLayout) view).getTitle());
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses instead; an empty field without a hint
            // prints nothing.
            if (text.length() > 0 || text.getHint() != null)
                System.out.println(indent + view.getClass().getSimpleName() + ": "
                        + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
