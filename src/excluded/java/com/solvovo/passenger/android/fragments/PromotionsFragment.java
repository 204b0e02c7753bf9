/*
 * Screen where a passenger enters a promo code to redeem it, with a second button that opens the
 * gift purchase screen. A click on the validate button upper-cases the text and passes it to
 * validatePromoCode, which shows a progress dialog and sends the code and passenger key through
 * the PaymentsController created in onAttach. Results come back in onReceiveResult, which closes
 * the dialog and turns the returned status into a call on the host activity's
 * OnCouponUsedListener, or shows a connection error toast. The host activity must implement that
 * listener. store is only set in onCreateView, so validation needs the view to have been created.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.controllers.PaymentsController;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.util.ApiResultReceiver;

public class PromotionsFragment extends Fragment implements ApiResultReceiver.Receiver, View.OnClickListener {

    private static final String TAG = PromotionsFragment.class.getSimpleName();
    /**
     * Endpoint path, sent in the request bundle under the "s13" key.
     */
    private static final String SERVICE_URL = "passengers/addcoupon";
    @BindView(R.id.gift_card_view) LinearLayout mLytGiftCardView;
    @BindView(R.id.editPromoCode) EditText promoEditText;
    /**
     * A new dialog is created for each request sent and the field stays null until the first one,
     * which is why onReceiveResult checks it before dismissing.
     */
    private ProgressDialog progress;
    private PaymentsController controller;
    /**
     * Host activity, cast in onAttach; server statuses 1 to 5 each end in one of its methods.
     */
    OnCouponUsedListener mCallback;
    private SolvovoStore store;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_promotion, container, false);
        ButterKnife.bind(this, rootView);
        SolvovoApplication app = (SolvovoApplication) getActivity().getApplication();
        app.reportScreenToGoogleAnalytics(TAG);
        rootView.findViewById(R.id.btn_validate_code).setOnClickListener(this);
        rootView.findViewById(R.id.btn_buy_gift).setOnClickListener(this);
        store = ((SolvovoApplication) getActivity().getApplication()).getSolvovoStore();
        // Letters are upper-cased as they are typed, so the field shows the code in the form it
        // will be sent.
        promoEditText.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        promoEditText.requestFocus();
        PrefsManager.buyBonusViewWasOpened(true);
        // The gift card block is made visible only when the stored flag allows it; otherwise it
        // keeps whatever visibility the layout gives it.
        if(PrefsManager.isGiftCardServiceAvailable()){
            mLytGiftCardView.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any earlier code each time the fragment starts again, for example when Back
        // returns here from the gift screen.
        promoEditText.setText("");
    }

    @Override
    public void onAttach (Activity activity) {
        super.onAttach(activity);
        // The no-argument Handler binds to the looper of the thread running onAttach, which is the
        // main thread.
        controller = new PaymentsController(new Handler());
        controller.setReceiver(this);
        try {
            mCallback = (OnCouponUsedListener) activity;
        } catch (ClassCastException e) {
            // Fails at attach time with a readable message when the host activity does not
            // implement the listener.
            throw new ClassCastException(activity.toString()
                    + " must implement OnCouponUsedListener");
        }
    }

    protected void validatePromoCode(String aCode) {
        // An empty field sends nothing and only shows a toast.
        if(!TextUtils.isEmpty(aCode)) {
            progress = new ProgressDialog(getActivity());
            progress.setTitle(getResources().getString(R.string.processing));
            progress.setMessage(getResources().getString(R.string.waiting_message));
            progress.show();
            // Request bundle: the endpoint goes under "s13", the code under "code" and the
            // passenger key under "s2".
            String passengerKey = store.getPassengerKey();
            Bundle mbundle = new Bundle();
            mbundle.putString("s13", SERVICE_URL);
            mbundle.putString("code", aCode);
            mbundle.putString("s2", passengerKey);
            controller.requestPromoCode(mbundle);
        } else {
            Toast.makeText(getActivity(), R.string.incompleteinfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // A result that arrives after the fragment has left its activity is dropped.
        if (!isAdded()) {
            return;
        }
        if (progress != null) {
            progress.dismiss();
        }
        // Only result code 1 reads the "y4" status; every other code shows the connection error
        // toast.
        if (resultCode == 1) {
            int status = resultData.getInt("y4");
            // Statuses outside 1 to 5 match no case and are dropped silently, after the dialog has
            // already been closed.
            switch (status) {
                case 1:
                    // The message appends the sum of the stored credits and the credits returned
                    // for this coupon.
                    double credits = resultData.getDouble("credits");
                    String okMessage = getActivity().getResources().getString(R.string.coupon_response_ok)
                            + (store.getCredits() + credits);
                    mCallback.onValidCouponAlert(okMessage);
                    break;
                case 2:
                    String invalidMessage = getActivity().getResources().getString(R.string.coupon_response_invalid);
                    mCallback.onCouponAlert(invalidMessage);
                    break;
                case 3:
                    String usedMessage = getActivity().getResources().getString(R.string.coupon_response_used);
                    mCallback.onCouponAlert(usedMessage);
                    break;
                case 4 :
                    // Status 4 shows no message and leaves the handling to the host activity's
                    // onLoggedOut.
                    mCallback.onLoggedOut();
                    break;
                case 5:
                    String expiredMessage = getActivity().getResources().getString(R.string.coupon_response_expired);
                    mCallback.onCouponAlert(expiredMessage);
                    break;
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(),
                    getResources().getString(R.string.connectionerror),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick (View v) {
        switch (v.getId()){
            case R.id.btn_validate_code:
                // The text is upper-cased again here, so the sent code is in capitals whatever the
                // field holds.
                validatePromoCode(promoEditText.getText().toString().toUpperCase());
                break;
            case R.id.btn_buy_gift:
                BuyBonusFragment fragment = new BuyBonusFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Swaps the whole content frame for the gift purchase screen, and the back stack
                // entry lets Back return here. commitAllowingStateLoss lets the commit go through
                // even after the activity has saved its state, but the change can then be lost if
                // that state is restored.
                transaction.replace(R.id.content_frame, fragment);
                transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Callbacks the host activity must provide: onValidCouponAlert receives the status 1 message
     * and onCouponAlert the messages for statuses 2, 3 and 5.
     */
    public interface OnCouponUsedListener {
        void onCouponAlert(String message);
        void onValidCouponAlert(String message);
        void onLoggedOut();
    }

}
