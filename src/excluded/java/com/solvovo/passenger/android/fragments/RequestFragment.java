/*
 * Shows the waiting screen after a booking request and lets the passenger cancel the booking by
 * holding a button. A background thread advances a timeout bar once a second through mHandler. A
 * touch listener drives a second bar through rotationRunnable, and when that bar reaches 100 the
 * cancel request goes to BookingController with the booking key and, if known, the last GPS fix.
 * The controller answers through onReceiveResult, which tells the host activity and may open a
 * cancellation reasons dialog. Location updates last from onCreate to onDestroy, the controller
 * receiver from onStart to onStop, and the progress thread from onCreateView to onDestroyView.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.haarman.supertooltips.ToolTip;
import com.haarman.supertooltips.ToolTipRelativeLayout;
import com.haarman.supertooltips.ToolTipView;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.controllers.BookingController;
import com.solvovo.passenger.android.dialog.CancelServiceDialog;
import com.solvovo.passenger.android.dialog.RadioStationsDialog;
import com.solvovo.passenger.android.entities.AddressV2;
import com.solvovo.passenger.android.entities.Reason;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.AlertDialogManager;
import com.solvovo.passenger.android.util.ApiResultReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must implement OnRequestListener, otherwise onAttach throws
 * ClassCastException.
 */
public class RequestFragment extends Fragment implements ApiResultReceiver.Receiver, View.OnTouchListener, LocationListener  {

    private TypefacedButton mBtnCancelService;
    private ToolTipRelativeLayout mTtrCancelButton;
    private TypefacedTextView mTxtCancel;
    private ToolTipView mToolTipView;
    private ProgressBar mPgrCancelService;
    private BookingController controller;

    /**
     * Most recent GPS fix, null until the first update arrives; sendCancelRequest sends
     * coordinates only once this is set.
     */
    private Location mLastLocation;

    private SolvovoApplication application;
    private OnRequestListener mCallback;
    private String bookingKey;
    /**
     * True while the cancel button is held down; rotationRunnable keeps filling its bar only while
     * this stays true.
     */
    private boolean mBtnPressed;
    private ProgressBar mProgress;
    /**
     * Milliseconds elapsed on the timeout bar, written by the progress thread and read by the
     * runnables it posts to mHandler.
     */
    private int progressStatus = 0;
    /**
     * Bound to the thread that creates the fragment, so progress updates posted here run on that
     * thread and may touch the views.
     */
    private Handler mHandler = new Handler();
    private Thread mProgressThread;
    private static final String TAG = RequestFragment.class.getSimpleName();

    public static final String SERVICE_CANCEL = "bookings/cancel/";
    public static final String BookinKey = "booking_key";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocationManager lm = (LocationManager) this.getActivity().getSystemService(Context.LOCATION_SERVICE);
        if(lm.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            // Asks for GPS fixes at most every 10 seconds or 10 metres of movement, and only when
            // the device has that provider; onDestroy removes this registration.
            lm.requestLocationUpdates( LocationManager.GPS_PROVIDER, 10000L, 10.0f, this );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_request, container, false);

        application = (SolvovoApplication) getActivity().getApplication();
        application.reportScreenToGoogleAnalytics(TAG);

        // Assumes the application already holds the current booking and its address.
        AddressV2 myAddress =  application.getBooking().getAddressV2();
        String address= myAddress.getAddress();

        mProgress = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // The maximum is 20 seconds short of the booking timeout, in milliseconds: a 60-second
        // timeout gives 40000, so the bar fills after about 40 one-second steps.
        mProgress.setMax((application.getBookingTimeout() - 20) * 1000);

        mPgrCancelService = (ProgressBar) rootView.findViewById(R.id.pgr_cancel_service);
        TypefacedTextView txtTopMessage = (TypefacedTextView) rootView.findViewById(R.id.txt_top_message);
        mTxtCancel = (TypefacedTextView) rootView.findViewById(R.id.txt_cancel_service);

        mBtnCancelService = (TypefacedButton) rootView.findViewById(R.id.btnCancel);
        // A touch listener is used rather than a click listener so that both press and release are
        // seen, which makes this a hold-to-cancel button.
        mBtnCancelService.setOnTouchListener(this);

        mTtrCancelButton = (ToolTipRelativeLayout) rootView.findViewById(R.id.ttr_cancel_button);

        // Must come after mProgress is found, since the posted updates write to it.
        updateProgressBar();



        TextView txtAddressRequest = (TextView) rootView.findViewById(R.id.addressRequest);
        txtAddressRequest.setText(address);


        // The rush-hour text and its divider line are hidden unless the booking is flagged as rush
        // hour.
        if(!application.getBooking().isRushHour()){
            rootView.findViewById(R.id.rushTxt).setVisibility(View.GONE);
            rootView.findViewById(R.id.line).setVisibility(View.GONE);
        }

