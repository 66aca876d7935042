/*
 * Lists the events created by the signed-in user and lets them search those events by name or id.
 * onCreateView loads the events through MyCreations using the user id and token kept on the
 * application object. It binds them to a MyCreationsAdapter that reports a selection through the
 * host activity, and seeds the search box's suggestions with event names. Enter or the search
 * button filters the full list into searchEvents and shows it through a new adapter, while an
 * empty query restores the first adapter.
 */
package com.example.hamza.bruhaexclusive.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.example.hamza.bruhaexclusive.API.MyCreations;
import com.example.hamza.bruhaexclusive.Adapters.MyCreationsAdapter;
import com.example.hamza.bruhaexclusive.GlobalVariables;
import com.example.hamza.bruhaexclusive.Model.Event;
import com.example.hamza.bruhaexclusive.R;

import java.util.ArrayList;

public class ProfileFragment extends ViewPagerFragment{

    View view;
    private ArrayList<Event> mEvents;
    /**
     * Reused by every search: it is cleared first, then filled with references to the matching
     * events in mEvents.
     */
    private ArrayList<Event> searchEvents = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host activity must implement OnEventSelectedInterface, or this cast throws
        // ClassCastException when the view is created.
        final OnEventSelectedInterface listener = (OnEventSelectedInterface) getActivity();

        view = inflater.inflate(R.layout.mycreations_list, container, false);
        final GlobalVariables userInfo = (GlobalVariables) getActivity().getApplicationContext();

        mEvents = new ArrayList<>();

        MyCreations myCreations = new MyCreations();
        // Replaces the empty list made just above; the code after this needs a non-null result,
        // since it reads size() and get().
        mEvents = myCreations.getMyEvents(userInfo.getSignedInUserId(), userInfo.getUserToken());


        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Kept in a final local so an empty search can put the full list back.
        final MyCreationsAdapter myCreationsAdapter = new MyCreationsAdapter(mEvents,listener);
        recyclerView.setAdapter(myCreationsAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        Button searchButton = (Button) view.findViewById(R.id.mycreation_searchButton);
        final AutoCompleteTextView searchEditText = (AutoCompleteTextView) view.findViewById(R.id.mycreation_searceditText);

        // One suggestion per event, in list order; with no events the array is empty and no
        // suggestions appear.
        int size = mEvents.size();
        String[] eventName = new String[size];
        for (int i = 0; i < eventName.length; i++) {
            eventName[i] = mEvents.get(i).getEventName();
        }

        ArrayAdapter<String> eventAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, eventName);

        searchEditText.setAdapter(eventAdapter);


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEvents.clear();
                String search = searchEditText.getText().toString();
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                if(search.equals(""))
                    recyclerView.setAdapter(myCreationsAdapter);
                else {

                    for (int i = 0; i<mEvents.size(); i++){
                        // Case-sensitive substring match on either field, e.g. the query "Gala"
                        // finds "Spring Gala" but not "spring gala". Matches are added as the same
                        // objects, not copies, unlike the check-in search.
                        if (mEvents.get(i).getEventName().contains(search) || mEvents.get(i).getEventId().contains(search))
                            searchEvents.add(mEvents.get(i));
                    }
                    MyCreationsAdapter searchedAdapter = new MyCreationsAdapter(searchEvents, listener);
                    recyclerView.setAdapter(searchedAdapter);
                }

            }
        });

        // Runs the same filter as the search button, but only on the key-down of Enter; returning
        // false lets the view handle the key too.
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(keyCode == KeyEvent.KEYCODE_ENTER) {

                        searchEvents.clear();

                        String search = searchEditText.getText().toString();

                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                        if(search.equals(""))
                            recyclerView.setAdapter(myCreationsAdapter);
                        else {

                            for (int i = 0; i<mEvents.size(); i++){
                                if (mEvents.get(i).getEventName().contains(search) || mEvents.get(i).getEventId().contains(search))
                                    searchEvents.add(mEvents.get(i));
                            }
                            MyCreationsAdapter searchedAdapter = new MyCreationsAdapter(searchEvents, listener);
                            recyclerView.setAdapter(searchedAdapter);
                        }
                    }
                }
                return false;
            }

        });

        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

        return view;
    }

    /**
     * Callback the host activity implements to receive a chosen Event; both ProfileFragment and
     * StatsFragment cast their activity to it and pass it to MyCreationsAdapter.
     */
    public interface OnEventSelectedInterface{

        void onEventSelected(Event eventPayload);
    }

}
