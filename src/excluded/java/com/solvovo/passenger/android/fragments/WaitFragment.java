/*
 * Shows the waiting screen for a booking that already has a driver: the driver's details, a map
 * with user and driver markers, a hold-to-cancel button, a chat panel and a share dialog.
 * onCreateView inflates the layout and finds the views, then onMapReady reads the fragment
 * arguments to fill in the driver data and place the markers. Background tasks fetch custom marker
 * icons and swap them in when they arrive. Other callers push driver positions through
 * updateDriverLocation and chat activity through notifyNewChatMessage and updateChatMessages. A
 * completed cancel hold sends the cancellation through a BookingController and reports success to
 * the host activity, while chat state lives in the static MainActivity.chatListener shared with
 * that activity.
 */
package com.solvovo.passenger.android.fragments;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.Property;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.haarman.supertooltips.ToolTip;
import com.haarman.supertooltips.ToolTipRelativeLayout;
import com.haarman.supertooltips.ToolTipView;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.squareup.picasso.Picasso;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.MainActivity;
import com.solvovo.passenger.android.chat.ChatListener;
import com.solvovo.passenger.android.controllers.BookingController;
import com.solvovo.passenger.android.dialog.CancelServiceDialog;
import com.solvovo.passenger.android.dialog.ShareInfoDialog;
import com.solvovo.passenger.android.dialog.SuperStarDriverDialog;
import com.solvovo.passenger.android.entities.Reason;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.ui.LatLngInterpolator;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.AlertDialogManager;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.CircleTransformation;
import com.solvovo.passenger.android.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Listens for touches to drive the hold-to-cancel loop, for map readiness, for GPS fixes that are
 * attached to a cancel request, and for clicks on the super star button. The host activity must
 * implement OnBookingStatusListener, which onAttach checks.
 */
public class WaitFragment extends BaseFragment implements View.OnTouchListener, OnMapReadyCallback, LocationListener, View.OnClickListener {

    /**
     * These two values are compared against bookingEta entries to choose the driver marker's ETA
     * snippet text.
     */
    private static final String ETA_FIVE_MINUTES = "5";
    private static final String ETA_TEN_MINUTES = "10";
    private static final String TAG = WaitFragment.class.getSimpleName();
    /**
     * Milliseconds between starting a driver marker animation and refitting the camera; it is
     * shorter than the 5000 ms animation, so the camera starts moving while the marker is still
     * gliding.
     */
    private static final int CAMERA_UPDATE_DELAY = 4000;
    /**
     * Duration in milliseconds of each driver marker animation in animateMarker.
     */
    private static final int UPDATE_DRIVER_DELAY = 5000;
    private static final String DRIVER_SUPER_STAR_ICON = "https://cdn.example/markers/iconDriver-ss.png";
    /**
     * Assigned in onMapReady from getSharingMessage once the plates text has been set.
     */
    public static String SHARE_MESSAGE;
    /**
     * Static, and assigned in onCreateView; the cancel loop, the chat setup and the analytics
     * calls read it, so onCreateView must run before any of them.
     */
    private static SolvovoApplication application;
    private View view;
    /**
     * Set to true in onCreateView and onResume, and to false in onPause, onStop and onDestroy.
     */
    public static boolean isForeground;
    private TextView carInfo, platesTxt, securityTxt, paymentMethod;
    private RatingBar ratingBar;
    private TextView driverNameTxt;
    public String driverPhone;
    private BookingController controller;
    private String bookingKey;
    private ProgressDialog progress;
    private Location mLastLocation;
    /**
     * Filled from the arguments only while still null, and overwritten by every
     * updateDriverLocation call.
     */
    public LatLng driverRequestPosition;
    public LatLng userRequestPosition;
    private MapView mMapView;
    private MapboxMap mMap;
    private ImageView mImgDriverPhoto;
    private ProgressBar mPgrCancelService;
    private Marker mMarkerUser;
    private Marker mMarkerDriver;
    private Button mBtnSuperStarDriver;
    private IconFactory mIconFactory;
    private Icon mSeasonMarkerUser;
    private Icon mSeasonMarkerDriver;
    private ToolTipView mToolTipView;
    private OnBookingStatusListener mCallback;
    private String mUrlDriverPhoto;
    private String mapUrl;
    private TypefacedButton mBtnCancelService;
    private TypefacedTextView mTxtCancel;
    private ToolTipRelativeLayout mTtrCancelButton;
    private FragmentManager mSupportFragmentManager;
    private ChatButtonFragment chatButtonFragment;
    private MapButtonFragment mapButtonFragment;
    private FrameLayout buttonsContainer;
    private String etaTime;
    /**
     * True while a finger is down on the cancel button; rotationRunnable reads it on each tick to
     * decide whether to keep counting.
     */
    private boolean mBtnPressed;
    /**
     * Set from the arguments before addMarkersToMap runs, so the driver icon download uses the
     * fixed super star icon URL.
     */
    private boolean mIsDriverASuperStar;
    private ChatFragment chatFragment;
    private Handler mHandler = new Handler();
    /**
     * Tracks which button fragment fills buttons_container; while true, driver marker animation
     * and camera refits are skipped.
     */
    private boolean mShowingChat = false;
    /**
     * Tracks whether ChatFragment has been added to fragments_container, separately from the
     * button swap flag above.
     */
    public boolean isChatShowing = false;

