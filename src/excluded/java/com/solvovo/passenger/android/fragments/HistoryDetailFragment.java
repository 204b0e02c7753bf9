/*
 * Shows one past booking, built from the fragment arguments, and lets the user call the driver,
 * rate a booking that has no rating yet, or request a new booking at the same address. onAttach
 * takes the host activity as both listener interfaces. onCreateView binds the views, creates the
 * local data sources and a BookingController that reports back to onReceiveResult. onStart turns
 * the arguments into mCurrentBooking and fills the views. A re-request goes from the button to a
 * confirmation dialog, then to requestBooking, which sends a parameter Bundle and arms a 10-second
 * alert. When a result with code 1 arrives, the position and booking are saved locally and the new
 * booking is handed to the activity.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.controllers.BookingController;
import com.solvovo.passenger.android.entities.AddressV2;
import com.solvovo.passenger.android.entities.BookingV2;
import com.solvovo.passenger.android.entities.Criteria;
import com.solvovo.passenger.android.entities.DriverV2;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.util.AlertDialogManager;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.BookingsDataSource;
import com.solvovo.passenger.android.util.PositionsDataSource;

/**
 * This fragment shows the detail of a history booking given in its arguments. A new booking can be requested
 */
public class HistoryDetailFragment extends BaseFragment implements View.OnClickListener, ApiResultReceiver.Receiver {

    /**
     * Used as the screen name reported to Google Analytics.
     */
    private static final String TAG = HistoryDetailFragment.class.getSimpleName();

    private BookingsDataSource mBookingData;
    private PositionsDataSource mPositionsData;
    private OnDetailListener mListener;
    private BookingController mController;
    private BookingV2 mCurrentBooking;
    private GPSMapFragment.OnRequestListener mCallback;
    private SolvovoApplication mApplication;
    /**
     * Payment type normalized in onCreateView; requestBooking uses it to choose the payment
     * parameter, and onReceiveResult copies it into the new booking.
     */
    private int mPaymentMethodType;
    /**
     * Set true by every incoming result and reset after a request is sent; the delayed check in
     * requestBooking reads it to decide whether to show the failure alert.
     */
    private boolean mIsRequestReceived;
    private SolvovoStore mStore;

