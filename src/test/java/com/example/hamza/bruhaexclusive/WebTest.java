package com.example.hamza.bruhaexclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.hamza.bruhaexclusive.Views.LoginActivity;
import com.example.hamza.bruhaexclusive.Views.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

/** The login screen's explore button opens the event site; no server is needed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebTest {

    private static final String MANAGER = "com.bruha.bruhaandroid";

    @Test
    public void exploreOpensTheSiteRefreshesAndWalksBack() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.exploreButton).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("https://eventsite.example/explore", shadow.getLastLoadedUrl());

        // The page engine's part: a plain link is left to the page, which then holds two entries.
        WebViewClient client = shadow.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, "https://eventsite.example/events/101"));
        shadow.pushEntryToHistory("https://eventsite.example/explore");
        shadow.pushEntryToHistory("https://eventsite.example/events/101");

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(web.findViewById(R.id.swipeContainer))).onRefresh();
        assertEquals("https://eventsite.example/events/101", shadow.getLastLoadedUrl());

        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void manageLinksOpenTheManagerAppOrTheBundledPage() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(page).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(page, "https://eventsite.example/manage/101"));
        assertEquals("file:///android_asset/myPage.html", shadowOf(page).getLastLoadedUrl());

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = MANAGER;
        launcher.activityInfo.name = MANAGER + ".MainActivity";
        shadowOf(web.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(MANAGER), launcher);
        assertTrue(client.shouldOverrideUrlLoading(page, "https://eventsite.example/createandmanage"));
        assertEquals(MANAGER, shadowOf(web).getNextStartedActivity().getComponent().getPackageName());
    }
}
