package com.example.hamza.bruhaexclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.hamza.bruhaexclusive.Views.HomePageActivity;
import com.example.hamza.bruhaexclusive.Views.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in, staying signed in, signing out. */
public class SessionTest extends AppTest {

    private static SharedPreferences pref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    private static GlobalVariables userInfo() {
        return (GlobalVariables) RuntimeEnvironment.getApplication();
    }

    @Test
    public void signInSavesTheSessionAndOpensHome() {
        Intent next = signIn(EMAIL, PASSWORD);

        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", pref().getString("UserId", null));
        assertEquals(userInfo().getUserToken(), pref().getString("UserToken", null));
        assertEquals("7", userInfo().getSignedInUserId());
        assertEquals(36, userInfo().getUserToken().length());
    }

    @Test
    public void emptyFieldOrWrongPairKeepsTheSignInScreen() {
        assertNull(signIn(EMAIL, ""));
        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());
        assertNull(signIn(EMAIL, "door-list-8"));
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertFalse(pref().contains("UserId"));
    }

    @Test
    public void aSavedSessionGoesStraightHome() {
        signIn(EMAIL, PASSWORD);
        String token = userInfo().getUserToken();
        userInfo().setUserId("");
        userInfo().setUserToken("");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        assertEquals(HomePageActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("7", userInfo().getSignedInUserId());
        assertEquals(token, userInfo().getUserToken());
    }

    @Test
    public void signOutForgetsTheSessionAndOpensSignIn() {
        HomePageActivity home = home(signIn(EMAIL, PASSWORD));

        home.findViewById(R.id.LogoutButton).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(home.isFinishing());
        assertFalse(pref().contains("UserId") || pref().contains("UserToken"));
        assertEquals("", userInfo().getSignedInUserId());
        assertEquals("", userInfo().getUserToken());
    }
}