    /**
     * Indexed by the "eta" argument. Index 1 gives "5" and index 2 gives "10", which map to "<5
     * min" and "5-10 min". Index 0 or 3 leaves etaTime null, so the driver marker has no snippet.
     */
    private String[] bookingEta = {null, ETA_FIVE_MINUTES, ETA_TEN_MINUTES, "15"};

    /**
     * Each tick adds 1 and reposts itself after 5 ms, so the bar fills after 100 ticks, about half
     * a second of holding. At 100 it sends the cancel request, resets the counter and does not
     * repost.
     */
    private Runnable rotationRunnable = new Runnable() {
        // Progress count from 0 to 100. It lives in the runnable, so it carries over between ticks
        // until a reset.
        int mPgrStatusCancel = 0;

        @Override
        public void run() {
            if (mBtnPressed) {
                if (mPgrStatusCancel < 100) {
                    mPgrStatusCancel++;
                    mPgrCancelService.setProgress(mPgrStatusCancel);
                    mBtnCancelService.postDelayed(rotationRunnable, 5);
                } else {
                    application.reportGoogleAnalyticsEvent("Button", "Button: Cancel Booking RequestFragment");
                    sendCancelRequest();
                    mPgrStatusCancel = 0;
                }
            } else {
                // Release path: the first tick after mBtnPressed turns false clears the count and
                // the bar, and the loop stops.
                mPgrStatusCancel = 0;
                mPgrCancelService.setProgress(0);
            }
        }
    };

    /**
     * Time of the last flipButtonsContainer call, used for its 300 ms debounce.
     */
    private long mLastTimeChatOpened = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // Requests GPS updates every 10 seconds or 10 metres, and only when a GPS provider exists;
        // onDestroy removes the updates.
        if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view may already exist, so it is detached from any old parent
        // before a new one is inflated. If inflation throws, the earlier view is kept and
        // returned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }

        try {
            view = inflater.inflate(R.layout.wait_fragment, container, false);
        } catch (InflateException e) {
            Log.e(TAG, "Error:" + e);
        }

        ((MainActivity) getActivity()).getSupportActionBar().show();

        // The chat button fragment is added only on a fresh creation, through the parent fragment
        // manager rather than the child one.
        if (savedInstanceState == null) {

            if (chatButtonFragment == null)
                chatButtonFragment = new ChatButtonFragment();

            if (mapButtonFragment == null)
                mapButtonFragment = new MapButtonFragment();

            getFragmentManager()
                    .beginTransaction()
                    .add(R.id.buttons_container, chatButtonFragment)
                    .commitAllowingStateLoss();
        }

