/*
 * Lists the passenger's payment methods and lets the user choose a default or add a card or
 * Daviplata account. The list starts from the methods cached in the application. A tap either
 * marks a method as default and saves its id and type through PrefsManager, or opens
 * NewCardActivity or DaviplataActivity. When NewCardActivity returns a message, credits are
 * requested through PaymentsController. The reply rebuilds the whole list from JSON, reapplies the
 * saved default, stores the list back in the application and refreshes the adapter.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.DaviplataActivity;
import com.solvovo.passenger.android.activities.NewCardActivity;
import com.solvovo.passenger.android.adapter.PaymentsAdapter;
import com.solvovo.passenger.android.controllers.PaymentsController;
import com.solvovo.passenger.android.entities.GeoData;
import com.solvovo.passenger.android.entities.NewPaymentMethod;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.util.AlertDialogManager;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.Constants;
import com.solvovo.passenger.android.util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = PaymentMethodFragment.class.getSimpleName();
    /**
     * setEnabledPaymentMethods reads indexes 0 to 3 for the cash, credits, voucher and add-card
     * labels, so the array needs at least four entries.
     */
    private String[] mPaymentMethodsArray;

    @BindView(R.id.lvt_user_payment_methods)
    ListView mLvtPaymentMethods;

    /**
     * Passed to the adapter. setEnabledPaymentMethods clears and refills this list in place and
     * then notifies the adapter.
     */
    private List<NewPaymentMethod> mPaymentMethodsList;
    private SolvovoStore mStore;
    private PaymentsAdapter mPaymentsAdapter;
    private SolvovoApplication mApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.payment_method_fragment, container, false);
        // Binding has to come first because ButterKnife fills mLvtPaymentMethods, which is used
        // below.
        ButterKnife.bind(this, rootView);
        mApplication = (SolvovoApplication) getActivity().getApplication();
        mApplication.reportScreenToGoogleAnalytics(TAG);
        mStore = mApplication.getSolvovoStore();
        mPaymentMethodsList = mApplication.getUserPaymentMethods();
        mPaymentMethodsArray = rootView.getResources().getStringArray(R.array.payment_methods);
        // Marks the saved default before the adapter is created, so the first draw already shows
        // it.
        loadDefaultPaymentMethod();
        // Create the adapter and attach it to the payment methods list
        mPaymentsAdapter = new PaymentsAdapter(getActivity(), mStore, mPaymentMethodsList);
        mLvtPaymentMethods.setAdapter(mPaymentsAdapter);
        mLvtPaymentMethods.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the list directly, so rows and list entries must stay in the
        // same order.
        setPaymentMethod(mPaymentMethodsList.get(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 444 is the request code used when opening NewCardActivity. The credits refresh runs only
        // when the result carries the add_card message.
        if(resultCode == Activity.RESULT_OK && requestCode == 444){
            if(data.hasExtra("add_card")){
                AlertDialogManager.showInformativeAlert(getActivity(), getResources().getString(R.string.solvovo_message),
                        data.getExtras().getString("add_card"));
                requestCredits();
            }
        }
    }

    private void setPaymentMethod(NewPaymentMethod paymentMethod){
        Intent intent;
        // Ids 0, 1, 2 and 5 are the cash, credits, voucher and Daviplata-account entries, and they
        // become default at once. Id 3 is the add-card entry and id 4 the add-Daviplata entry;
        // both open screens instead. Any other id is a saved card, which cannot become default
        // while it is marked invalid.
        switch (paymentMethod.getPaymentId()){
            case 0:
            case 1:
            case 2:
            case 5:
                setDefaultPaymentMethod(paymentMethod);
                break;
            case 3:
                intent = new Intent(getActivity(), NewCardActivity.class);
                startActivityForResult(intent, 444);
                break;
            case 4:
                intent = new Intent(getActivity(), DaviplataActivity.class);
                startActivity(intent);
                break;
            default:
                if(paymentMethod.isPaymentInvalid()){
                    AlertDialogManager.showInformativeAlert(getActivity(),
                            getResources().getString(R.string.invalid_payment_method),
                            getResources().getString(R.string.this_credit_card_is_invalid));
                }else{
                    setDefaultPaymentMethod(paymentMethod);
                }
                break;
        }
    }

    private void setDefaultPaymentMethod(NewPaymentMethod paymentMethod){
        // Every flag is cleared first, so only the tapped method stays marked in memory.
        for(NewPaymentMethod method : mPaymentMethodsList){
            method.setDefaultMethod(false);
        }
        paymentMethod.setDefaultMethod(true);
        mPaymentsAdapter.notifyDataSetChanged();
        // Ids above 1000 belong to saved credit cards
        if(paymentMethod.getPaymentId() > 1000){
            PrefsManager.setDefaultPaymentMethodType(1);
        }else if(paymentMethod.getPaymentId() == 1){
            PrefsManager.setDefaultPaymentMethodType(4);
        }else{
            PrefsManager.setDefaultPaymentMethodType(paymentMethod.getPaymentId());
        }
        // The id is saved in every case, so loadDefaultPaymentMethod can find the entry again by
        // id.
        PrefsManager.setDefaultPaymentMethodId(paymentMethod.getPaymentId());
    }

    private void requestCredits() {
        // new Handler() binds to the current thread's looper. The receiver is set before getCredit
        // starts the request.
        PaymentsController payments = new PaymentsController(new Handler());
        GeoData geo = mApplication.getGeoData();
        Bundle mBundle = new Bundle();
        mBundle.putString("s13", Constants.GET_CREDIT_URI);
        mBundle.putString("s2", mStore.getPassengerKey());
        mBundle.putString("s6", geo.city);
        mBundle.putString("s7", geo.state);
        mBundle.putString("s8", geo.country);

        payments.setReceiver(new ApiResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // Only result code 1 is acted on, and only when the result has no p34 key but does
                // have a json string; every other case leaves the list unchanged.
                switch (resultCode) {
                    case 1:
                        // Extract result from bundle
                        if (!resultData.containsKey("p34")) {
                            if (resultData.containsKey("json")) {
                                JSONObject response = null;
                                try {
                                    response = new JSONObject(resultData.getString("json"));
                                    // Each flag is true only for the exact text 1. All values are
                                    // read before any store setter runs, so a missing or malformed
                                    // field leaves the store unchanged.
                                    boolean isCreditsCardEnabled = response.getString("creditcard_enabled").equals("1");
                                    boolean voucherEnabled = response.getString("voucher_enabled").equals("1");
                                    Long credits = response.getLong("credits");
                                    String maxTip = response.getString("voucher_max_tip");
                                    float maxTipValue = Float.parseFloat(maxTip);
                                    mStore.setCreditCardEnabled(isCreditsCardEnabled);
                                    mStore.setVoucherEnabled(voucherEnabled);
                                    mStore.setCredits(credits);
                                    mStore.setMaxTip(maxTipValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // response is non-null whenever the JSON text parsed, so the list
                                // is rebuilt even if a field above failed, using the store's
                                // earlier values.
                                if (response != null) {
                                    try {
                                        setEnabledPaymentMethods(response);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        payments.getCredit(mBundle);
    }

    private void setEnabledPaymentMethods(JSONObject response){
        // The list is rebuilt in a fixed order: cash, then credits if nonzero, voucher if enabled,
        // the add-card entry if cards are enabled, saved cards, and finally Daviplata entries.
        mPaymentMethodsList.clear();

        NewPaymentMethod cash = new NewPaymentMethod(0, mPaymentMethodsArray[0], R.drawable.ic_payment_cash, 0, 0, false, false);
        cash.setTypePaymentMethod(0);
        mPaymentMethodsList.add(cash);
        if(mStore.getCredits() != 0){
            // The amount is appended with no space, for example the label followed directly by
            // 2500.
            NewPaymentMethod credits = new NewPaymentMethod(1, mPaymentMethodsArray[1]+String.valueOf(mStore.getCredits()), R.drawable.ic_payment_credits, 1, 0, false, false);
            credits.setTypePaymentMethod(4);
            mPaymentMethodsList.add(credits);
        }
        String maxCashAmount = "";
        try {
            // getString returns the text null for a JSON null, which leaves the amount empty. A
            // missing key throws and is caught, which also leaves it empty, and the voucher label
            // then ends in a space.
            if(!"null".equals(response.getString("max_cash_amount"))){
                maxCashAmount = StringUtils.formatVoucherAmount(response.getString("max_cash_amount"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(mStore.isVoucherEnabled()){
            NewPaymentMethod voucher = new NewPaymentMethod(2, mPaymentMethodsArray[2] + " "+maxCashAmount, R.drawable.ic_payment_voucher, 2, 0, false, false);
            voucher.setTypePaymentMethod(3);
            mPaymentMethodsList.add(voucher);
        }
        if(mStore.isCreditCardEnabled()){
            mPaymentMethodsList.add(new NewPaymentMethod(3, mPaymentMethodsArray[3], R.drawable.ic_payment_new, 3, 0, false, false));
        }
        if (response.has("credit_cards")) {
            try {
                addCreditCardsToPayments(response.getJSONArray("credit_cards"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //region Payment method
        if(response.has("payment_methods")) {
            try {
                JSONArray ja = response.getJSONArray("payment_methods");
                // An empty array adds the add-Daviplata entry (id 4). A non-empty array adds one
                // entry for each element of type 5, so an array with no type 5 elements adds no
                // Daviplata entry. A JSONException stops the loop but keeps the entries already
                // added.
                if (ja.length() == 0) {
                    mPaymentMethodsList.add(new NewPaymentMethod(4, getString(R.string.title_add_daviplata),
                            R.drawable.ic_daviplata_new, 4, 0, false, false));
                } else {
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject json_data = ja.getJSONObject(i);
                        if (json_data.getInt("type") == 5) {
                            String show_number = json_data.getString("show_number");
                            NewPaymentMethod npm = new NewPaymentMethod(5,
                                    "Daviplata " + show_number,
                                    R.drawable.ic_daviplata,
                                    5, 0, true, false);
                            npm.setTypePaymentMethod(5);
                            mPaymentMethodsList.add(npm);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //endregion
        loadDefaultPaymentMethod();
        mApplication.setUserPaymentMethods(mPaymentMethodsList);
        mPaymentsAdapter.notifyDataSetChanged();
    }

    /**
     * Add credit cards information to payments screen
     *
     * @param creditCards The json data
     */
    private void addCreditCardsToPayments(JSONArray creditCards) {
        // Each card has its own try block, so a card with a missing or mistyped field is skipped
        // and the rest are still added.
        for (int i = 0; i < creditCards.length(); i++) {
            try {
                JSONObject card = creditCards.getJSONObject(i);
                int cardBrand;
                // The brand is matched exactly against the VISA and MC names; any other brand gets
                // the generic card icon.
                if (card.getString("brand").equals(GPSMapFragment.Credits.VISA.name)) {
                    GPSMapFragment.Credits res = GPSMapFragment.Credits.VISA;
                    cardBrand = res.getResourcesId();
                } else if (card.getString("brand").equals(GPSMapFragment.Credits.MC.name)) {
                    GPSMapFragment.Credits res = GPSMapFragment.Credits.MC;
                    cardBrand = res.getResourcesId();
                } else {
                    cardBrand = R.drawable.ic_payment_credit;
                }
                boolean invalid = false;
                if (card.getInt("invalid") == 1) invalid = true;
                NewPaymentMethod paymentMethod = new NewPaymentMethod(
                        card.getInt("id"),
                        card.getString("number"),
                        cardBrand,
                        mPaymentMethodsList.size()+1,
                        0,
                        true,
                        invalid
                );
                // Boolean.parseBoolean gives true only for the text true, ignoring case. An
                // enterprise card's brand icon is replaced with the corporate card icon.
                boolean isEnterpriseCard = Boolean.parseBoolean(card.getString("isEnterprise"));

                if (isEnterpriseCard) {
                    paymentMethod.setPaymentIcon(R.drawable.ic_corporate_card);
                }
                paymentMethod.setEnterprise(isEnterpriseCard);
                // The card's id serves both as its payment id, which setPaymentMethod and the
                // saved default compare against, and as its card id.
                paymentMethod.setCardId(card.getInt("id"));
                paymentMethod.setTypePaymentMethod(1);
                mPaymentMethodsList.add(paymentMethod);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadDefaultPaymentMethod(){
        int userDefaultPaymentId = PrefsManager.getDefaultPaymentMethodId();
        // -1 means no default has been saved. Flags are only set here, never cleared, so every
        // entry with a matching id is marked.
        if(userDefaultPaymentId != -1){
            for(NewPaymentMethod method : mPaymentMethodsList){
                if(method.getPaymentId() == userDefaultPaymentId){
                    method.setDefaultMethod(true);
                }
            }
        }
    }
}
