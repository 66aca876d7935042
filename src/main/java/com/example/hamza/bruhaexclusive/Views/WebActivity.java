/*
 * Shows the site's explore page in a JavaScript-enabled WebView with pull-to-refresh and back
 * navigation through page history. Links to the manage or create pages are handed to another
 * installed app, or replaced by a bundled asset page when that app is absent.
 */
package com.example.hamza.bruhaexclusive.Views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.hamza.bruhaexclusive.R;

public class WebActivity extends Activity {

    private WebView webView;
    private SwipeRefreshLayout mySwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = (WebView) findViewById(R.id.webView);
        mySwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://eventsite.example/explore");

        mySwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Reloads whatever page is current, and the spinner is hidden at once
                        // rather than when loading finishes.
                        webView.loadUrl(webView.getUrl());
                        mySwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );

        webView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and only leaves the activity once there is no
        // earlier page.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //specify here the url pattern that should launch the intent on url click
            Log.v("VEW", url);

            // Matches by substring, so any URL containing either address, including longer paths
            // or query strings, takes this branch.
            if(url.contains("https://eventsite.example/manage") || url.contains("https://eventsite.example/createandmanage")){
                //Launch Manage/Create App if installed
                Log.v("VEW", "True");

                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.bruha.bruhaandroid");
                if (launchIntent != null) {
                    Log.v("VEW", "reached");
                    startActivity(launchIntent);//null pointer check in case package name was not found
                }else{
                    Log.v("VEW", "rejected");
                    view.loadUrl("file:///android_asset/myPage.html");
                }

                // Returning true stops the WebView from loading the clicked URL itself in both
                // outcomes.
                return true;

            }
            Log.v("VEW", "false");

            // false lets the WebView load every other URL in place.
            return false;


        }

        public boolean shuldOverrideKeyEvent(WebView view, KeyEvent event){
            return true;
        }
    }
}