        buttonsContainer = (FrameLayout) view.findViewById(R.id.buttons_container);
        // Tapping the container swaps between the chat and map buttons and toggles the chat panel.
        buttonsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flipButtonsContainer();
            }
        });

        mMapView = (MapView) view.findViewById(R.id.tracking_map);
        // The MapView needs each lifecycle call forwarded: onCreate here, and onResume, onPause,
        // onDestroy, onLowMemory and onSaveInstanceState below; getMapAsync leads to onMapReady.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        // Assigned before initChat, which reads the booking key from it.
        application = ((SolvovoApplication) getActivity().getApplicationContext());


        application.reportScreenToGoogleAnalytics(TAG);

        mIconFactory = IconFactory.getInstance(application.getApplicationContext());

        isForeground = true;

        chatFragment = new ChatFragment();
        initChat();

        mImgDriverPhoto = (ImageView) view.findViewById(R.id.profile_pic);
        driverNameTxt = (TextView) view.findViewById(R.id.driver_name);
        ratingBar = (RatingBar) view.findViewById(R.id.driverRating);
        carInfo = (TextView) view.findViewById(R.id.driver_car_info);
        platesTxt = (TextView) view.findViewById(R.id.driver_plates);
        securityTxt = (TextView) view.findViewById(R.id.book_code);
        paymentMethod = (TextView) view.findViewById(R.id.wait_payment_method);
        mPgrCancelService = (ProgressBar) view.findViewById(R.id.pgr_cancel_service);
        mTxtCancel = (TypefacedTextView) view.findViewById(R.id.txt_cancel_service);
        mBtnCancelService = (TypefacedButton) view.findViewById(R.id.btn_cancel);
        // A touch listener rather than a click listener, so that press and release can start and
        // stop the hold-to-cancel loop.
        mBtnCancelService.setOnTouchListener(this);
        mTtrCancelButton = (ToolTipRelativeLayout) view.findViewById(R.id.ttr_cancel_button);
        mBtnSuperStarDriver = (Button) view.findViewById(R.id.btn_super_star_driver);
        // When the default display language starts with "en", the super star button gets its
        // English artwork; every other language keeps the default background.
        if (Locale.getDefault().getDisplayLanguage().toLowerCase().startsWith("en")) {
            mBtnSuperStarDriver.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_driver_super_star_en));
        }
        mBtnSuperStarDriver.setOnClickListener(this);
        mSupportFragmentManager = getActivity().getSupportFragmentManager();
        return view;
    }

    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {

        mMap = mapboxMap;
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setLogoEnabled(false);
        mMap.getUiSettings().setAttributionEnabled(false);

        // The day style is used for hours 7 to 17 inclusive; for example, 06:30 and 18:00 both get
        // the night style.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour > 6 && hour < 18)
            mMap.setStyle(getString(R.string.style_solvovo_day));
        else
            mMap.setStyle(getString(R.string.style_solvovo_night));

        SolvovoStore store = application.getSolvovoStore();

        Bundle bundle = getArguments();

        // Without arguments, none of the driver details, markers or share message are set.
        if (bundle != null && !bundle.isEmpty()) {
            mapUrl = bundle.getString("map");

            // Prefers the booking's address coordinates; any exception on that chain, such as a
            // missing booking, falls back to the stored request coordinates.
            try {
                userRequestPosition = new LatLng(application.getBooking().getAddressV2().getLatitude(), application.getBooking().getAddressV2().getLongitude());
            } catch (Exception e) {
                userRequestPosition = new LatLng(store.getRequestLatitude(), store.getRequestLongitude());
            }

            int numRatings = bundle.getInt("num_rating");

            // Hides the rating stars when the driver has 5 or fewer ratings, which includes a
            // missing key, since that reads as 0.
            if (numRatings <= 5) {
                ratingBar.setVisibility(View.INVISIBLE);
            }

            bookingKey = bundle.getString("booking_key");
            driverPhone = bundle.getString("driver_phone");
            String driverName = bundle.getString("driver_name");
            String driverPlates = bundle.getString("plates");
            mUrlDriverPhoto = bundle.getString("driver_picture_url");
            String code = bundle.getString("security_code");
            int eta = bundle.getInt("eta");
            float driverRating = (float) bundle.getDouble("rating");
            String carBrand = bundle.getString("brand");
            String carColor = bundle.getString("color");
            int payment = bundle.getInt("payment_method");

            // Plates of 6 or more characters become the first three, a space and the next three;
            // for example, "ABC1234" shows as "ABC 123", and anything past the sixth character is
            // dropped.
            if (driverPlates != null && driverPlates.length() >= 6) {
                driverPlates = driverPlates.substring(0, 3) + " " + driverPlates.substring(3, 6);
            }
            platesTxt.setText(driverPlates);

            driverNameTxt.setText(driverName);
            ratingBar.setRating(driverRating);
            carInfo.setText(SolvovoApplication.getCountryBehavior(getActivity()).formatCarInformation(StringUtils.uppercaseFirstLetters(carBrand), carColor));
            // The payment argument is used directly as an index into payment_array.
            paymentMethod.setText(getResources().getStringArray(R.array.payment_array)[(payment)]);

            // Only loads photo URLs longer than 3 characters, resized to 70x70 and cropped to a
            // circle, with a placeholder shown meanwhile.
            if ((mUrlDriverPhoto != null) && (mUrlDriverPhoto.length() > 3)) {
                Picasso.with(getActivity()).load(mUrlDriverPhoto).resize(70, 70)
                        .placeholder(R.drawable.profile_pic)
                        .transform(new CircleTransformation())
                        .into(mImgDriverPhoto);
            }

            // Keeps a position already pushed by updateDriverLocation instead of the older one
            // from the arguments.
            if (driverRequestPosition == null) {
                driverRequestPosition = new LatLng(bundle.getDouble("driver_latitude"), bundle.getDouble("driver_longitude"));
            }
            // A super star driver shows the button and immediately opens a non-cancelable dialog
            // with the driver photo.
            if (bundle.getBoolean("tappsista_superstar", false)) {
                mIsDriverASuperStar = true;
                FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
                mBtnSuperStarDriver.setVisibility(View.VISIBLE);
                Bundle b = new Bundle();
                b.putString("driver_picture_url", mUrlDriverPhoto);
                SuperStarDriverDialog fragment = new SuperStarDriverDialog();
                fragment.setArguments(b);
                fragment.setCancelable(false);
                fragment.show(fragmentTransaction, "");
            }
            // Example: eta 1 gives bookingEta[1] = "5", so the snippet reads "<5 min".
            if (ETA_FIVE_MINUTES.equals(bookingEta[eta])){
                etaTime = "<5 min";
            } else if (ETA_TEN_MINUTES.equals(bookingEta[eta])){
                etaTime = "5-10 min";
            }
            // Markers are added only once, so a repeated onMapReady does not duplicate them.
            if (mMarkerDriver == null) {
                addMarkersToMap(bundle);
            }

            securityTxt.setText(code);
            // Built after platesTxt is filled, because getSharingMessage reads the plate text from
            // that view.
            SHARE_MESSAGE = getSharingMessage();
        }
    }

    /**
     * Increments the unread count kept in chatButtonFragment, then shows it on the badge along
     * with the latest message text and a chat icon. It requires chatButtonFragment and its views
     * to exist.
     */
    public void notifyNewChatMessage(String message) {
        int newMessages = chatButtonFragment.newMessages;
        newMessages = newMessages + 1;
        if (newMessages > 0) {
            chatButtonFragment.badge.setTitleText("" + newMessages);
            chatButtonFragment.newMessages = newMessages;
            chatButtonFragment.lastMessage.setText(message);
            chatButtonFragment.lastMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_green, 0, 0, 0);
            chatButtonFragment.badge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only DOWN, UP and CANCEL are handled. DOWN shows the tooltip and progress bar and starts the
        // loop. UP or CANCEL hides them and clears mBtnPressed, which stops the loop on its next tick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            addToolTipView();
            // The first tick runs on a later pass of the message loop and then keeps itself going
            // while the finger stays down.
            view.post(rotationRunnable);
            mBtnCancelService.setVisibility(View.GONE);
            mPgrCancelService.setVisibility(View.VISIBLE);
            mTxtCancel.setVisibility(View.VISIBLE);
            mBtnPressed = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // The tooltip is removed only if it is still on screen.
            if (mToolTipView != null && mToolTipView.isShown()) {
                mToolTipView.remove();
            }
            mPgrCancelService.setProgress(0);
            mBtnCancelService.setVisibility(View.VISIBLE);
            mPgrCancelService.setVisibility(View.GONE);
            mTxtCancel.setVisibility(View.GONE);
            mBtnPressed = false;
        }
        // Returning true consumes every event, so the button keeps receiving the UP or CANCEL that
        // ends the hold.
        return true;
    }


    public void onLocationChanged(Location location) {
        // Keeps only the latest fix; sendCancelRequest is its only reader.
        mLastLocation = location;
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onClick(View view) {
        // Only the super star button is handled, and it reopens the same dialog that onMapReady
        // shows.
        switch (view.getId()) {
            case R.id.btn_super_star_driver:
                FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("driver_picture_url", mUrlDriverPhoto);
                SuperStarDriverDialog fragment = new SuperStarDriverDialog();
                fragment.setArguments(bundle);
                fragment.setCancelable(false);
                fragment.show(fragmentTransaction, "");
                break;
        }
    }

    /**
     * Toggles ChatFragment in fragments_container through the child fragment manager, hiding the
     * cancel button while chat is open. The animations are set before branching, so both adding
     * and removing animate.
     */
    public void showChatFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.drag_bottom, R.anim.drag_top);
        if (!isChatShowing) {
            if (chatFragment == null)
                chatFragment = new ChatFragment();

            mBtnCancelService.setVisibility(View.INVISIBLE);

            transaction.add(R.id.fragments_container, chatFragment).commitAllowingStateLoss();
            isChatShowing = true;
        } else {
            mBtnCancelService.setVisibility(View.VISIBLE);
            transaction.remove(chatFragment).commitAllowingStateLoss();
            isChatShowing = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        isForeground = true;
        // Rebuilds the shared chat listener if it is null, then binds it to the current activity.
        if (MainActivity.chatListener == null) {
            initChat();
        }
        MainActivity.chatListener.setMainActivity(((MainActivity) getActivity()));
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;

        // Clears the controller's receiver when the fragment stops.
        if (controller != null) {
            controller.setReceiver(null);
        }
    }

    @Override
    public void onDestroy() {
        isForeground = false;
        ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time if the host cannot receive the booking cancelled callback used
            // after a successful cancel.
            mCallback = (OnBookingStatusListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnBookingStatusListener");
        }
    }

    /**
     * Places both markers with default icons first, then reuses a cached seasonal icon or starts a
     * download for it. Keys come from getUrlIconKey, for example "trackingmap_user_icon_url". It
     * needs mMap and both positions set.
     */
    private void addMarkersToMap(Bundle bundle) {

        mMarkerUser = getUserMarker(mIconFactory.fromResource(R.drawable.ic_default_user));
        mMarkerDriver = getDriverMarker(mIconFactory.fromResource(R.drawable.ic_default_driver));

        if (mSeasonMarkerUser == null) {
            new DownloadUserMarkerTask().execute(bundle.getString(getUrlIconKey("user")));
        } else {
            mMarkerUser.setIcon(mSeasonMarkerUser);
        }
        String urlIconDriver = bundle.getString(getUrlIconKey("driver"));
        if (mIsDriverASuperStar)
            urlIconDriver = DRIVER_SUPER_STAR_ICON;
        if (mSeasonMarkerDriver == null) {
            new DownloadDriverMarkerTask().execute(urlIconDriver);
        } else {
            mMarkerDriver.setIcon(mSeasonMarkerDriver);
        }
    }

    /**
     * Creates the shared listener with the application context only once, but on every call it
     * points the listener at the current booking key and activity and starts the connection.
     */
    private void initChat() {

        if (MainActivity.chatListener == null)
            MainActivity.chatListener = new ChatListener(getActivity().getApplicationContext());
        MainActivity.chatListener.setChannelBookingKey(application.getBooking().getBookingKey());
        MainActivity.chatListener.setMainActivity((MainActivity) getActivity());
        MainActivity.chatListener.startChatConnection();
    }

    /**
     * Falls back to the booking's map URL when none came in the arguments. With a URL, the format
     * string that includes it is used and " " + URL + "&sh=1" is appended; without one, only the
     * plates are formatted in.
     */
    private String getSharingMessage() {

        if (TextUtils.isEmpty(mapUrl)) {
            mapUrl = application.getBooking().getMapURL();
        }

        String s = !TextUtils.isEmpty(mapUrl)
                ? getResources().getString(R.string.tweetsecurity)
                : getResources().getString(R.string.tweetmsg);
        String driverPlates = platesTxt.getText().toString();
        String shareTweetMessage = String.format(s, driverPlates);
        if (!TextUtils.isEmpty(mapUrl)) {
            shareTweetMessage += " ";
            shareTweetMessage += mapUrl;
            shareTweetMessage += "&sh=1";
        }

        return shareTweetMessage;
    }

    protected void sendCancelRequest() {
        // Dismisses any dialog left from an earlier attempt before showing a new one.
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }
        progress = new ProgressDialog(getActivity());
        progress.setTitle(getResources().getString(R.string.processing));
        progress.setMessage(getResources().getString(R.string.waiting_message));
        progress.show();
        // When the key did not come from the arguments, it is taken from the current booking.
        if (TextUtils.isEmpty(bookingKey)) {
            SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
            bookingKey = application.getBooking().getBookingKey();
        }
        Bundle bundle = new Bundle();
        // These keys and values are passed to the controller as they stand.
        bundle.putString("s13", "bookings/cancel/");
        bundle.putString("s0", bookingKey);
        // Coordinates are added only when a GPS fix has arrived; otherwise the request goes
        // without them.
        if (mLastLocation != null) {
            bundle.putString("latitude", String.valueOf(mLastLocation.getLatitude()));
            bundle.putString("longitude", String.valueOf(mLastLocation.getLongitude()));
        }
        controller = new BookingController(new Handler());
        controller.setReceiver(new ApiResultReceiver.Receiver() {

            @SuppressWarnings("unchecked")
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {

                // The dialog is dismissed for every result code; only codes 1 and 3 do more.
                if (WaitFragment.this.progress != null) {
                    if (WaitFragment.this.progress.isShowing()) {
                        WaitFragment.this.progress.dismiss();
                    }
                }

                switch (resultCode) {

                    // Success: the host is told first, then the saved reasons JSON is parsed.
                    // Reasons whose status list contains 2 are kept, and if at least one remains,
                    // a cancel reason dialog opens with booking_status 2 and the key.
                    case 1:

                        mCallback.onBookingCanceled();
                        if (PrefsManager.getCancellationReasons() != null) {
                            String reasonsFromPrefs  = PrefsManager.getCancellationReasons();
                            Gson gson = new GsonBuilder().create();
                            List<Reason> reasonList = gson.fromJson(reasonsFromPrefs, new TypeToken<List<Reason>>() {
                            }.getType());
                            List<Reason> currentReasonsList = new ArrayList<>();
                            for(Reason reason : reasonList) {
                                List<Integer> reasonsStatus = reason.getBookingStatusList();
                                if(reasonsStatus.contains(2))
                                    currentReasonsList.add(reason);
                            }
                            if(currentReasonsList.size() >= 1){
                                FragmentTransaction ft = mSupportFragmentManager.beginTransaction();
                                Bundle bundle = new Bundle();
                                bundle.putInt("booking_status", 2);
                                bundle.putString("booking_key", bookingKey);
                                CancelServiceDialog fragment = new CancelServiceDialog();
                                fragment.setArguments(bundle);
                                fragment.setCancelable(false);
                                fragment.show(ft, "");
                            }
                        }
                        break;

                    case 3:
                        // Code 3 shows a network error alert.
                        AlertDialogManager.showInformativeAlert(getActivity(), getResources().getString(R.string.network_error), getResources().getString(R.string.connectionerror));
                        break;
                }
            }
        });

        // The chat is closed before the request is sent, whatever its outcome.
        finishChat();
        controller.cancelBooking(bundle);
    }

    /**
     * Uses the booking's address as the title, or an empty title when that chain throws
     * NullPointerException.
     */
    private Marker getUserMarker(Icon descriptor) {

        String title = "";
        try {
            title = application.getBooking().getAddressV2().getAddress();
        } catch (NullPointerException npe) {
            Log.d(TAG, "The booking was canceled");
        }

        return mMap.addMarker(new MarkerOptions().position(userRequestPosition)
                .title(title)
                .icon(descriptor));
    }

    /**
     * Titled "ETA", with etaTime as the snippet, which is null when the eta index matched neither
     * constant.
     */
    private Marker getDriverMarker(Icon descriptor) {
        return mMap.addMarker(new MarkerOptions().position(driverRequestPosition)
                .title("ETA")
                .icon(descriptor)
                .snippet(etaTime));
    }

    /**
     * Called from the download tasks' background threads. Any failure to open or decode returns
     * null, and the stream is closed in the finally block whenever it was opened.
     */
    private Icon downloadMarkerIcon(String url) {

        Icon icon = null;
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            icon = mIconFactory.fromBitmap(bitmap);
        } catch (Exception e) {
            Log.e(TAG, "error loading asset");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "error closing asset stream");
                }
            }
        }
        return icon;

    }

    /**
     * Clears the shared message list, sends the close message and disconnects, creating the
     * listener first if it is null.
     */
    public void finishChat() {
        if (MainActivity.chatListener == null) {
            initChat();
        }
        MainActivity.chatListener.listMessageChat.clear();
        MainActivity.chatListener.sendCloseChatMessage();
        MainActivity.chatListener.disconnectChat();
    }

    /**
     * The position is always stored, even while chat is showing, so later refits use it. The UI
     * work goes through runOnUiThread, and exceptions, such as a missing activity, are only
     * logged.
     */
    public void updateDriverLocation(final LatLng latLng) {
        try {
            driverRequestPosition = latLng;
            if (!mShowingChat) {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (mMarkerDriver != null) {
                            WaitFragment.animateMarker(mMarkerDriver, driverRequestPosition, new LatLngInterpolator.Linear());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The refit runs 4 seconds after the animation starts and is
                                    // skipped if chat opened or the fragment was detached in the
                                    // meantime.
                                    updateCamera();
                                }
                            }, CAMERA_UPDATE_DELAY);
                        }
                    }
                });
            }

        } catch (Exception e) {
            Log.d(TAG, "Error: " + e);
        }
    }

    /**
     * Fits the camera to show both the user request point and the driver, with 150 as the padding
     * argument.
     */
    private void updateCamera() {

        if (!mShowingChat && isAdded()) {
            final LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            bounds.include(userRequestPosition);
            bounds.include(driverRequestPosition);
            int paddingInDp = 150;
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), paddingInDp));
        }
    }

    /**
     * Animates the marker's "position" property from its current value to finalPosition over 5
     * seconds, with each frame's LatLng produced by the given interpolator.
     */
    static void animateMarker(final Marker marker, final LatLng finalPosition, final LatLngInterpolator latLngInterpolator) {
        TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {

            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return latLngInterpolator.interpolate(fraction, startValue, endValue);
            }
        };
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");
        ObjectAnimator animator = ObjectAnimator.ofObject(marker, property, typeEvaluator, finalPosition);
        animator.setDuration(UPDATE_DRIVER_DELAY);
        animator.start();
    }

    /**
     * Reloads the chat list and requires chatFragment, which onCreateView creates.
     */
    public void updateChatMessages() {
        chatFragment.loadChatAdapter();
    }


    /**
     * Calls within 300 ms of the previous call are ignored but still move the timestamp. For
     * example, taps at 0, 200 and 450 ms act only on the first, because each gap measured from the
     * previous tap is under 300 ms.
     */
    public void flipButtonsContainer() {

        long now = System.currentTimeMillis();
        long SHOW_CHAT_DELAY = 300;

        if (now - mLastTimeChatOpened < SHOW_CHAT_DELAY) {
            mLastTimeChatOpened = now;
            return;
        }

        mLastTimeChatOpened = now;

        if (!mShowingChat) {
            if (mapButtonFragment == null)
                mapButtonFragment = new MapButtonFragment();

            // Shows the map button in place of the chat button and pushes the swap onto the back
            // stack.
            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.drag_bottom, R.anim.drag_top)
                    .replace(R.id.buttons_container, mapButtonFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();

            mShowingChat = true;

        } else {

            if (chatButtonFragment == null)
                chatButtonFragment = new ChatButtonFragment();

            getFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.drag_bottom, R.anim.drag_top)
                    .replace(R.id.buttons_container, chatButtonFragment)
                    .addToBackStack(null)
                    .commit();

            mShowingChat = false;
        }
        // Posted so that the chat panel toggles after the button swap, keeping the two in step.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                application.reportGoogleAnalyticsEvent("Button", "Button: Chat WaitFragment");
                showChatFragment();
            }
        });

    }

    /**
     * Same as a container tap: swaps the buttons and toggles the chat panel.
     */
    public void showChatFragmentButton() {
        flipButtonsContainer();
    }

    public static String getUrlIconKey(String type) {
        // For example, "driver" gives "trackingmap_driver_icon_url", the argument key for that
        // marker's icon URL.
        return "trackingmap_" + type + "_icon_url";
    }

    private void addToolTipView() {

        // Removes a visible tooltip first, so repeated presses never stack tooltips.
        if (mToolTipView != null && mToolTipView.isShown()) {
            mToolTipView.remove();
        }

        // create ToolTip
        ToolTip toolTip = new ToolTip()
                .withText(getString(R.string.hold_to_cancel))
                .withColor(getResources().getColor(R.color.red_transparent))
                .withShadow(true);
        mToolTipView = mTtrCancelButton.showToolTipForView(toolTip, mBtnCancelService);
    }

    private class DownloadDriverMarkerTask extends AsyncTask<String, Void, Icon> {

        public DownloadDriverMarkerTask() {
        }

        @Override
        protected Icon doInBackground(String... urls) {
            return downloadMarkerIcon(urls[0]);
        }


        @Override
        protected void onPostExecute(Icon iconResult) {
            // A failed download leaves the default icon; a success is cached so that
            // addMarkersToMap reuses it without downloading again.
            if (iconResult != null) {
                mSeasonMarkerDriver = iconResult;
                mMarkerDriver.setIcon(mSeasonMarkerDriver);
            }
        }
    }

    private class DownloadUserMarkerTask extends AsyncTask<String, Void, Icon> {

        public DownloadUserMarkerTask() {
        }

        @Override
        protected Icon doInBackground(String... urls) {
            return downloadMarkerIcon(urls[0]);
        }

        @Override
        protected void onPostExecute(Icon iconResult) {

            // Runs only with a position and a map. It then zooms to the user marker at level 18,
            // even when the icon download failed.
            if ((userRequestPosition != null) && (mMap != null)) {
                if (iconResult != null) {
                    mSeasonMarkerUser = iconResult;
                    try {
                        mMarkerUser.setIcon(mSeasonMarkerUser);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.setString(TAG, "DownloadUserMarkerTask " + e.getMessage());
                    }
                }
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMarkerUser.getPosition(), 18));

            }
        }
    }

    /**
     * The host activity receives the cancellation callback here, along with the sharing callbacks
     * of the parent interface.
     */
    public interface OnBookingStatusListener extends ShareAppFragment.OnSharingAppListener {
        void onBookingCanceled();
    }

    /**
     * Created once, so later calls reuse the plates captured in its first arguments.
     */
    public ShareInfoDialog shareInfoDialog;

    /**
     * Hides the super star button, the button container and the cancel button, then replaces
     * whatever fills fragments_container, chat included. That is why isChatShowing is reset
     * afterwards, and an IllegalStateException from the commit is only printed.
     */
    public void showShareInfoFragment() {

        mBtnSuperStarDriver.setVisibility(View.INVISIBLE);
        buttonsContainer.setVisibility(View.GONE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);

        Bundle bundle = new Bundle();
        bundle.putString("view_title", getResources().getString(R.string.share_info));

        if (application.haveBooking()) {
            String driverPlates = application.getBooking().getDriver().getPlates();
            if (!TextUtils.isEmpty(driverPlates))
                bundle.putString("driver_plates", driverPlates);
        }

        if (shareInfoDialog == null) {
            shareInfoDialog = new ShareInfoDialog();
            shareInfoDialog.setArguments(bundle);
        }

        mBtnCancelService.setVisibility(View.INVISIBLE);

        try {
            transaction.replace(R.id.fragments_container, shareInfoDialog).commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        isChatShowing = false;
    }
}