        // Pivot type 1 with 0.5 spins the image about its own centre, counterclockwise, one turn
        // every 8 seconds, without end.
        Animation spinerBackgroundAnimation =  new RotateAnimation(0.0F, -360.0F, 1, 0.5F, 1, 0.5F);
        spinerBackgroundAnimation.setInterpolator(new LinearInterpolator());
        spinerBackgroundAnimation.setRepeatCount(Animation.INFINITE);
        spinerBackgroundAnimation.setDuration(8000L);

        // Same spin at twice the speed, one turn every 4 seconds, for the street layer.
        Animation rotation2 = new RotateAnimation(0.0F, -360.0F, 1, 0.5F, 1, 0.5F);
        rotation2.setInterpolator(new LinearInterpolator());
        rotation2.setRepeatCount(Animation.INFINITE);
        rotation2.setDuration(4000L);

        ImageView spinerBackground = (ImageView) rootView.findViewById(R.id.planet);
        // Uses the background bitmap cached on the application when there is one, and otherwise
        // keeps the image from the layout.
        if(SolvovoApplication.spinnerBackgroundImg != null)
            spinerBackground.setImageBitmap(SolvovoApplication.spinnerBackgroundImg);

        spinerBackground.startAnimation(spinerBackgroundAnimation);
        rootView.findViewById(R.id.planetStreet).startAnimation(rotation2);

        PublisherAdView adView = (PublisherAdView) rootView.findViewById(R.id.adView);

        AdSize adSize_1 = new AdSize(280 ,70);
        AdSize adSize_2 = new AdSize(300 ,100);
        AdSize adSize_3 = new AdSize(300, 50);
        AdSize adSize_4 = new AdSize(320 ,50);
        AdSize adSize_5 = new AdSize(320 ,80);
        AdSize adSize_6 = new AdSize(340 ,90);
        AdSize adSize_7 = new AdSize(537 ,120);


        // The ad view may serve any of these seven sizes.
        adView.setAdSizes(adSize_1, adSize_2, adSize_3, adSize_4, adSize_5, adSize_6, adSize_7);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        // An ad load failure is logged to Crashlytics and does not stop the screen from showing.
        try {
            adView.loadAd(adRequest);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.setString(TAG, "Failed to load add " + e.getMessage());
        }



        // Offers the radio station dialog only when stations are stored, its counter is below 3, a
        // top driver was requested and no station is chosen yet. The dialog is not cancelable, so
        // it must be closed from within.
        if (PrefsManager.getRadioStations()!=null
                && PrefsManager.getCounterRadioStationsDialog() < 3
                && PrefsManager.wasTopDriverRequested()
                && !PrefsManager.wasRadioStationSelected()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            RadioStationsDialog fragment = new RadioStationsDialog();
            fragment.setCancelable(false);
            fragment.show(ft, "");

        }

        // When a top driver was requested, this message replaces the default heading.
        if (PrefsManager.wasTopDriverRequested()) {
            txtTopMessage.setText(getString(R.string.we_are_looking_to_get_you_a_top_driver));
        }

