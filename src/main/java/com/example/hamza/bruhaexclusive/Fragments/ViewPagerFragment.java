package com.example.hamza.bruhaexclusive.Fragments;

import android.support.v4.app.Fragment;

/**
 * The kind of fragment that HomePageActivity shows in fragmentHolder under its CURRENT_FRAGMENT
 * tag: ProfileFragment and CheckInFragment.
 */
public class ViewPagerFragment extends Fragment {
}
