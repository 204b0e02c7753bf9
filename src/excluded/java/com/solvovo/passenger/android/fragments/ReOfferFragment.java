/*
 * Waiting screen with a scrolling city image, a vibration when the view opens, and a button to
 * cancel the current booking. GPS updates requested in onCreate keep mLastLocation current until
 * onDestroy removes them. sendCancelRequest adds that position when it sends the cancel through
 * the BookingController made in onStart, and onStop clears that controller's receiver. When the
 * result is successful, the host's OnRequestListener is told the booking was cancelled. If stored
 * cancellation reasons apply to booking status 1, a CancelServiceDialog then opens that Back
 * cannot close.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.MainActivity;
import com.solvovo.passenger.android.controllers.BookingController;
import com.solvovo.passenger.android.dialog.CancelServiceDialog;
import com.solvovo.passenger.android.entities.Reason;
import com.solvovo.passenger.android.listeners.OnRequestListener;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.ScrollView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ReOfferFragment extends Fragment implements ApiResultReceiver.Receiver, View.OnClickListener, LocationListener {

    private static final String TAG = ReOfferFragment.class.getSimpleName();
    private SolvovoApplication mApplication;
  private BookingController mBookingController;
  private OnRequestListener mCallback;
    protected @BindView(R.id.scv_city) ScrollView mScvCity;
    @BindView(R.id.btn_cancel)
    TypefacedButton mBtnCancel;
    @BindView(R.id.img_city) ImageView mImgCity;
    @BindView(R.id.img_hiden_city) ImageView mImgHidenCity;
  /**
   * Key of the booking to cancel, read from the "booking_key" argument in onStart;
   * sendCancelRequest falls back to the application's current booking when it is empty.
   */
  private String mBookingKey;
    /**
     * Latest GPS fix, or null until the first one arrives, in which case the cancel request goes
     * out without coordinates.
     */
    private Location mLastLocation;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
      List<String> providers = locationManager.getAllProviders();
      // Updates are requested only when the device has a GPS provider, with a 10000 ms minimum
      // interval and a 10 m minimum distance.
      if (providers.contains(LocationManager.GPS_PROVIDER)) {
          locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
      }
  }

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.reoffer_fragment, container, false);
    ButterKnife.bind(this, rootView);

    ((MainActivity) getActivity()).getSupportActionBar().hide();

    Point size = new Point();
    Display d = getActivity().getWindowManager().getDefaultDisplay();
    d.getSize(size);
    // The travel distance is the screen width less 80 px. For example, a 1080 px wide screen gives
    // 1000 px, so the images slide 1000 px left over each 7 s cycle and then jump back to where
    // they started.
    int width = size.x-80;

    // Scroll the city images endlessly from right to left
    mScvCity.setEnableScrolling(false);
    TranslateAnimation animation = new TranslateAnimation(0,-width,0,0);
    animation.setDuration(7000);
    animation.setStartOffset(0);
    animation.setFillAfter(false);
    animation.setRepeatCount(Animation.INFINITE);
    animation.setInterpolator(new LinearInterpolator());


    // Both images share one animation object, so they move in step.
    mImgCity.startAnimation(animation);
    mImgHidenCity.startAnimation(animation);

    mApplication = (SolvovoApplication) getActivity().getApplication();
    mApplication.reportScreenToGoogleAnalytics(TAG);
    mBtnCancel.setOnClickListener(this);
    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    long[] pattern = {0, 2000, 2000, 2000};
    // The pattern is no delay, 2 s on, 2 s off, 2 s on; a repeat index of -1 plays it once.
    vibrator.vibrate(pattern, -1);
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    Bundle extras = getArguments();
      if(extras != null){
          mBookingKey = extras.getString("booking_key");
      }
    // A fresh controller is created each time the fragment starts, which pairs with onStop
    // clearing the receiver.
    mBookingController = new BookingController(new Handler());
    mBookingController.setReceiver(this);
  }

  @Override
  public void onAttach (Activity activity) {
    super.onAttach(activity);
    try {
      mCallback = (OnRequestListener) activity;
    } catch (ClassCastException e) {
      // Fails at attach time with a readable message when the host activity does not implement the
      // listener.
      throw new ClassCastException(activity.toString()
              + " must implement OnRequestListener");
    }
  }

    @Override
    public void onStop () {
        super.onStop();
        if (mBookingController != null) {
            mBookingController.setReceiver(null);
        }
    }

    @Override
    public void onDestroy () {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Stops the updates requested in onCreate so the location manager no longer holds this
        // fragment as a listener.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
  public void onReceiveResult(int resultCode, Bundle resultData) {
    // Only result code 1 is acted on; every other code is ignored.
    switch (resultCode){
        case 1:
        // The host is told about the cancellation before the optional reasons dialog is
        // considered.
        mCallback.bookingCanceled();
        if(PrefsManager.getCancellationReasons() != null) {

            String reasonsString = PrefsManager.getCancellationReasons();
            // The stored reasons are a JSON list, which Gson turns into Reason objects through the
            // TypeToken's generic list type.
            Type listType = new TypeToken<List<Reason>>() {
            }.getType();
            Gson gson = new GsonBuilder().create();
            List<Reason> reasonList = gson.fromJson(reasonsString, listType);
            List<Reason> currentReasonsList = new ArrayList<>();
            // Keep only the reasons that apply to a requested booking
            for (Reason reason : reasonList){
             List<Integer> status= reason.getBookingStatusList();
                if(status.contains(1)){
                    currentReasonsList.add(reason);
                }
            }
            // The dialog opens only if at least one reason matched. It receives booking status 1
            // and the booking key, and setCancelable(false) stops Back and outside taps from
            // closing it.
            if(currentReasonsList.size() >= 1
                    ) {
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
               Bundle bundle = new Bundle();
                bundle.putInt("booking_status", 1);
                bundle.putString("booking_key",mBookingKey);
                CancelServiceDialog cancelServiceDialog = new CancelServiceDialog();
                cancelServiceDialog.setArguments(bundle);
                cancelServiceDialog.setCancelable(false);
                cancelServiceDialog.show(ft, "");
            }
        }
        break;
        default:
    }
  }


  @Override
  public void onClick (View v) {
    switch (v.getId()){
      case R.id.btn_cancel:
        sendCancelRequest();
        break;
      default:
    }
  }


  protected void sendCancelRequest(){
    // An empty check covers both a missing argument and an empty string.
    if(TextUtils.isEmpty(mBookingKey)) {
        mBookingKey = mApplication.getBooking().getBookingKey();
    }
    Bundle mbundle = new Bundle();
    // The endpoint goes under "s13" and the booking key under "s0", plus latitude and longitude as
    // strings when a fix exists.
    mbundle.putString("s13", "bookings/cancel/");
    mbundle.putString("s0", mBookingKey);
      if(mLastLocation != null) {
          mbundle.putString("latitude", String.valueOf(mLastLocation.getLatitude()));
          mbundle.putString("longitude", String.valueOf(mLastLocation.getLongitude()));
      }
      mBookingController.cancelBooking(mbundle);
  }

    @Override
    public void onLocationChanged(Location location) {
        // Only the latest fix is kept, replacing any earlier one.
        mLastLocation = location;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