        return rootView;
    }




    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {

        // On press, the fragment shows the hint and starts the fill loop, then swaps the button
        // for the cancel bar and its label.
        if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
            addToolTipView();

            arg0.post(rotationRunnable);
            mBtnCancelService.setVisibility(View.GONE);
            mPgrCancelService.setVisibility(View.VISIBLE);
            mTxtCancel.setVisibility(View.VISIBLE);

            mBtnPressed = true;
        } else if (arg1.getAction() == MotionEvent.ACTION_UP || arg1.getAction() == MotionEvent.ACTION_CANCEL) {
            if (mToolTipView!=null && mToolTipView.isShown()) {
                mToolTipView.remove();
            }


            mPgrCancelService.setProgress(0);
            mBtnCancelService.setVisibility(View.VISIBLE);
            mPgrCancelService.setVisibility(View.GONE);
            mTxtCancel.setVisibility(View.GONE);

            mBtnPressed = false;
        }

        // Returning true consumes the press, so the later up and cancel events also reach this
        // listener.
        return true;
    }

    /**
     * Fills the cancel bar one step every 5 ms while the button is held, so a hold of about 100 ×
     * 5 = 500 ms is needed to cancel. The counter lives in this single instance and is reset on
     * completion or release, so each new press starts from zero.
     */
    private Runnable rotationRunnable = new Runnable() {

        int mPgrStatusCancel = 0;

        @Override
        public void run() {

            if (mBtnPressed) {
                if (mPgrStatusCancel < 100) {
                    mPgrStatusCancel++;
                    mPgrCancelService.setProgress(mPgrStatusCancel);
                    mBtnCancelService.postDelayed(rotationRunnable, 5);
                }
                else {
                    // At 100 the event is reported and the cancel request is sent once; no further
                    // step is posted, so the loop ends here.
                    application.reportGoogleAnalyticsEvent("Button","Button: Cancel Booking RequestFragment");
                    sendCancelRequest();
                    mPgrStatusCancel = 0;
                }
            } else {
                // Released before reaching 100: the bar is cleared and nothing is rescheduled.
                mPgrStatusCancel = 0;
                mPgrCancelService.setProgress(0);
            }
        }
    };

    private void updateProgressBar() {

        // The loop ends when the thread is interrupted or once progressStatus passes the full
        // timeout; with a 60-second timeout it posts 1000 through 61000, one value per second.
        mProgressThread = new Thread(new Runnable() {
            public void run() {
                while (!Thread.currentThread().isInterrupted() && progressStatus <= application.getBookingTimeout()* 1000) {

                    //update progress bar
                    progressStatus += 1000;
                    // The view is updated through mHandler rather than from this thread. The
                    // posted runnable reads progressStatus when it runs, not when it is posted.
                    mHandler.post(new Runnable() {
                        public void run() {
                            mProgress.setProgress(progressStatus);
                        }
                    });
                    try {
                        // sleep 1 seconds
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt during sleep throws and clears the interrupted flag, so the
                        // loop condition would not see it; returning here is what stops the
                        // thread.
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        mProgressThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle = getArguments();

        // Arguments are optional; without booking_key, sendCancelRequest falls back to the
        // application's current booking.
        if (bundle !=null) {
            bookingKey = bundle.getString(BookinKey);
        }

        // A new controller is made on each start, with a Handler on the calling thread, and its
        // results are routed to onReceiveResult.
        controller = new BookingController(new Handler());
        controller.setReceiver(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mCallback = (OnRequestListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnRequestListener");
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        if (controller!=null) {
            // Detaching the receiver keeps results that arrive after stop from reaching this
            // fragment.
            controller.setReceiver(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Interrupting ends the progress thread, and clearing mHandler drops updates already
        // posted, so none of them reaches a torn-down view.
        if (mProgressThread != null) {
            mProgressThread.interrupt();
            mProgressThread = null;
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the location registration made in onCreate.
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(this);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // Code 1 is handled as a completed cancellation and code 3 as a network error; any other
        // code is ignored.
        switch (resultCode) {
        case 1:
            mCallback.onBookingCanceled();
               // Cancellation reasons are stored as a JSON list of Reason; only reasons whose
               // booking status list contains 1 apply here.
               if(PrefsManager.getCancellationReasons() !=null){
                   String reasonsFromPrefs =PrefsManager.getCancellationReasons();
                   Gson gson = new GsonBuilder().create();
                   List<Reason> reasonList = gson.fromJson(reasonsFromPrefs,	new TypeToken<List<Reason>>(){}.getType() );
                   List<Reason> currentReasonsList = new ArrayList<Reason>();
                   for (Reason reason : reasonList) {

                       List<Integer> reasonsStatus = reason.getBookingStatusList();

                       if(reasonsStatus.contains(1)){
                           currentReasonsList.add(reason);
                       }
                   }
                // The reasons dialog opens only if at least one reason matches. It receives status
                // 1 and the booking key, and cannot be dismissed with back.
                if(currentReasonsList.size() >= 1){
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putInt("booking_status", 1);
                    bundle.putString("booking_key", bookingKey);
                    CancelServiceDialog fragment = new CancelServiceDialog();
                    fragment.setArguments(bundle);
                    fragment.setCancelable(false);
                    fragment.show(ft, "");
                }

            }
            break;

        case 3:
            AlertDialogManager.showInformativeAlert(getActivity(), getResources().getString(R.string.network_error),
                    getResources().getString(R.string.connectionerror));
            break;
        default:
            break;
        }
    }



    /**
     * Relies on controller, which is created in onStart. An empty or null bookingKey is replaced
     * by the key of the application's booking.
     */
    protected void sendCancelRequest() {
        if (TextUtils.isEmpty(bookingKey)) {
            bookingKey = application.getBooking().getBookingKey();
        }

        Bundle bundle = new Bundle();
        // The service path goes under "s13" and the booking key under "s0".
        bundle.putString("s13", SERVICE_CANCEL);
        bundle.putString("s0", bookingKey);

        // Coordinates are sent as strings and left out entirely when no fix has arrived.
        if (mLastLocation!=null) {
            bundle.putString("latitude", String.valueOf(mLastLocation.getLatitude()));
            bundle.putString("longitude", String.valueOf(mLastLocation.getLongitude()));
        }

        controller.cancelBooking(bundle);
    }


    @Override
    public void onLocationChanged(Location location) {
        // Only the fix itself is kept; the status and provider callbacks below do nothing.
        mLastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    /**
     * Contract for the host activity; onBookingCanceled is called here after result code 1.
     */
    public interface OnRequestListener {
        void onBookingCanceled();

        void goToMap();
    }



    /**
     * Removes any hint already shown so repeated presses do not stack, then anchors a red
     * hold-to-cancel hint to the cancel button.
     */
    private void addToolTipView() {

        if (mToolTipView != null && mToolTipView.isShown()) {
            mToolTipView.remove();
        }

        ToolTip mToolTip = new ToolTip()
                .withText(getString(R.string.hold_to_cancel))
                .withColor(getResources().getColor(R.color.red_transparent))
                .withShadow(true);
        mToolTipView = mTtrCancelButton.showToolTipForView(mToolTip,
                mBtnCancelService);
    }
}
