/*
 * Shows a map button and a call-driver control and forwards their taps to the host activity
 * through OnMapButtonPressed, which the host must implement. A call-driver tap also sends an
 * analytics event before the callback.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;

public class MapButtonFragment extends Fragment implements View.OnClickListener {

    private SolvovoApplication mApplication;

    public interface OnMapButtonPressed {
        void onMapButtonClicked();

        void onMapCallDriverSelected();
    }

    private OnMapButtonPressed mCallback;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.map_button_fragment, container,
                false);
        mApplication = new SolvovoApplication();

        // A listener makes the root clickable, so taps on empty areas are taken here. They match
        // no case in onClick and do nothing.
        rootView.setOnClickListener(this);
        rootView.findViewById(R.id.tracking_map_button).setOnClickListener(this);
        rootView.findViewById(R.id.driverMapPhone).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails at attach time if the host does not implement the interface, and the
            // exception is rethrown with the host's description.
            mCallback = (OnMapButtonPressed) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnMapButtonPressed");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two control ids are handled; any other id has no effect.
        switch (v.getId()){
            case R.id.tracking_map_button:
                mCallback.onMapButtonClicked();
                break;
            case R.id.driverMapPhone:
                mApplication.reportGoogleAnalyticsEvent("Button", "Button: Call Driver WaitFragment");
                mCallback.onMapCallDriverSelected();
                break;
        }
    }
}
