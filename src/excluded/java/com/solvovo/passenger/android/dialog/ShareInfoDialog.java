/*
 * Presents share options and an optional fare-calculator entry in a title-less dialog.
 * onCreateView inflates and binds the layout. onViewCreated then shows or hides the calculator
 * controls from an application flag, appends the SHARE_VIEW_TITLE argument to the title and wires
 * every button to onClick. Each share button hands a fixed app key and WaitFragment.SHARE_MESSAGE
 * to the host's OnShareListener, which onAttach requires the activity to implement. The calculator
 * button opens a CalculatorDialog on top of this one.
 */
package com.solvovo.passenger.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.fragments.WaitFragment;
import com.solvovo.passenger.android.listeners.OnShareListener;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class ShareInfoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key whose value is appended to the layout's title text in onViewCreated.
     */
    public static final String SHARE_VIEW_TITLE = "view_title";
    public static final String DRIVER_PLATES = "driver_plates";

    private static final String TAG = ShareInfoDialog.class.getSimpleName();
    private OnShareListener mOnShareListener;

    @BindView(R.id.txt_title)               TypefacedTextView mTxtTitle;
    @BindView(R.id.btn_share_whatsapp)      TypefacedButton mBtnShareByWhatsApp;
    @BindView(R.id.btn_share_facebook)      TypefacedButton mBtnShareByFacebook;
    @BindView(R.id.btn_share_twitter)       TypefacedButton mBtnShareByTwitter;
    @BindView(R.id.btn_share_email)         TypefacedButton mBtnShareByEmail;
    @BindView(R.id.btn_share_sms)           TypefacedButton mBtnShareBySms;
    @BindView(R.id.lbl_calculator)          TypefacedTextView mLblCalculator;
    @BindView(R.id.btn_calculator)          TypefacedButton mBtnCalculator;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_info_fragment, container, false);
        // Fields are bound here so onViewCreated, which runs after this returns, can use them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
        application.reportScreenToGoogleAnalytics(TAG);

        // Both expressions give the same result: label and button are VISIBLE when the fare
        // calculator is enabled and GONE otherwise, so they always show and hide together.
        mLblCalculator.setVisibility(application.isFareCalculatorEnable() ? View.VISIBLE : View.GONE);
        mBtnCalculator.setVisibility(!application.isFareCalculatorEnable() ? View.GONE : View.VISIBLE);
        // Appends to the text the layout already holds, so "Share" plus the argument "X" gives
        // "Share X". This needs an arguments Bundle to be set.
        mTxtTitle.setText(mTxtTitle.getText() + " " + getArguments().getString(SHARE_VIEW_TITLE));

        mBtnShareByWhatsApp.setOnClickListener(this);
        mBtnShareByFacebook.setOnClickListener(this);
        mBtnShareByTwitter.setOnClickListener(this);
        mBtnShareByEmail.setOnClickListener(this);
        mBtnShareBySms.setOnClickListener(this);
        mBtnCalculator.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_share_whatsapp:
                // The first argument tells the host which app to share through; this dialog stays
                // open after the call.
                mOnShareListener.onSharingApp("whatsapp", WaitFragment.SHARE_MESSAGE);
                break;

            case R.id.btn_share_facebook:
                mOnShareListener.onSharingApp("facebook", WaitFragment.SHARE_MESSAGE);
                break;

            case R.id.btn_share_twitter:
                mOnShareListener.onSharingApp("twitter", WaitFragment.SHARE_MESSAGE);
                break;

            case R.id.btn_share_email:
                mOnShareListener.onSharingApp("mail", WaitFragment.SHARE_MESSAGE);
                break;

            case R.id.btn_share_sms:
                mOnShareListener.onSharingApp("sms", WaitFragment.SHARE_MESSAGE);
                break;

            case R.id.btn_calculator:
                // Opens the calculator through the activity's fragment manager with an empty tag,
                // leaving this dialog open beneath it.
                FragmentTransaction ft = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                DialogFragment newFragment = new CalculatorDialog();
                newFragment.show(ft, "");
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attach fails with a ClassCastException unless the host implements OnShareListener,
            // so every share button has a listener to call.
            mOnShareListener = (OnShareListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnShareButtonPressed");
        }
    }
}
