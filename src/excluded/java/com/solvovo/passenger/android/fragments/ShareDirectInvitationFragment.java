/*
 * Lets a passenger share the current ride. It shows the driver's name, plates, photo and rating
 * plus the security code, and sends a message naming the plates and, when one is given, a tracking
 * map link through the host's OnShareListener. Driver data comes from fragment arguments read in
 * onCreateView, which also builds the message once, so every share button sends the same text.
 * ButterKnife binds the views and the six click targets. The fare calculator button and label
 * appear only when the application enables the calculator.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.dialog.CalculatorDialog;
import com.solvovo.passenger.android.listeners.OnShareListener;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.CircleTransformation;

public class ShareDirectInvitationFragment extends Fragment implements View.OnClickListener {

    /**
     * Tracking map URL; when it is present, the message uses the security template and ends with
     * this link.
     */
    private String mUrlTrackingMap;
    private String mDriverPlates;
    private OnShareListener mOnShareListener;
    private String mSharingMessage;
    private static final String TAG = ShareDirectInvitationFragment.class.getSimpleName();

    @BindView(R.id.driver_name) TypefacedTextView mTxtDriverName;
    @BindView(R.id.driver_plates) TypefacedTextView mTxtDriverPlates;
    @BindView(R.id.book_code) TypefacedTextView mTxtSecurityCode;
    @BindView(R.id.profile_pic) ImageView mImgDriverPhoto;
    @BindView(R.id.driverRating) RatingBar mRtbDriver;
    @BindView(R.id.btn_calculator)     TypefacedButton mBtnCalculator;
    @BindView(R.id.lbl_calculator)     TypefacedTextView mLblCalculator;




    /**
     * Fragments need an empty public constructor so the framework can recreate them; data arrives
     * through arguments instead.
     */
    public ShareDirectInvitationFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.share_direct_invitation_fragment, container, false);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind( this, rootView);
        getActivity().setTitle(getString(R.string.share_info));

        // Arguments are required here; getArguments() must not be null.
        mDriverPlates = getArguments().getString("driver_plates");
        mUrlTrackingMap = getArguments().getString("tracking_map_url");

        String urlDriverPhoto = getArguments().getString("driver_photo");
        // A photo URL shorter than four characters counts as absent and the layout image stays.
        // Otherwise Picasso shows a placeholder while it loads, then a 70x70 circle.
        if (urlDriverPhoto != null && urlDriverPhoto.length() > 3) {
            //creating profile picture
            Picasso.with(getActivity()).load(urlDriverPhoto).resize(70,70)
                    .placeholder(R.drawable.profile_pic)
                    .transform(new CircleTransformation())
                    .into(mImgDriverPhoto);
        }

        mTxtDriverName.setText(getArguments().getString("driver_name"));

        mTxtDriverPlates.setText(getArguments().getString("driver_plates"));

        float fRating=0;
        // driver_rating must be a numeric string, for example "4.5" gives 4.5 stars; parseFloat
        // throws on null or on non-numeric text.
        fRating = Float.parseFloat(getArguments().getString("driver_rating"));
        mRtbDriver.setRating(fRating);

        // Must run after mDriverPlates and mUrlTrackingMap are read, since the message uses both.
        mSharingMessage = getSharingMessage();

        SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
        application.reportScreenToGoogleAnalytics(TAG);
        mTxtSecurityCode.setText(application.getSolvovoStore().getSecurityCode());


        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();

        // Both calculator views follow the same application flag.
        mLblCalculator.setVisibility(application.isFareCalculatorEnable() ? View.VISIBLE : View.GONE);
        mBtnCalculator.setVisibility(application.isFareCalculatorEnable() ? View.VISIBLE : View.GONE );
    }

    @Override
    @OnClick({R.id.btn_share_whatsapp, R.id.btn_share_facebook, R.id.btn_share_twitter,
    R.id.btn_share_email, R.id.btn_share_sms, R.id.btn_calculator})
    public void onClick(View view) {

        // Each network button forwards its name and the prebuilt message to the host; the
        // calculator button opens CalculatorDialog instead.
        switch (view.getId()) {
            case R.id.btn_share_whatsapp:
                mOnShareListener.onSharingApp("whatsapp", mSharingMessage);
                break;

            case R.id.btn_share_facebook:
                mOnShareListener.onSharingApp("facebook", mSharingMessage);
                break;

            case R.id.btn_share_twitter:
                mOnShareListener.onSharingApp("twitter", mSharingMessage);
                break;

            case R.id.btn_share_email:
                mOnShareListener.onSharingApp("mail", mSharingMessage);
                break;
            case R.id.btn_share_sms:
                mOnShareListener.onSharingApp("sms", mSharingMessage);
                break;

            case R.id.btn_calculator:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                CalculatorDialog dialog = new CalculatorDialog();
                dialog.show(ft, "");
                break;

            default:
                break;
        }
    }
    

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host must implement OnShareListener, otherwise ClassCastException is thrown.
            mOnShareListener = (OnShareListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnShareButtonPressed");
        }

    }


    /**
     * Chooses a template by whether a tracking URL exists and formats the plates into it. With a
     * URL u, the result is the formatted text, a space, u, and then "&sh=1"; without one, the
     * result is only the other template, formatted.
     */
    private String getSharingMessage() {
        String sharingMessage;

        sharingMessage = String.format(
                !TextUtils.isEmpty(mUrlTrackingMap) ? getResources().getString(R.string.tweetsecurity) :
                        getResources().getString(R.string.tweetmsg),
                        mDriverPlates);

        if (!TextUtils.isEmpty(mUrlTrackingMap)) {
            sharingMessage += " ";
            sharingMessage += mUrlTrackingMap;
            sharingMessage += "&sh=1";
        }
        return sharingMessage;
    }

}
