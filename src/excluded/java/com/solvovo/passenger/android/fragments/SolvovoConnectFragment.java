/*
 * Lists nearby drivers for the user's position and sends a direct invitation to the one the
 * passenger picks. On view creation it reads the coordinates from the arguments and fetches
 * drivers with a Retrofit call; the SearchView then filters the list by plate text. Choosing a
 * driver and payment method calls sendDirectInvitation, which goes through
 * DirectInvitationsManager. createdDirectInvitation then starts a CountDownTimer that polls the
 * invitation status every 5000 ms for up to 120000 ms, and statusChangedDirectInvitation acts on
 * each status. A single progress dialog is shared by these stages, and an accepted invitation
 * replaces this fragment with ShareDirectInvitationFragment.
 */
package com.solvovo.passenger.android.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.adapter.ConnectDriverAdapter;
import com.solvovo.passenger.android.entities.CloseDriversResponse;
import com.solvovo.passenger.android.entities.DirectInvitationStatusResponse;
import com.solvovo.passenger.android.entities.Driver;
import com.solvovo.passenger.android.entities.NewPaymentMethod;
import com.solvovo.passenger.android.listeners.OnDirectInvitationCreatedListener;
import com.solvovo.passenger.android.listeners.OnDirectInvitationListener;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.services.IDirectInvitation;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.AlertDialogManager;
import com.solvovo.passenger.android.util.DirectInvitationsManager;
import com.solvovo.passenger.android.util.WrapContentLinearLayoutManager;
import com.solvovo.solvovo.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SolvovoConnectFragment extends Fragment implements SearchView.OnQueryTextListener,
    OnDirectInvitationListener, OnDirectInvitationCreatedListener {

  private static final String TAG = SolvovoConnectFragment.class.getSimpleName();

  /**
   * Status codes matched against getStatus() in statusChangedDirectInvitation; any other value
   * matches no case, so polling just goes on.
   */
  public static final int PENDING = 1;
  public static final int ACCEPTED = 2;
  public static final int REJECTED = 3;
  public static final int FAILED = 4;
  public static final int EXPIRED = 5;

  // Start time and count down time (in milliseconds)
  private final static long STARTING_TIME = 120000;

  /**
   * Filled by ButterKnife.bind in onCreateView, through SolvovoConnectFragment_ViewBinding.
   */
  @BindView(R.id.rcv_drivers) RecyclerView mRcvCloseDrivers;
  @BindView(R.id.txt_empty_message) TypefacedTextView mTxtEmptyMessage;
  @BindView(R.id.srv_plates) SearchView mSrvDriverPlates;

  // Resources
  @BindString(R.string.unexpected_problem) String mLblUnexpectedProblem;
  /**
   * Title of the progress dialog while nearby drivers are loading.
   */
  @BindString(R.string.solvovo_connect) String mLblTElijo;
  @BindString(R.string.searching_nearby_drivers) String mLblSearchingDrivers;
  /**
   * Title of the alert for both REJECTED and EXPIRED invitations.
   */
  @BindString(R.string.unavailable) String mLblBookingCanceled;
  @BindString(R.string.there_was_a_problem_please_try_again) String mLblInvitationFailed;
  @BindString(R.string.there_was_a_connection_problem_try_again) String mLblConnectionError;
  @BindString(R.string.the_driver_is_not_available) String mLblInvitationRejected;
  @BindString(R.string.it_was_not_possible_to_contact_to_the_driver) String mLblDriverDidNotAnswer;
  @BindString(R.string.telijo_new_on_solvovo) String mLblTElijoNewOnSolvovo;
  @BindString(R.string.telijo_description) String mLblTElijoDescription;
  @BindString(R.string.got_it) String mLblGotIt;


  private LinearLayoutManager mLinearLayoutManager;
  private ConnectDriverAdapter mAdapter;
  private SolvovoApplication mApplication;
  private ProgressDialog mProgress;
  /**
   * The full, unfiltered driver list. The first adapter holds this same list object, so
   * getCloseDrivers refreshes it in place with clear and addAll. Filtering builds new lists and
   * never changes this one.
   */
  private List<Driver> mCloseDriversList;
  /**
   * Payment methods without ids 3 and 4; every loaded driver gets this same list object.
   */
  private List<NewPaymentMethod> mFilteredPaymentMethods;
  private String mUserLatitude;
  private String mUserLongitude;
  /**
   * Set in sendDirectInvitation and read on ACCEPTED to fill the bundle for the next screen.
   */
  private Driver mSelectedDriver;
  /**
   * Milliseconds already spent polling the current invitation. It grows by 5000 per tick and starts
   * again from 0 for each new invitation, so every invitation gets the full 120000 ms.
   */
  private long mCounter;
  /**
   * Null until the first invitation is created. It is cancelled on ACCEPTED, REJECTED, FAILED and
   * EXPIRED, and again in onDestroyView.
   */
  private CountDownTimer mTimer;

  /**
   * Order matters here: mProgress must exist before getCloseDrivers shows it, and mApplication
   * must be set before getFilteredPaymentMethods. Retrofit on Android delivers callbacks to the
   * main thread by default, so the response handler runs after this method returns and finds
   * mAdapter and mFilteredPaymentMethods assigned.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.solvovo_connect_fragment, container, false);
    ButterKnife.bind(this, rootView);

    getActivity().setTitle(getString(R.string.solvovo_connect));

    mApplication = (SolvovoApplication) getActivity().getApplication();
    mApplication.reportScreenToGoogleAnalytics(TAG);

    mProgress = new ProgressDialog(getActivity());
    mProgress.setCancelable(false);

    mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
    mRcvCloseDrivers.setLayoutManager(mLinearLayoutManager);
    mRcvCloseDrivers.setHasFixedSize(true);

    // The coordinates are kept as strings; getCloseDrivers parses them with Double.parseDouble,
    // which throws if they are missing or not numeric.
    mUserLatitude = getArguments().getString("userLatitude");
    mUserLongitude = getArguments().getString("userLongitude");

    mCloseDriversList = new ArrayList<>();
    getCloseDrivers();

    mFilteredPaymentMethods = getFilteredPaymentMethods();

    mAdapter = new ConnectDriverAdapter(getActivity(), mCloseDriversList);
    mAdapter.setOnDirectInvitationListener(this);
    mRcvCloseDrivers.setAdapter(mAdapter);

    mSrvDriverPlates.setOnQueryTextListener(this);
    mSrvDriverPlates.setQueryHint(getString(R.string.search_by_plates));

    return rootView;
  }

  /**
   * Does a case-insensitive substring match on plates, so "ab" matches "XAB-123" and an empty
   * query keeps every driver. Each change builds a new adapter over a new list and registers this
   * fragment on it again.
   */
  @Override public boolean onQueryTextChange(String s) {
    String userInput = s.toLowerCase();
    List<Driver> filteredDriversList = new ArrayList<>();
    for(int i = 0 ; i < mCloseDriversList.size() ; i++){
      String driverPlates = mCloseDriversList.get(i).getCarPlates().toLowerCase();
      if(driverPlates.contains(userInput)){
        filteredDriversList.add(mCloseDriversList.get(i));
      }
    }
    mRcvCloseDrivers.setLayoutManager(mLinearLayoutManager);
    mAdapter = new ConnectDriverAdapter(getActivity(), filteredDriversList);
    mAdapter.setOnDirectInvitationListener(this);
    mRcvCloseDrivers.setAdapter(mAdapter);
    mAdapter.notifyDataSetChanged();
    return true;
  }

  @Override public boolean onQueryTextSubmit(String s) {
    return false;
  }

  /**
   * Removes entries with payment id 3 or 4 from the very list object that getUserPaymentMethods
   * returns. The i-- after each removal re-checks the element that moved into slot i. For example,
   * ids [1,3,4,2] drop 3 at i=1, giving [1,4,2]; then 4 is dropped at the same index, giving
   * [1,2].
   */
  public List<NewPaymentMethod> getFilteredPaymentMethods(){
    List<NewPaymentMethod> originalPaymentMethods = mApplication.getUserPaymentMethods();
    for(int i = 0 ; i < originalPaymentMethods.size(); i++){
      NewPaymentMethod paymentMethod = originalPaymentMethods.get(i);
      if(paymentMethod.getPaymentId() == 3 || paymentMethod.getPaymentId() == 4){
        originalPaymentMethods.remove(i);
        i--;
      }
    }
    return originalPaymentMethods;
  }

  /**
   * Called by the adapter through OnDirectInvitationListener. It shows the dialog and remembers
   * the driver; the outcome arrives later in createdDirectInvitation.
   */
  @Override public void sendDirectInvitation(@NotNull Driver driver, NewPaymentMethod paymentMethod) {
    mProgress.setTitle(getResources().getString(R.string.solvovo_connect));
    mProgress.setMessage(getResources().getString(R.string.sending_invitation));
    mProgress.show();
    mSelectedDriver = driver;
    DirectInvitationsManager.sendDirectInvitation(
        mApplication,
        this,
        mUserLatitude,
        mUserLongitude,
        driver.getDriverUuid(),
        paymentMethod.getTypePaymentMethod(),
        paymentMethod.getCardId()
    );
  }

  /**
   * The waiting message is set before the id check. An id equal to ERROR_CODE means creation
   * failed: the dialog closes and no polling starts.
   */
  @Override public void createdDirectInvitation(@NotNull Integer id) {
    mProgress.setMessage(getResources().getString(R.string.waiting_for_driver_confirmation));
    if(id == DirectInvitationsManager.ERROR_CODE){
      dismissProgress();
      AlertDialogManager.showNoTitleAlert(
          getContext(),
          getContext().getString(R.string.there_was_a_connection_problem_try_again)
      );
    } else {
      checkStatus(id);
    }
  }

  /**
   * A null response closes the dialog with a connection alert. PENDING only logs, and the timer
   * keeps polling.
   */
  @Override public void statusChangedDirectInvitation(Integer id, DirectInvitationStatusResponse directInvitation) {
    if(directInvitation == null){
      dismissProgress();
      AlertDialogManager.showInformativeAlert(getContext(), mLblUnexpectedProblem, mLblConnectionError);
    } else {
      switch (directInvitation.getStatus()){
        case PENDING:
          Log.d(TAG,"Checking direct invitation status...");
          break;
        case ACCEPTED:
          // TERMINA todo EL PROCESO EXITOSAMENTE
          dismissProgress();
          mTimer.cancel();
          // Records that the feature has been used, so showTElijoDescriptionMessage no longer
          // shows its intro alert.
          PrefsManager.userhasUsedTElijo(true);

          Bundle bundle = new Bundle();
          bundle.putString("driver_photo", mSelectedDriver.getUrlPicture());
          bundle.putString("driver_name", mSelectedDriver.getDriverName());
          bundle.putString("driver_plates", mSelectedDriver.getCarPlates());
          bundle.putString("driver_rating", mSelectedDriver.getRating());
          bundle.putString("tracking_map_url", directInvitation.getTrackingMapUrl());

          FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
          Fragment fragment = new ShareDirectInvitationFragment();
          fragment.setArguments(bundle);
          ft.replace(R.id.content_frame, fragment);
          ft.addToBackStack(null);
          // Commits even if the activity's state has already been saved; in that case the
          // transaction may be lost if the state is restored.
          ft.commitAllowingStateLoss();
          break;
        case REJECTED:
          dismissProgress();
          mTimer.cancel();
          AlertDialogManager.showInformativeAlert(
              getContext(), mLblBookingCanceled, mLblInvitationRejected
          );
          break;
        case FAILED:
          dismissProgress();
          mTimer.cancel();
          AlertDialogManager.showInformativeAlert(
              getContext(), mLblUnexpectedProblem, mLblInvitationFailed
          );
          break;
        // Expiry shows the same title and message as a rejection.
        case EXPIRED:
          dismissProgress();
          mTimer.cancel();
          AlertDialogManager.showInformativeAlert(
              getContext(), mLblBookingCanceled, mLblInvitationRejected
          );
          break;
      }
    }
  }

  /**
   * mCounter is reset first, so the timer always runs for the full 120000 ms. Each 5000 ms tick
   * asks for the status again. A final status cancels the timer before onFinish, so onFinish only
   * runs when no final status arrived in time.
   */
  private void checkStatus(final Integer id) {
    mCounter = 0;
    mTimer = new CountDownTimer(STARTING_TIME - mCounter, 5000) {
      public void onTick(long millisUntilFinished) {
        mCounter = mCounter + 5000;
        DirectInvitationsManager.checkStatusDirectInvitation(
            mApplication,
            SolvovoConnectFragment.this,
            id
        );
      }

      public void onFinish() {
        dismissProgress();
        AlertDialogManager.showInformativeAlert(getContext(), mLblUnexpectedProblem, mLblDriverDidNotAnswer);
      }
    }.start();
  }

  /**
   * Shows the dialog, then requests drivers with the fixed path parts "passengers" and
   * "nearby_drivers", the passenger key and the parsed coordinates.
   */
  public void getCloseDrivers() {
    mProgress.setTitle(mLblTElijo);
    mProgress.setMessage(mLblSearchingDrivers);
    mProgress.show();

    IDirectInvitation directInvitationService = mApplication.getRetrofitHelper().create(IDirectInvitation.class);
    Call<CloseDriversResponse> closeDriverCall = directInvitationService.getNearbyDrivers(
        "passengers",
        "nearby_drivers",
        mApplication.getSolvovoStore().getPassengerKey(),
        Double.parseDouble(mUserLatitude),
        Double.parseDouble(mUserLongitude)
    );

    closeDriverCall.enqueue(new Callback<CloseDriversResponse>() {
      @Override public void onResponse(Call<CloseDriversResponse> call, Response<CloseDriversResponse> response) {
        dismissProgress();
        // A response that is not successful only closes the dialog; nothing else is shown.
        if (response.isSuccessful()) {
          CloseDriversResponse closeDriversResponse = response.body();

          // A null body or an empty driver list hides the RecyclerView and shows the empty message
          // instead.
          if (closeDriversResponse != null && closeDriversResponse.getDrivers().size() > 0) {
            mCloseDriversList.clear();
            mCloseDriversList.addAll(closeDriversResponse.getDrivers());
            for(Driver driver: mCloseDriversList){
              driver.setPaymentMethodsList(mFilteredPaymentMethods);
            }
            mAdapter.notifyDataSetChanged();
            // The intro alert appears only after drivers have been found.
            showTElijoDescriptionMessage();
          } else {
            mRcvCloseDrivers.setVisibility(View.GONE);
            mTxtEmptyMessage.setVisibility(View.VISIBLE);
          }
        }
      }
      // A network failure closes the progress dialog and shows a connection error.
      @Override public void onFailure(Call<CloseDriversResponse> call, Throwable throwable) {
        dismissProgress();
        throwable.printStackTrace();
        AlertDialogManager.showInformativeAlert(getContext(), mLblUnexpectedProblem, mLblConnectionError);
      }
    });
  }

  /**
   * Shows the feature intro until an invitation is accepted and the preference is set.
   */
  private void showTElijoDescriptionMessage(){
    if(!PrefsManager.hasUserUsedTElijo()){
      AlertDialogManager.showCustomInformativeAlert(
          getContext(),
          mLblTElijoNewOnSolvovo,
          mLblTElijoDescription,
          mLblGotIt
      );
    }
  }

  /**
   * Cancelling here stops ticks from polling or showing alerts after the view is gone.
   */
  @Override public void onDestroyView() {
    if(mTimer != null){
      mTimer.cancel();
    }
    super.onDestroyView();
  }

  /**
   * The null and isShowing checks let every path call this, even when the dialog was already
   * closed.
   */
  private void dismissProgress(){
    if(mProgress != null && mProgress.isShowing()){
      mProgress.dismiss();
    }
  }
}
