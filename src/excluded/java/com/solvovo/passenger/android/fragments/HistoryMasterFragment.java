/*
 * Shows the passenger's past bookings in an expandable list with two groups, today and before, and
 * passes a tapped booking to the host activity. onCreate starts an asynchronous Retrofit request.
 * Its callback turns each Booking into a BookingV2 and stores them in mUserHistory. If the
 * fragment is attached, it then builds the static header and child collections and installs the
 * adapter; onCreateView does the same build when the history is already loaded. A child click is
 * mapped back to an index in mUserHistory and sent through OnHeadlineSelectedListener, and a
 * failed request shows a dialog whose OK button retries.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.adapter.ExpandableListAdapter;
import com.solvovo.passenger.android.entities.AddressV2;
import com.solvovo.passenger.android.entities.Booking;
import com.solvovo.passenger.android.entities.BookingV2;
import com.solvovo.passenger.android.entities.DriverV2;
import com.solvovo.passenger.android.services.IUserHistoryService;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.BookingsDataSource;
import com.solvovo.passenger.android.util.UserHistoryItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryMasterFragment extends Fragment implements ExpandableListView.OnChildClickListener {
    private static final String TAG = HistoryMasterFragment.class.getSimpleName();

    private SolvovoApplication mApplication;

    /**
     * Set in onAttach from the host activity, so the fragment must be attached before onChildClick
     * can report a selection.
     */
    private OnHeadlineSelectedListener mCallback;
    private ExpandableListView mLvtExpandable;

    /**
     * Null until the request completes, then a list: empty for an unsuccessful or empty response,
     * otherwise in server order minus bookings whose date failed to parse. onChildClick indexes
     * straight into it.
     */
    private List<BookingV2> mUserHistory;
    /**
     * Uses English month abbreviations whatever the device locale, a 24-hour clock and three
     * spaces between date and time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yy   HH:mm", Locale.US);
    /**
     * Static, so every instance of this fragment shares it. updateBookingHistory replaces both
     * collections on each run, and the adapter and onChildClick read them. The keys are the two
     * header strings.
     */
    private static HashMap<String, List<UserHistoryItem>> listDataChild;
    private static List<String> listDataHeader;
    private ProgressBar mProgressBar;
    private TypefacedTextView mTxtEmptyList;

    // Container Activity must implement this interface
    public interface OnHeadlineSelectedListener {
        void onArticleSelected(BookingV2 bookingV2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getActivity is non-null here. The application must be
        // set before getUserHistory, which reads its Retrofit helper and store.
        mApplication = (SolvovoApplication) getActivity().getApplication();
        mApplication.reportScreenToGoogleAnalytics(TAG);
        getUserHistory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_history, container,
                false);

        mLvtExpandable = (ExpandableListView) rootView.findViewById(R.id.lvt_bookings);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.pgb_user_history);
        mTxtEmptyList = (TypefacedTextView) rootView.findViewById(R.id.txt_empty_list);

        // This branch runs only when the history arrived before the view was created, for example
        // when the view is recreated. With no response yet, the progress bar stays visible until
        // the callback runs.
        if(mUserHistory != null){
            mProgressBar.setVisibility(View.GONE);
            mTxtEmptyList.setVisibility(mUserHistory.size() > 0 ? View.GONE : View.VISIBLE);
            if(mUserHistory.size() > 0){
                updateBookingHistory();
                setExpandableList();
            }
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (OnHeadlineSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    /**
     * Set and update the list adapter
     */
    private void setExpandableList() {
        // A new adapter is built from the static collections on each call, so updateBookingHistory
        // must run first for it to show current data.
        ExpandableListAdapter listAdapter = new ExpandableListAdapter(getContext(), listDataHeader, listDataChild);
        mLvtExpandable.setAdapter(listAdapter);
        mLvtExpandable.setOnChildClickListener(this);
        // updateBookingHistory always adds exactly two headers, so group indexes 0 and 1 are in
        // range even when a group has no children.
        mLvtExpandable.expandGroup(0);
        mLvtExpandable.expandGroup(1);
    }

    /**
     * Prepare the list data and add the current bookings in memory
     * to the list adapter.
     */
    private void updateBookingHistory(){
        // Both collections are created anew, so repeated calls replace the groups rather than
        // append to them.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<UserHistoryItem>>();

        String title = getResources().getString(R.string.history_today);
        listDataHeader.add(title);

        title = getResources().getString(R.string.history_before);
        listDataHeader.add(title);

        List<UserHistoryItem> today = new ArrayList<>();
        List<UserHistoryItem> before = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        for (BookingV2 booking : mUserHistory) {
            // The same Calendar is reused for every booking; setTime resets it each time, so the
            // five-hour shift does not pile up.
            cal.setTime(booking.getDate());
            // The booking time is moved back five hours before both the today check and the
            // displayed text. For example, a booking stamped 03:00 becomes 22:00 on the previous
            // day and lands in the before group.
            cal.add(Calendar.HOUR, -5);
            Date fiveHoursBack = cal.getTime();
            // DateUtils.isToday compares against the current day in the device's default time
            // zone.
            if(DateUtils.isToday(fiveHoursBack.getTime())) {
                today.add(new UserHistoryItem( booking.getAddressV2().getAddress(), sdf.format(fiveHoursBack),
                        booking.getDriver().getDriverPicture()));
            }else{
                before.add(new UserHistoryItem( booking.getAddressV2().getAddress(), sdf.format(fiveHoursBack),
                        booking.getDriver().getDriverPicture()));
            }
        }

        // Within each group, items keep the order they have in mUserHistory.
        listDataChild.put(listDataHeader.get(0), today);
        listDataChild.put(listDataHeader.get(1), before);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Children of the second group are offset by the size of today's group to get an index
        // into mUserHistory. With three items today, child 2 of the before group selects index 5;
        // a group 0 child position is used unchanged.
        if(groupPosition!= 0){
            childPosition += listDataChild.get(getResources().getString(R.string.history_today)).size();
        }
        mCallback.onArticleSelected(mUserHistory.get(childPosition));
        mLvtExpandable.setItemChecked(childPosition, true);
        // Returning false reports the click as not handled by this listener.
        return false;
    }

    /**
     * Consumes the WS of the user's bookings history
     */
    private void getUserHistory(){
        // The call sends the stored passenger key along with two fixed path values.
        IUserHistoryService userHistoryService = mApplication.getRetrofitHelper().create(IUserHistoryService.class);
        Call<List<Booking>> userHistory = userHistoryService.getUserHistory("bookings", "history",
                mApplication.getSolvovoStore().getPassengerKey());
        userHistory.enqueue(new Callback<List<Booking>>() {
            @Override
            public void onResponse(Call<List<Booking>> call, Response<List<Booking>> response) {
                mProgressBar.setVisibility(View.GONE);
                mTxtEmptyList.setVisibility(View.GONE);
                // isSuccessful is checked first, so body() is read only for a successful response.
                // An unsuccessful or empty result still sets mUserHistory to an empty list, so a
                // recreated view shows the empty text instead of the progress bar.
                if (!response.isSuccessful() || response.body().size() <= 0) {
                    mUserHistory = new ArrayList<>();
                    mTxtEmptyList.setVisibility(View.VISIBLE);
                    return;
                }
                List<Booking> bookingsList = response.body();
                mUserHistory = new ArrayList<>();
                for (Booking booking : bookingsList) {
                    DriverV2 driver = new DriverV2(booking.getDriverName(), booking.getDriverPhoto(),
                            booking.getPlates(), booking.getCellphone());
                    driver.setDriverCar(booking.getModel());
                    AddressV2 address = new AddressV2(booking.getAddress(), booking.getCity(),
                            booking.getCountry(), booking.getNeighborhood(), booking.getState(),
                            new LatLng(Double.parseDouble(booking.getLatitude()), Double.parseDouble(booking.getLongitude())));
                    BookingV2 tempBooking = new BookingV2();
                    tempBooking.setAddress(address);
                    tempBooking.setBooking_key(booking.getBookingKey());
                    tempBooking.setStatus(booking.getBookingStatus());
                    tempBooking.setDriver(driver);
                    // A rating of zero or less is not copied, so BookingV2 keeps its own default.
                    if(booking.getRating() > 0)
                        tempBooking.setRating(booking.getRating());
                    try {
                        // If the date fails to parse, the booking is skipped.
                        tempBooking.setDate(BookingsDataSource.formatStringDate(booking.getDate()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        continue;
                    }
                    mUserHistory.add(tempBooking);
                }
                // updateBookingHistory reads resources, so the list is built only while attached.
                // Otherwise mUserHistory is kept and onCreateView builds the list later.
                if(isAdded()){
                    updateBookingHistory();
                    setExpandableList();
                }
            }

            @Override
            public void onFailure(Call<List<Booking>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                // The dialog needs an activity context, so nothing is shown once the fragment is
                // detached; the progress bar is hidden in either case.
                if(getActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.connection_error)
                            .setMessage(R.string.the_internet_connection_appears_to_be_offline)
                            .setCancelable(true).setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int id) {
                            d.cancel();
                            // Retrying enqueues a fresh request with a new callback; the progress
                            // bar is not shown again while it runs.
                            getUserHistory();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });
    }
}