    /**
     * These views are filled by HistoryDetailFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.clickedLayout)
    RelativeLayout mLayout;
    @BindView(R.id.historyStatus)
    TextView mTxtStatus;
    @BindView(R.id.historyAddress)
    TextView mTxtAddress;
    @BindView(R.id.historyPlates)
    TextView mTxtPlates;
    @BindView(R.id.lbl_plates)
    TextView mLblPlates;
    @BindView(R.id.historyDriver)
    TextView mTxtDriverName;
    @BindView(R.id.lbl_driver_name)
    TextView mLblDriverName;
    @BindView(R.id.historyPhone)
    TextView mTxtDriverPhone;
    @BindView(R.id.lbl_phone)
    TextView mLblDriverPhone;
    @BindView(R.id.historyRating)
    RatingBar mRatingBar;
    @BindView(R.id.lbl_rating)
    TextView mLblRatingBar;
    @BindView(R.id.btnHistoryRequest)
    TypefacedButton mBtnRequestTaxi;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        View v = inflater.inflate(R.layout.history_detail, container, false);
        // Binding must happen before any bound field is used below, otherwise the listener calls
        // would hit null fields.
        ButterKnife.bind(this, v);

        mApplication = (SolvovoApplication) getActivity().getApplication();
        mApplication.reportScreenToGoogleAnalytics(TAG);
        mStore = mApplication.getSolvovoStore();
        mBtnRequestTaxi.setOnClickListener(this);
        mTxtDriverPhone.setOnClickListener(this);
        v.findViewById(R.id.btnHistoryRequest).setOnClickListener(this);

        mPositionsData = new PositionsDataSource(this.getActivity());
        mBookingData = new BookingsDataSource(this.getActivity());
        // new Handler() attaches to the looper of the calling thread, here the UI thread; it is
        // handed to the controller that reports to this fragment.
        mController = new BookingController(new Handler());
        // Results from the controller arrive in onReceiveResult.
        mController.setReceiver(this);

        mPaymentMethodType = PrefsManager.getDefaultPaymentMethodType();
        // -1 means no stored default and is treated as type 0; for type 0, requestBooking adds no
        // payment parameter.
        if(mPaymentMethodType == -1) {
            mPaymentMethodType = 0;
        }

        // A stored type 2 is sent as 3; for example, 2 becomes 3, so requestBooking takes the
        // branch that puts y8 and the booking records type 3.
        if (mPaymentMethodType == 2) {
            mPaymentMethodType = 3;
        }

        return v;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        try {
            // The host activity must implement both OnDetailListener and
            // GPSMapFragment.OnRequestListener; if either cast fails, a ClassCastException is
            // rethrown.
            mListener = (OnDetailListener) activity;
            mCallback = (GPSMapFragment.OnRequestListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnRequestListener");
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so the booking is rebuilt from the arguments each time; without
        // arguments, mCurrentBooking stays null and the views are not filled.
        Bundle extras = getArguments();

        if (extras != null) {
            // getInt returns 0 when the key is absent, so a booking without a rating argument
            // counts as unrated.
            int rating = extras.getInt(DetailsKeys.ARG_RATING);

            // Only unrated bookings make the whole layout clickable, which routes a tap to
            // onRatingComment in onClick.
            if (rating <= 0) {
                mLayout.setClickable(true);
                mLayout.setOnClickListener(this);
            }
            mCurrentBooking = new BookingV2();
            mCurrentBooking.setBooking_key(extras.getString(DetailsKeys.ARG_BOOKING_KEY));
            mCurrentBooking.setRating(rating);
            mCurrentBooking.setStatus(extras.getInt(DetailsKeys.ARG_STATUS));
            AddressV2 address = extras.getParcelable(DetailsKeys.ARG_BOOKING_ADDRESS);
            mCurrentBooking.setAddress(address);

            // Constructor arguments are, in order: driver name, photo, plates and phone, all taken
            // from the argument keys.
            DriverV2 driverV2 = new DriverV2(extras.getString(DetailsKeys.ARG_DRIVER), extras.getString(DetailsKeys.ARG_DRIVER_PHOTO),
                    extras.getString(DetailsKeys.ARG_PLATES), extras.getString(DetailsKeys.ARG_PHONE));

            mCurrentBooking.setDriver(driverV2);
            updateArticleView();
        }
    }

    /**
     * Updates the views with the details of the current booking
     */
    private void updateArticleView() {

        // Statuses 6, 7 and 8 have no driver details to show
        if (mCurrentBooking.getStatus() == 6 || mCurrentBooking.getStatus() == 7 || mCurrentBooking.getStatus() == 8) {
            mTxtPlates.setVisibility(View.GONE);
            mLblPlates.setVisibility(View.GONE);
            mTxtDriverName.setVisibility(View.GONE);
            mLblDriverName.setVisibility(View.GONE);
            mTxtDriverPhone.setVisibility(View.GONE);
            mLblDriverPhone.setVisibility(View.GONE);
            mRatingBar.setVisibility(View.GONE);
            mLblRatingBar.setVisibility(View.GONE);
        }

        // Status 3 keeps the driver rows but hides the rating row.
        if(mCurrentBooking.getStatus() == 3) {
            mRatingBar.setVisibility(View.GONE);
            mLblRatingBar.setVisibility(View.GONE);
        }

        mTxtStatus.setText(getStatusResString(mCurrentBooking.getStatus()));
        String address = mCurrentBooking.getAddressV2().getAddress();
        mTxtAddress.setText(address);
        mTxtPlates.setText(mCurrentBooking.getDriver().getPlates());
        mTxtDriverName.setText(mCurrentBooking.getDriver().getDriverName());
        mTxtDriverPhone.setText(mCurrentBooking.getDriver().getDriverPhone());
        mRatingBar.setRating(mCurrentBooking.getRating());

        // The re-request button is hidden when the address is empty or contains "elijo" in any
        // letter case.
        if (TextUtils.isEmpty(address) || address.toLowerCase().contains("elijo")) {
            mBtnRequestTaxi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; clickedLayout taps only arrive for unrated bookings, since onStart
        // registers that listener only when rating <= 0.
        switch (v.getId()) {
            case R.id.historyPhone:
                mListener.onCallDriver(mCurrentBooking.getDriver().getDriverPhone());
                break;
            case R.id.clickedLayout:
                mListener.onRatingComment(mCurrentBooking);
                break;
            case R.id.btnHistoryRequest:
                showRequestServiceDialog(mCurrentBooking);
                break;
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // Any result code, including unhandled ones, marks the request as answered, so the
        // 10-second alert from requestBooking stays hidden.
        mIsRequestReceived = true;

        switch (resultCode) {
            case 1:

                // With a voucher error, the activity is told the restriction code and nothing is
                // saved.
                if(resultData.containsKey("v_error")) {
                    mCallback.onVoucherRestriction(resultData.getInt("v_error"));
                    break;
                }

                // Missing coordinates default to "0"; Double.valueOf throws NumberFormatException
                // if the string is not numeric.
                String latitude = resultData.getString("s3", "0");
                String longitude = resultData.getString("s4", "0");
                LatLng coordinates = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));

                // The address fields are read under the same s-keys that requestBooking used to
                // send them (s1, s5 to s8).
                AddressV2 addressV2 = new AddressV2(resultData.getString("s1"));
                addressV2.setNeighborhood(resultData.getString("s5"));
                addressV2.setCity(resultData.getString("s6"));
                addressV2.setState(resultData.getString("s7"));
                addressV2.setCountryCode(resultData.getString("s8"));
                addressV2.setCoordinates(coordinates);

                BookingV2 bookingV2 = new BookingV2(resultData.getString("s0"));
                bookingV2.setTimer(resultData.getInt("timer"));
                bookingV2.setAddress(addressV2);
                bookingV2.setDestination(resultData.getString("p15"));
                bookingV2.setCode(resultData.getString("p29"));
                // Payment type comes from the normalized field, not from the response; the taxi
                // type is fixed at 1.
                bookingV2.setPaymentMethod(mPaymentMethodType);
                bookingV2.setTaxiType(1);
                bookingV2.setVoucherKey(resultData.getString("y8"));

                if (resultData.getBoolean("p32")) {
                    bookingV2.setRushHour(true);
                }

                mApplication.setBookingTimeout(resultData.getInt("p31"));

                // Each data source is opened only around its single write and then closed.
                mPositionsData.open();
                mPositionsData.savePosition(coordinates.getLatitude(), coordinates.getLongitude(),
                        resultData.getString("s1"),
                        resultData.getString("s5"),
                        resultData.getString("s6"),
                        resultData.getString("s7"),
                        resultData.getString("s8"),
                        1L);
                mPositionsData.close();

                mBookingData.open();
                long userId = mStore.getUserId();
                // The row id returned by the insert is stored both on the booking and in the store
                // as the current booking id.
                long insertId = mBookingData.saveBooking(bookingV2, userId);
                mBookingData.close();

                bookingV2.saveLastInsertId(insertId);
                mStore.storeBookingId(insertId);

                // The activity is notified only after the position and booking have been saved
                // locally.
                mCallback.onRequestSelected(bookingV2);
                break;
            case 3:

                // The toast text wraps the error code in parentheses; for example, error_code 42
                // gives "(42)".
                String message = "(";
                if (resultData.containsKey("error_code")) {
                    message = message + resultData.get("error_code");
                    message = message + ")";
                }

                // The result may arrive after the fragment was detached; getActivity and
                // getResources are only used while it is still added.
                if (!isAdded()) {
                    break;
                }

                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                AlertDialogManager.showInformativeAlert(this.getActivity(),
                        getResources().getString(R.string.map_request_title),
                        getResources().getString(R.string.map_creation_error));

                break;
        }
    }

