/*
 * Sends payment-related POST requests through RestClient and reports each outcome to a single
 * ApiResultReceiver.Receiver as RESULT_OK or RESULT_ERROR with a Bundle. Each public request
 * method reads the service url from bundle key "s13" and builds RequestParams from other bundle
 * keys. It then passes an anonymous JsonHttpResponseHandler whose callbacks turn the JSON reply
 * into Bundle entries. setReceiver must be called before a response arrives, because the callbacks
 * call mReceiver without a null check. In every handler the JSONObject failure overload forwards
 * to the String overload, so both failure shapes are reported by the same code.
 */
package com.solvovo.passenger.android.controllers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solvovo.passenger.android.network.RestClient;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import android.util.Log;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentsController extends ResultReceiver {

    private static final String TAG = PaymentsController.class.getSimpleName();

    /**
     * Shared by all request handlers and set only through setReceiver; it must be non-null by the
     * time any callback runs.
     */
    private ApiResultReceiver.Receiver mReceiver;

    /**
     * Result codes passed to the receiver; getCredit reports its status-4 reply as RESULT_OK with
     * the "p34" flag set, not as RESULT_ERROR.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_ERROR = 3;

    public PaymentsController(Handler handler) {
        super(handler);
    }

    public void setReceiver(ApiResultReceiver.Receiver receiver){
        mReceiver = receiver;
    }

    /**
     * Delete payment method (credit card)
     */
    public void deletePaymentMethod(Bundle mBundle){
        // Without a url key nothing is sent and only an error is logged; the receiver is never
        // called.
        if(mBundle.containsKey("s13")){
            String url = mBundle.getString("s13");
            RequestParams params = new RequestParams();
            params.add(PaymentMethodKeys.PASSENGER_KEY, mBundle.getString("s2"));
            params.add(CreditCardsKeys.CREDIT_CARD_ID, mBundle.getString("cc"));
            RestClient.post(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Bundle bundle = new Bundle();
                        // A successful reply carries no data here: the receiver gets an empty
                        // bundle and the response body is ignored.
                        mReceiver.onReceiveResult(RESULT_OK, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The superclass call runs first, and then the HTTP status code is passed to
                    // the receiver under "error_code".
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", statusCode);
                    mReceiver.onReceiveResult(RESULT_ERROR, bundle);
                }

                // Converts the JSON error body to a String, or to null when there is none, so the
                // String overload does the reporting.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
                }
            });

        }else{
            Log.e(TAG, "error not service url");
        }
    }

    /**
     * Request promo code info
     */
    public synchronized void requestPromoCode(Bundle mBundle){
        if(mBundle.containsKey("s13")){
            String url = mBundle.getString("s13");
            RequestParams params = new RequestParams();
            params.add(PaymentMethodKeys.PASSENGER_KEY, mBundle.getString("s2"));
            params.add(CouponKeys.VOUCHER_KEY, mBundle.getString("code"));
            RestClient.post(url, params, new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Both "status" and "credits" must be present as numbers; if either is
                        // missing, the JSONException skips the receiver call and only logs.
                        int status = response.getInt("status");
                        double credits = response.getDouble("credits");

                        Bundle bundle = new Bundle();
                        // The status goes under "y4" here, while registerPaymentMethod puts its
                        // status under "status".
                        bundle.putInt("y4", status);
                        bundle.putDouble("credits", credits);

                        mReceiver.onReceiveResult(RESULT_OK, bundle);
                    } catch (JSONException e) {
                        Log.e(TAG, "json error");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", statusCode);
                    mReceiver.onReceiveResult(RESULT_ERROR, bundle);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
                }
            });
        }else{
            Log.e(TAG, "error not service url");
        }
    }

    /**
     * Requests credit information for the passenger and location in the bundle; the reply is
     * forwarded according to its "status" value.
     */
    public synchronized void getCredit(Bundle bundle) {

        if(bundle.containsKey("s13")){
            String url = bundle.getString("s13");
            RequestParams params = new RequestParams();

            params.add(PaymentMethodKeys.PASSENGER_KEY, bundle.getString("s2"));
            // The location fields are taken from bundle keys "s6", "s7" and "s8" and sent as city,
            // state and country.
            params.add(CreditCardsKeys.CITY_KEY, bundle.getString("s6"));
            params.add(CreditCardsKeys.STATE_KEY, bundle.getString("s7"));
            params.add(CreditCardsKeys.COUNTRY_KEY, bundle.getString("s8"));
            RestClient.post(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Bundle bundle = new Bundle();
                    bundle.putInt("error_code", statusCode);
                    // An exception thrown by the receiver is caught here and not passed out of the
                    // failure callback.
                    try {
                        mReceiver.onReceiveResult(RESULT_ERROR, bundle);
                    } catch (Exception e) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        int status = response.getInt("status");
                        // Only statuses 1 and 4 reach the receiver. Status 1 sends the whole reply
                        // as a JSON string under "json", and status 4 sends "p34" set to true. Any
                        // other value, for example 2, results in no callback at all.
                        switch (status) {
                            case 1: // okay status
                                Bundle bundle = new Bundle();
                                bundle.putString("json", response.toString());
                                try {
                                    mReceiver.onReceiveResult(RESULT_OK, bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 4:
                                Bundle errorBundle = new Bundle();
                                errorBundle.putBoolean("p34", true);
                                mReceiver.onReceiveResult(RESULT_OK, errorBundle);
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }else{
            Log.e(TAG, "error not service url");
        }
    }
    /**
     * Register credit card
     */
    public synchronized void registerPaymentMethod(Bundle bundle){
        // Unlike the other requests, a bundle without "s13" is neither sent nor logged.
        if(bundle.containsKey("s13")){
            String url = bundle.getString("s13");
            RequestParams params = new RequestParams();

            params.add(PaymentMethodKeys.PASSENGER_KEY, bundle.getString("s2"));
            params.add("cardNumber", bundle.getString("num"));
            params.add("expirationMonth", bundle.getString("exp_m"));
            params.add("expirationYear", bundle.getString("exp_y"));
            // The flag is sent as the text "true" or "false"; a missing "is_corporate_card" key
            // reads as false.
            params.add("isEnterprise", String.valueOf(bundle.getBoolean("is_corporate_card")));

            RestClient.post(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        // Both "card_id" and "status" are required; if either is missing, the
                        // exception is printed and the receiver is not called.
                        int cardId = response.getInt("card_id");
                        int status = response.getInt("status");

                        Bundle bundle = new Bundle();
                        bundle.putInt("status", status);
                        bundle.putInt("card_id", cardId);

                        mReceiver.onReceiveResult(RESULT_OK, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    // The failure result carries a null bundle, so for this request a receiver has
                    // no "error_code" to read.
                    mReceiver.onReceiveResult(RESULT_ERROR, null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
                }
            });
        }
    }

    /**
     * Keys for payment method related request
     */
    public class PaymentMethodKeys{
        /**
         * Form field name for the passenger identifier; every request fills it from bundle key
         * "s2".
         */
        public static final String PASSENGER_KEY = "passenger_key";
    }

    /**
     * Keys for credit cards request
     */
    public class CreditCardsKeys{
        public static final String PASSENGER_KEY = "passenger_key";
        /**
         * Sent by deletePaymentMethod, with its value taken from bundle key "cc".
         */
        public static final String CREDIT_CARD_ID = "cardId";

        public static final String CITY_KEY = "city";
        public static final String STATE_KEY = "state";
        public static final String COUNTRY_KEY = "country";

    }

    /**
     * Keys for promotional code
     */
    public class CouponKeys{
        /**
         * Form field name for the promo code; requestPromoCode fills it from bundle key "code".
         */
        public static final String VOUCHER_KEY = "coupon_key";
    }
}
