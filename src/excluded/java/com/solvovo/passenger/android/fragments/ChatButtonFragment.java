/*
 * Shows a chat button and a driver-phone button, plus a new-message badge and a last-message
 * label, and passes each press on to the host activity. onAttach takes the host as the
 * OnChatButtonPressed callback, onCreateView wires both buttons to onClick, and onClick picks the
 * callback by the id of the pressed view.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.pavlospt.CircleView;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;

public class ChatButtonFragment extends Fragment implements View.OnClickListener {

    public int newMessages;
    public CircleView badge;
    public TextView lastMessage;
    private OnChatButtonPressed mCallback;
    private SolvovoApplication mApplication;

    /**
     * Contract the host activity must implement; onAttach throws if it does not.
     */
    public interface OnChatButtonPressed {
        public void onCallDriverSelected();

        public void onChatButtonClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.chat_button_fragment, container, false);

        mApplication = new SolvovoApplication();
        rootView.findViewById(R.id.tracking_chat_button).setOnClickListener(this);
        rootView.findViewById(R.id.driverPhone).setOnClickListener(this);
        // The counter restarts at zero each time the view is created; in this file newMessages,
        // badge and lastMessage are public and are only set here.
        newMessages = 0;
        badge = (CircleView) rootView.findViewById(R.id.newMessageBadge);
        badge.setShowSubtitle(false);
        lastMessage = (TextView) rootView.findViewById(R.id.last_chat_message);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (OnChatButtonPressed) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnChatButtonPressed");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tracking_chat_button:
                mCallback.onChatButtonClicked();
                break;
            case R.id.driverPhone:
                // The call-driver press is logged as an analytics event before the host is told.
                mApplication.reportGoogleAnalyticsEvent("Button", "Button: Call Driver WaitFragment");
                mCallback.onCallDriverSelected();
                break;
        }
    }
}