    private void showRequestServiceDialog(final BookingV2 booking) {

        mApplication.reportGoogleAnalyticsEvent("Event", "Event: Request taxi again alert");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(getResources().getString(R.string.details));
        alertDialogBuilder.setMessage(getResources().getString(R.string.request_address) + " " + booking.getAddressV2().getAddress() + " " + getResources().getString(R.string.asktobook));

        alertDialogBuilder.setPositiveButton(R.string.accept,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    mApplication.reportGoogleAnalyticsEvent("Event", "Event: Yes request taxi again");
                    dialog.dismiss();
                    // The dialog is dismissed before the request starts; the request itself
                    // reports back through onReceiveResult.
                    requestBooking(booking);
                }
            });

        alertDialogBuilder.setNegativeButton(R.string.close,

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mApplication.reportGoogleAnalyticsEvent("Event", "Event: Cancel request taxi again");
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void requestBooking(BookingV2 booking) {

        Bundle params = new Bundle();
        // s13 holds the API path; the address values go under the same keys that onReceiveResult
        // reads back.
        params.putString("s13", "bookings/");
        params.putString("s6", booking.getAddressV2().getCity());
        params.putString("s8", booking.getAddressV2().getCountryCode());
        params.putString("s5", booking.getAddressV2().getNeighborhood());
        params.putString("s7", booking.getAddressV2().getState());
        params.putString("s2", mStore.getPassengerKey());
        params.putString("s1", booking.getAddressV2().getAddress());
        // Coordinates are sent as strings; onReceiveResult parses the returned strings back with
        // Double.valueOf.
        params.putString("s3", String.valueOf(booking.getAddressV2().getLatitude()));
        params.putString("s4", String.valueOf(booking.getAddressV2().getLongitude()));
        params.putString("app_version", mApplication.applicationVersionName());

        String destination = booking.getDestination();

        // A destination is added only when the history booking has a non-empty one.
        if (!TextUtils.isEmpty(destination)) {
            params.putString("p15", destination);
        }
        params.putInt("s10", 1);

        // Exactly one payment parameter is added, chosen by the normalized type; type 0 adds none.
        if (mPaymentMethodType == 3) { // == Voucher
            params.putInt("y8", 3);
        } else if (mPaymentMethodType == 4) {
            params.putInt("y9", 4);
        } else if (mPaymentMethodType == 1) { // == Credit card
            params.putInt("cc", PrefsManager.getDefaultPaymentMethodId());
        } else if (mPaymentMethodType == 5) { // == Daviplata
            params.putString("daviplata_key", "5");
        }

        // A recipient is sent, together with the messaging flag, only when it is longer than three
        // characters.
        if(booking.getRecipient() != null && booking.getRecipient().length() > 3) {
            params.putString("messaging", "1");
            params.putString("recipientName", booking.getRecipient());
        }

        // Adds the selected special service criteria
        if(mApplication.getBooking().getSpecialServices() != null) {
            String criterias = "";
            for(Criteria c : mApplication.getBooking().getSpecialServices())
                if(c.isSelected())
                    criterias += c.getId() + ",";
            if(!TextUtils.isEmpty(criterias))
                params.putString("criteria", criterias);
        }

        mController.createBooking(params);

        mIsRequestReceived = false;

        final Handler handler = new Handler();
        // After 10 seconds the alert shows only if no result has arrived and the fragment is still
        // added, so it never touches a detached fragment's resources.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mIsRequestReceived && isAdded()) {
                    AlertDialogManager.showInformativeAlert(HistoryDetailFragment.this.getActivity(), getResources().getString(R.string.map_request_title),
                            getResources().getString(R.string.map_creation_error));
                }
            }
        }, 10000);
    }

    /**
     * Implemented by the host activity: onRatingComment gets the unrated booking, and onCallDriver
     * gets the driver's phone text.
     */
    public interface OnDetailListener {

        void onRatingComment(BookingV2 booking);

        void onCallDriver(String phone);
    }

    /**
     * Argument keys that the caller must put in the fragment's Bundle; onStart reads all eight of
     * them.
     */
    public class DetailsKeys {
        public static final String ARG_BOOKING_KEY = "booking_key";
        public static final String ARG_RATING = "rating";
        public static final String ARG_STATUS = "status";
        public static final String ARG_BOOKING_ADDRESS = "booking_address";
        public static final String ARG_DRIVER = "driver";
        public static final String ARG_DRIVER_PHOTO = "driver_photo";
        public static final String ARG_PLATES = "plates";
        public static final String ARG_PHONE = "phone";
    }

}
