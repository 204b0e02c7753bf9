/*
 * Gives passengers buttons to recommend the app by email, SMS, WhatsApp, Facebook or Twitter.
 * Email and the three social networks are passed to the host activity through
 * OnSharingAppListener, with texts taken from string resources. SMS is launched directly from here
 * with an intent. The host is bound in onAttach, so the clicks depend on that having run.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;

public class ShareAppFragment extends Fragment implements View.OnClickListener {

    /**
     * Screen name reported to Google Analytics.
     */
    private static final String TAG = ShareAppFragment.class.getSimpleName();

    /**
     * Keys passed to onSharingApp to name the target network.
     */
    public static final String FACEBOOK = "facebook";
    public static final String TWITTER = "twitter";
    public static final String WHATSAPP = "whatsapp";
    public static final String MAIL = "mail";
    public static final String SMS = "sms";


    /**
     * Host activity, set in onAttach; if the activity does not implement the interface, onAttach
     * throws ClassCastException.
     */
    OnSharingAppListener mCallBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_app, container, false);

        SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
        application.reportScreenToGoogleAnalytics(TAG);
        rootView.findViewById(R.id.sharebtn_email).setOnClickListener(this);
        rootView.findViewById(R.id.sharebtn_sms).setOnClickListener(this);
        rootView.findViewById(R.id.sharebtn_whatsapp).setOnClickListener(this);
        rootView.findViewById(R.id.sharebtn_facebook).setOnClickListener(this);
        rootView.findViewById(R.id.sharebtn_twitter).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mCallBack = (OnSharingAppListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnTrackingMapSelectedListener");
        }
    }



    @Override
    public void onClick(View v) {
        // The same app-sharing text serves WhatsApp, Facebook and Twitter.
        String shareTweet = getResources().getString(R.string.tweetapp);

       switch (v.getId()) {
        case R.id.sharebtn_email:
            String mailSubject = getResources().getString(R.string.mailmessageshareappsubject);
            String mailMessage = getResources().getString(R.string.mailmessageshareapp);
            mCallBack.onSharingEmailMessage(mailSubject, mailMessage);
            break;

        case R.id.sharebtn_sms:
            String shareSmsApp = getResources().getString(R.string.smsapp);
            // Without telephony the intent is skipped and a toast shows instead. With it, an
            // "sms:" URI with no number opens messaging with the body filled in through
            // "sms_body".
            if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
                in.putExtra("sms_body", shareSmsApp);
                getActivity().startActivity(in);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.nosms), Toast.LENGTH_LONG).show();
            }
            break;


        // Each network gets its key and the shared text, and the host does the posting.
        case R.id.sharebtn_whatsapp:
            mCallBack.onSharingApp(WHATSAPP, shareTweet);
            break;

        case R.id.sharebtn_facebook:
            mCallBack.onSharingApp(FACEBOOK, shareTweet);
            break;

        case R.id.sharebtn_twitter:
            mCallBack.onSharingApp(TWITTER, shareTweet);
            break;
        default:
            break;
        }
    }


    /* Container Activity must implement this interface */
    public interface OnSharingAppListener {
        void onSharingApp(String app, String message);
        void onSharingEmailMessage(String subject, String message);
        void onAlertShareOthers(String message);
    }






}
