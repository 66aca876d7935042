/*
 * Home screen that shows the signed-in user's header and hosts either a check-in view or the
 * profile view in one fragment container. onCreate wires logout, adds the first fragment only on a
 * fresh start, then builds the collapsing toolbar from the user's details. Choosing an event from
 * the profile stacks a check-in fragment and swaps the header to that event, and pressing back
 * pops it and restores the user's name and picture from mUser. Logging out clears the stored token
 * and id and restarts at the login screen.
 */
package com.example.hamza.bruhaexclusive.Views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.example.hamza.bruhaexclusive.API.UserProfile;
import com.example.hamza.bruhaexclusive.Fragments.CheckInFragment;
import com.example.hamza.bruhaexclusive.Fragments.ProfileFragment;
import com.example.hamza.bruhaexclusive.Fragments.ViewPagerFragment;
import com.example.hamza.bruhaexclusive.GlobalVariables;
import com.example.hamza.bruhaexclusive.Model.Event;
import com.example.hamza.bruhaexclusive.Model.User;
import com.example.hamza.bruhaexclusive.R;

public class HomePageActivity extends AppCompatActivity implements ProfileFragment.OnEventSelectedInterface {

    //The Tag we set our fragement for the FragmentManager and later find it through this same tag
    public static final String CURRENT_FRAGMENT = "current_fragment";
    CollapsingToolbarLayout collapsingToolbar;
    ImageView profilePicture;
    /**
     * Starts as an empty User so onBackPressed can read it, and is replaced by the profile lookup
     * in implementToolbar.
     */
    private User mUser = new User();
    AppBarLayout appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        // After the activity is recreated the fragment manager restores its fragments, so finding
        // one under the tag means the container is already filled.
        ViewPagerFragment savedFragment = (ViewPagerFragment) getSupportFragmentManager().findFragmentByTag(CURRENT_FRAGMENT);

        Button logout = (Button)findViewById(R.id.LogoutButton);

        //action listener for the button that logs the user out
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //getting sharedPrefs
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.remove("UserToken");
                editor.remove("UserId");
                // commit writes synchronously, so the token and id are gone from storage before
                // the login screen starts.
                editor.commit();


                //create an instance of global variables
                GlobalVariables userInfo = (GlobalVariables)getApplicationContext();
                //resetting all shared data to nothing
                userInfo.setUserId("");
                // The in-memory copies on the application object are cleared as well, so they no
                // longer hold the signed-out user.
                userInfo.setUserToken("");

                //taking the user back to the login activity
                startLoginActivity();

            }
        });


        //implements the fragment
        if (savedFragment == null) {
            // Skipped when a restored fragment exists, which avoids stacking a second fragment in
            // the holder.
            implementFragments();
        }

        //setting up the toolbar
        implementToolbar();


    }



    private void implementToolbar(){
        //setting up toolbar
        Toolbar toolBar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolBar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        // The logo is rendered from an SVG raw resource at 50 dp, and a parse failure gives a null
        // icon.
        actionBar.setIcon(svgToBitmapDrawable(getResources(), R.raw.bruhaexclusive, 50));

        //create an instance of global variables
        final GlobalVariables userInfo = (GlobalVariables)getApplicationContext();
        collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        appBar = (AppBarLayout)findViewById(R.id.appbar);


        UserProfile userProfile = new UserProfile();
        // mUser is kept in a field because onBackPressed redraws the header from it after leaving
        // an event.
        mUser= userProfile.getUserAbout(userInfo.getSignedInUserId(), userInfo.getUserToken());

        profilePicture = (ImageView)findViewById(R.id.profilePicture);
        Glide.with(this).load(mUser.getProfilePicture())
                .centerCrop()
                .into(profilePicture);

        // A null name leaves a blank title and leaves the stored user name unchanged; otherwise
        // the name is shown upper-cased after four spaces of padding.
        if(mUser.getName() == null){
            collapsingToolbar.setTitle("    ");
        }else {
            collapsingToolbar.setTitle("    " + mUser.getName().toUpperCase());
            userInfo.setUserName(mUser.getName().toUpperCase());
        }


    }


    private void implementFragments(){

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();

        try{
            // A missing QR extra makes getStringExtra return null and contains throw, which the
            // catch below uses to fall back to the profile. An extra that is present but lacks
            // "true" adds no fragment at all.
            if(getIntent().getStringExtra("QR").contains("true")){
                CheckInFragment checkInFrag = new CheckInFragment();
                Bundle bundle = new Bundle();
                bundle.putString("eventId", getIntent().getStringExtra("eventID"));
                checkInFrag.setArguments(bundle);

                fragmentTransaction.add(R.id.fragmentHolder, checkInFrag, CURRENT_FRAGMENT);
                fragmentTransaction.addToBackStack(CURRENT_FRAGMENT);
                fragmentTransaction.commit();
            }

        }catch(NullPointerException x){
            // no QR extra: show the profile instead
            x.printStackTrace();
            ProfileFragment profileFrag = new ProfileFragment();
            fragmentTransaction.add(R.id.fragmentHolder, profileFrag, CURRENT_FRAGMENT);
            fragmentTransaction.addToBackStack(CURRENT_FRAGMENT);
            fragmentTransaction.commit();
        }


    }


    /**
     * Rasterises an SVG resource into a square bitmap whose side is size dp converted to pixels;
     * for size 50 at density 2.0 the bitmap is 100 by 100 pixels. Returns null if the SVG cannot
     * be parsed.
     */
    public BitmapDrawable svgToBitmapDrawable(Resources res, int resource, int size){

        BitmapDrawable drawable = null;

        try {
            // Calculate width/height in pixels (this is how Android will interpret it)
            int scale = (int) (size * res.getDisplayMetrics().density);

            // Load the SVG from resources
            SVG svg = SVG.getFromResource(getApplicationContext(), resource);

            // Create a bitmap that is pre-scaled (to save memory)
            Bitmap bmp = Bitmap.createBitmap(scale, scale, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            svg.renderToCanvas(canvas);
            drawable = new BitmapDrawable(res, bmp);

        } catch (SVGParseException e) {
            e.printStackTrace();
        }

        return drawable;
    }


    @Override
    public void onEventSelected(Event mEvent) {
        CheckInFragment checkInFrag = new CheckInFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eventId", mEvent.getEventId());
        bundle.putString("eventName", mEvent.getEventName());
        bundle.putString("eventPicture", mEvent.getEventPicture());
        checkInFrag.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(R.id.fragmentHolder, checkInFrag, CURRENT_FRAGMENT);
        // The header switches to the event's name and picture and collapses, and onBackPressed
        // switches it back.
        collapsingToolbar.setTitle("    " + mEvent.getEventName().toUpperCase());

        Glide.with(this).load(mEvent.getEventPicture())
                .centerCrop()
                .into(profilePicture);
        appBar.setExpanded(false);

        // Added to the back stack so back removes this check-in fragment and reveals the one
        // beneath.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // super pops the back stack first, or closes the activity when the stack is empty, and the
        // header is then reset to the user whatever was showing.
        super.onBackPressed();

        if(mUser.getName() == null){
            collapsingToolbar.setTitle("    ");
        }else {
            collapsingToolbar.setTitle("    " + mUser.getName().toUpperCase());
        }
        Glide.with(this).load(mUser.getProfilePicture())
                .centerCrop()
                .into(profilePicture);

        appBar.setExpanded(false);
    }

    //method to take the user to login activity
    public void startLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task removes this activity from history, so back from the login screen
        // cannot return to the signed-in home page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();

    }


}
