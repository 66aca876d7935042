/*
 * Shows the attendee check-in list for one event, whose id must arrive in the fragment arguments
 * under "eventId". onCreateView fetches the list through CheckInAPI with the signed-in user's
 * token from the application object, binds it to a CheckInAdapter, and fills the search box's
 * suggestions with ticket identifiers. Pressing Enter or the search button filters the full list
 * into mUsersSearched and swaps in a new adapter, while an empty query restores the original one.
 * Two icon buttons, drawn from SVG resources by svgToBitmapDrawable, open StatsFragment for the
 * same event or start the QR scanner activity.
 */
package com.example.hamza.bruhaexclusive.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.example.hamza.bruhaexclusive.API.CheckInAPI;
import com.example.hamza.bruhaexclusive.Adapters.CheckInAdapter;
import com.example.hamza.bruhaexclusive.GlobalVariables;
import com.example.hamza.bruhaexclusive.Model.User;
import com.example.hamza.bruhaexclusive.R;
import com.example.hamza.bruhaexclusive.Views.QRScannerActivity;

import java.util.ArrayList;

public class CheckInFragment extends ViewPagerFragment {

    View view;
    /**
     * Full list from CheckInAPI; searches read from it and never change it.
     */
    private ArrayList<User> mUsers;
    /**
     * Holds the results of the latest search: it is cleared at the start of each search and then
     * handed to the adapter built for it, so the adapter shown after a search reads from this same
     * list.
     */
    private ArrayList<User> mUsersSearched = new ArrayList<>();
    String userToken;
    String eventId;
    ImageView statsButton;
    ImageView qrButton;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.check_in, container, false);
        GlobalVariables userInfo = (GlobalVariables) getActivity().getApplicationContext();

        CheckInAPI checkInAPI = new CheckInAPI();

        // getArguments() must be set with an "eventId" string before the fragment is shown;
        // without arguments this call throws.
        eventId = getArguments().getString("eventId");

        // mUsers is used at once for the adapter and the suggestion array, so this call must hand
        // back a complete, non-null list.
        mUsers = checkInAPI.getCheckInList(eventId, userInfo.getUserToken());

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.checkInList);
        // Kept in a final local so an empty search can put the full list back without building a
        // new adapter.
        final CheckInAdapter checkInAdapter = new CheckInAdapter(getActivity(), mUsers, getArguments().getString("eventId"));
        recyclerView.setAdapter(checkInAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


        statsButton = (ImageView) view.findViewById(R.id.statsButton);
        // 50 is in dp; svgToBitmapDrawable scales it by screen density, and a null result from a
        // failed parse leaves the button with no image.
        statsButton.setImageDrawable(svgToBitmapDrawable(getResources(), R.raw.statswhite, 50));
        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsFragment statsFrag = new StatsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("eventId",eventId);
                statsFrag.setArguments(bundle);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add, not replace: the stats screen is placed over whatever fragmentHolder
                // already shows, and the back stack entry lets Back remove it and return to this
                // list.
                fragmentTransaction.add(R.id.fragmentHolder,statsFrag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });


        qrButton = (ImageView) view.findViewById(R.id.QRButton);
        qrButton.setImageDrawable(svgToBitmapDrawable(getResources(), R.raw.scanwhite, 50));
        qrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),QRScannerActivity.class);
                // The extra key here is "EventId" with a capital E, unlike the "eventId" argument
                // key used for fragments; the scanner must read it under this exact name.
                intent.putExtra("EventId",eventId);
                startActivity(intent);
            }
        });

        // Final so the key and click listeners can read its text.
        final AutoCompleteTextView searchText = (AutoCompleteTextView) view.findViewById(R.id.editText);
        ImageView searchButton = (ImageView) view.findViewById(R.id.CheckInSearchButton);

        // One suggestion per user, in list order; an empty list gives an empty array and no
        // suggestions.
        String[] ticketIdentifiers = new String[mUsers.size()];
        for (int i = 0; i < ticketIdentifiers.length; i++) {
            ticketIdentifiers[i] = mUsers.get(i).getUserTicketIdentifier();
        }

        ArrayAdapter<String> ticketAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, ticketIdentifiers);

        searchText.setAdapter(ticketAdapter);


        searchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an Enter press runs the search, so one press filters
                // once, not twice.
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(keyCode == KeyEvent.KEYCODE_ENTER) {

                        mUsersSearched.clear();

                        String search = searchText.getText().toString();

                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                        if(search.equals(""))
                            recyclerView.setAdapter(checkInAdapter);
                        else {
                            for (int i = 0; i<mUsers.size(); i++){
                                if (mUsers.get(i).getEmail().contains(search) || mUsers.get(i).getUserTicketIdentifier().contains(search)) {
                                    // Each match is copied into a fresh User that carries only
                                    // check-in state, first and last name, email and ticket id;
                                    // any other User field stays at its default in the copy.
                                    User user = new User();
                                    user.setUserCheckedIn(mUsers.get(i).getUserCheckedIn());
                                    user.setFirstname(mUsers.get(i).getFirstname());
                                    user.setLastname(mUsers.get(i).getLastname());
                                    user.setEmail(mUsers.get(i).getEmail());
                                    user.setUserTicketIdentifier(mUsers.get(i).getUserTicketIdentifier());
                                    mUsersSearched.add(user);
                                }
                            }
                            CheckInAdapter searchedAdapter = new CheckInAdapter(getActivity(), mUsersSearched, getArguments().getString("eventId"));
                            recyclerView.setAdapter(searchedAdapter);

                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the text view still handles
                // it as well.
                return false;
            }

        });

        // Runs the same filter as the Enter key handler above; a change to one should be made in
        // both.
        searchButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mUsersSearched.clear();

                String search = searchText.getText().toString();

                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                if(search.equals(""))
                    recyclerView.setAdapter(checkInAdapter);
                else {
                    for (int i = 0; i<mUsers.size(); i++){
                        if (mUsers.get(i).getEmail().contains(search) || mUsers.get(i).getUserTicketIdentifier().contains(search)) {
                            User user = new User();
                            user.setUserCheckedIn(mUsers.get(i).getUserCheckedIn());
                            user.setFirstname(mUsers.get(i).getFirstname());
                            user.setLastname(mUsers.get(i).getLastname());
                            user.setEmail(mUsers.get(i).getEmail());
                            user.setUserTicketIdentifier(mUsers.get(i).getUserTicketIdentifier());
                            mUsersSearched.add(user);
                        }
                    }
                    CheckInAdapter searchedAdapter = new CheckInAdapter(getActivity(), mUsersSearched, getArguments().getString("eventId"));
                    recyclerView.setAdapter(searchedAdapter);
                }

            }
        });

        // Asks for the keyboard to be hidden while the screen is being built.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

        return view;
    }

    /**
     * Renders an SVG raw resource into a square bitmap that is size dp on each side, e.g. size 50
     * on a screen with density 2.0 gives a 100x100 pixel ARGB_8888 bitmap. It calls getActivity(),
     * so it must run while the fragment is attached. On an SVGParseException the stack trace is
     * printed and null is returned, so callers get no drawable instead of an exception.
     */
    public BitmapDrawable svgToBitmapDrawable(Resources res, int resource, int size) {
        SVG svg;
        BitmapDrawable bitmapDrawable = null;
        float sizeFloat = size;

        try{
            // The cast truncates: 50 dp at density 1.5 is 75.0 and gives 75, while a fractional
            // product such as 66.5 becomes 66.
            int pixels = (int) (sizeFloat * res.getDisplayMetrics().density);
            svg = SVG.getFromResource(getActivity().getApplicationContext(), resource);
            Bitmap bmp = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            svg.renderToCanvas(canvas);
            bitmapDrawable = new BitmapDrawable(res, bmp);
        }
        catch (SVGParseException e) {
            e.printStackTrace();
        }

        return bitmapDrawable;
    }
}
