/*
 * Sends taxi booking requests to a server and reports each outcome to the app. Each public method
 * reads the target URL from the caller's Bundle under SERVICE_KEY and does nothing when it is
 * empty. Otherwise it builds request parameters from other Bundle entries and calls RestClient
 * with an anonymous response handler. createBooking, cancelBooking and rateBooking report back
 * through the receiver passed to setReceiver, so that call must come before any response arrives.
 * checkingStatus instead broadcasts an Intent through LocalBroadcastManager, using
 * MainActivity.activity as the Context. BundleKeys and StatusKeys are the key strings that
 * callers, these methods and the result bundles must agree on.
 */
package com.solvovo.passenger.android.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solvovo.passenger.android.activities.MainActivity;
import com.solvovo.passenger.android.network.RestClient;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.solvovo.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results go to mReceiver by direct calls from the HTTP callbacks; this class never calls the
 * ResultReceiver send method, so the Handler given to the constructor does not decide which thread
 * those calls run on.
 */
public class BookingController extends ResultReceiver{

    private static final String TAG = "BookingController";

    /**
     * Stays null until setReceiver is called, and the response handlers call it when a reply
     * arrives, which may be after the request method has returned.
     */
    private ApiResultReceiver.Receiver mReceiver;

    /**
     * RESULT_OK also covers several server-side outcomes: the company list, an unsupported city, a
     * logged-out passenger and voucher errors. Receivers must therefore check which keys the
     * bundle holds, not just the code.
     */
    public static final int RESULT_OK = 0x01;
    public static final int RESULT_ERROR = 0x03;

    /**
     * Key in the error bundle from createBooking's failure handler; it holds the HTTP status code
     * the library reported.
     */
    public static final String HTTP_ERROR_CODE = "error_code";

    /**
     * Create a new BookingController to receive results, using
     * the given handler for calling {@link ApiResultReceiver.Receiver#onReceiveResult} (or null
     * for the main thread).
     *
     * @param handler
     */
    public BookingController(Handler handler) {
        super(handler);
    }

    public void setReceiver(ApiResultReceiver.Receiver receiver) {
        mReceiver = receiver;
    }

    /**
     * Keys for both the request bundles passed in and the result bundles sent back. The short
     * values are opaque and must match on both sides.
     */
    public class BundleKeys{

        public static final String CARD_SUCCESS = "add_card";

        public static final String SERVICE_KEY = "s13";
        public static final String PASSENGER_KEY = "s2";
        public static final String LAT_KEY = "s3";
        public static final String LON_KEY = "s4";
        public static final String ADDRESS_KEY = "s1";
        public static final String NBH_KEY = "s5";
        public static final String CITY_KEY = "s6";
        public static final String STATE_KEY = "s7";
        public static final String COUNTRY_KEY = "s8";
        public static final String TAXI_TYPE_KEY = "s10";
        public static final String BOOKING_KEY = "s0";
        @SuppressWarnings("unused")
		public static final String CARD_NUMBER_KEY = "num";
        @SuppressWarnings("unused")
		public static final String EXPIRATION_MONTH_KEY = "exp_m";
        @SuppressWarnings("unused")
		public static final String EXPIRATION_YEAR_KEY = "exp_y";
        public static final String VOUCHER_KEY = "y8";
        public static final String BONUS_KEY = "s11";
        public static final String RATING_KEY = "y2";
        public static final String COMMENT_KEY = "y1";
        public static final String STATUS = "y4";
        public static final String REFERENCE_KEY = "p14";
        public static final String DESTINO_KEY = "p15";

        public static final String VOUCHER_ERROR = "v_error";

        public static final String PROMO_CODE = "code";

        public static final String CREDITS = "credits";

        public static final String APP_VERSION = "app_version";
        public static final String PUSH_TOKEN = "push_token";
        public static final String TIMEOUT = "p31";
        public static final String SERIALIZABLE = "y3";
        public static final String LOGGED_OUT = "p34";
        public static final String CARD_ID = "card_id";
        public static final String CARD_NUMBER = "card_number";
        public static final String REDACTED_CARD_NUMBER = "redacted_card_number";
        public static final String CREDITSCARDSID = "cc";
        public static final String DAVIPLATA_KEY = "daviplata_key";
        public static final String MOBILE_WALLET_KEY = "y9";
        public static final String MESSAGES = "t1";
        public static final String PHONE_NUMBER = "t2";
        public static final String MESSAGING = "messaging";
        public static final String RECIPIENT = "recipientName";
        public static final String RUSH_HOUR = "p32";
        public static final String CRITERIA = "criteria";
        public static final String SECURITY_CODE = "p29";
        public static final String TIMER = "timer";
        public static final String IS_CORPORATE_CARD = "is_corporate_card";
        public static final String FIVE_STAR_DRIVER = "five_star_driver";
        /**
         * A parameter value, not a Bundle key. It is appended as-is, trailing comma included, to
         * the criteria sent by createBooking.
         */
        public static final String FIVE_STAR_DRIVER_ID = "1015,";

    }

    /**
     * Extra names on the BOOKING_STATUS broadcast Intent built by checkingStatus.
     */
    public class StatusKeys{
        public static final String STATUS = "m2";
        public static final String MESSAGE = "m1";
        public static final String JSON_RESPONSE = "m3";
    }

    /**
     * Builds the booking form from the bundle, posts it, and turns the server's integer "status"
     * into a receiver call. The lock only covers building and queuing the request; the callbacks
     * run later, outside it.
     */
    public synchronized void createBooking(final Bundle bundle){
        String url = bundle.getString(BundleKeys.SERVICE_KEY);
        if (!TextUtils.isEmpty(url)) {
            RequestParams params = new RequestParams();
            params.add("passenger_key", bundle.getString(BundleKeys.PASSENGER_KEY));
            params.add("add", bundle.getString(BundleKeys.ADDRESS_KEY));
            params.add("city", bundle.getString(BundleKeys.CITY_KEY));
            params.add("country", bundle.getString(BundleKeys.COUNTRY_KEY));
            params.add("lat", bundle.getString(BundleKeys.LAT_KEY));
            params.add("lon", bundle.getString(BundleKeys.LON_KEY));
            params.add("nbh", bundle.getString(BundleKeys.NBH_KEY));
            params.add("state", bundle.getString(BundleKeys.STATE_KEY));
            // Only the version string is read from the bundle, and "a" is put in front of it, so
            // "2.3" is sent as "a2.3".
            if(bundle.containsKey(BundleKeys.APP_VERSION))
                params.add("app_version", "a" + bundle.getString(BundleKeys.APP_VERSION));
            if(bundle.containsKey(BundleKeys.PUSH_TOKEN)){
                // The token is sent only when checkGCM_Key accepts it, so placeholder values never
                // reach the server.
                if(checkGCM_Key(bundle.getString(BundleKeys.PUSH_TOKEN))){
                    params.add("push_token", bundle.getString(BundleKeys.PUSH_TOKEN));
                }
            }
            // Add reference address if exists
            if(bundle.containsKey(BundleKeys.REFERENCE_KEY))
                params.add("add2", bundle.getString(BundleKeys.REFERENCE_KEY));
            // Add destination address if exists
            if(bundle.containsKey(BundleKeys.DESTINO_KEY))
                params.add("destAdd", bundle.getString(BundleKeys.DESTINO_KEY));
            if(bundle.containsKey(BundleKeys.BONUS_KEY))
                params.add("bonus", String.valueOf(bundle.getInt(BundleKeys.BONUS_KEY)));
            // Only the presence of each payment key matters, not its value: voucher gives 3,
            // mobile wallet 4, card 1 plus cardId, and Daviplata 5. RequestParams.add appends, so
            // a bundle holding several of these keys sends several paymentMethod values.
            if(bundle.containsKey(BundleKeys.VOUCHER_KEY))
                params.add("paymentMethod", String.valueOf(3));
            if(bundle.containsKey(BundleKeys.MOBILE_WALLET_KEY))
                params.add("paymentMethod", String.valueOf(4));
            if(bundle.containsKey(BundleKeys.CREDITSCARDSID)){
                params.add("paymentMethod", String.valueOf(1));
                params.add("cardId", String.valueOf(bundle.getInt(BundleKeys.CREDITSCARDSID)));
            }
            if(bundle.containsKey(BundleKeys.DAVIPLATA_KEY)){
                params.add("paymentMethod", String.valueOf(5));
            }
            if(bundle.containsKey(BundleKeys.MESSAGING)){
                params.add("messaging", String.valueOf(1));
            }
            if(bundle.containsKey(BundleKeys.RECIPIENT)){
                params.add("recipientName", bundle.getString(BundleKeys.RECIPIENT));
            }
            // With criteria "7," and FIVE_STAR_DRIVER present, the value sent is "7," followed by
            // FIVE_STAR_DRIVER_ID. Without criteria, FIVE_STAR_DRIVER alone sends just
            // FIVE_STAR_DRIVER_ID, and with neither key no criteria parameter is sent.
            if(bundle.containsKey(BundleKeys.CRITERIA)){
                String criteria = bundle.getString(BundleKeys.CRITERIA);
                if (bundle.containsKey(BundleKeys.FIVE_STAR_DRIVER)){
                    criteria = criteria+BundleKeys.FIVE_STAR_DRIVER_ID;
                }
                params.add("criteria", criteria);

            } else {
                if (bundle.containsKey(BundleKeys.FIVE_STAR_DRIVER)){
                    params.add("criteria", BundleKeys.FIVE_STAR_DRIVER_ID);
                }
            }
            // Bundle.getInt returns 0 when TAXI_TYPE_KEY is absent, so a solvovoType is always
            // sent.
            params.add("solvovoType", String.valueOf(bundle.getInt(BundleKeys.TAXI_TYPE_KEY)));

            RestClient.post(url, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
                    try {
                        // Only the statuses listed below produce a callback; any other value ends
                        // the handler without calling the receiver.
                        int rta = response.getInt("status");
                        switch (rta) {
                            case 1:
                                int value = response.getInt("id");
                                // An id of -1 carries a list of companies instead of a booking.
                                // Each message becomes a map with company_name and phone_number,
                                // the second taken from the JSON field tel_number.
                                if(value==-1){
                                    Bundle mbundle = new Bundle();
                                    JSONArray messages = response.getJSONArray("messages");
                                    ArrayList<HashMap<String, String>> companies = new ArrayList<>();
                                    for (int i = 0; i < messages.length(); i++) {
                                        JSONObject obj = messages.getJSONObject(i);
                                        HashMap<String, String> hashmap = new HashMap<>();
                                        hashmap.put("company_name", obj.getString("company_name"));
                                        hashmap.put("phone_number", obj.getString("tel_number"));
                                        companies.add(hashmap);
                                    }
                                    mbundle.putSerializable(BundleKeys.SERIALIZABLE, companies);
                                    mReceiver.onReceiveResult(RESULT_OK, mbundle);
                                }else if(value==-2){
                                    Log.e(TAG, "City not supported:" + response.toString());
                                    Bundle mbundle = new Bundle();
                                    JSONArray messages = response.getJSONArray("messages");
                                    String message = "";
                                    for (int i = 0; i < messages.length(); i++) {
                                        message = messages.getJSONObject(i).getString("company_name");

                                    }
                                    mbundle.putString(BundleKeys.MESSAGES, message);
                                    mReceiver.onReceiveResult(RESULT_OK, mbundle);
                                }else {
                                    // The IATA code is stored only when the server sends it, so a
                                    // previously stored code stays when the field is absent.
                                    if(response.has("iata"))
                                        PrefsManager.setIataCode(response.getString("iata"));

                                    // Any value other than exactly "false" counts as rush hour, so
                                    // "true", "1" or "FALSE" all give true.
                                    boolean isRushHour = !response.getString("rush").equals("false");
                                    // These fields are written into the caller's own bundle, so
                                    // the receiver gets the original request fields plus the
                                    // booking data, and the caller's object changes too. A missing
                                    // field throws JSONException before the receiver is called.
                                    bundle.putString(BundleKeys.VOUCHER_KEY, response.getString("voucher_key"));
                                    bundle.putInt(BundleKeys.TIMEOUT, response.getInt("timeout"));
                                    bundle.putBoolean(BundleKeys.RUSH_HOUR, isRushHour);
                                    bundle.putString(BundleKeys.SECURITY_CODE, response.getString("security_code"));
                                    bundle.putInt(BundleKeys.TIMER, response.getInt("timer"));
                                    bundle.putString(BundleKeys.BOOKING_KEY, response.getString("booking_key"));
                                    mReceiver.onReceiveResult(RESULT_OK, bundle);
                                }
                                break;
                            // Statuses 2 and 3 give the same error call with a null bundle, so
                            // receivers cannot tell them apart.
                            case 2:
                                mReceiver.onReceiveResult(RESULT_ERROR, null);
                                break;
                            case 3:
                                mReceiver.onReceiveResult(RESULT_ERROR, null);
                                break;
                            // A logged-out session comes back as RESULT_OK with LOGGED_OUT set to
                            // true, not as an error code.
                            case 4:
                                Bundle mBundle = new Bundle();
                                mBundle.putBoolean(BundleKeys.LOGGED_OUT, true);
                                mReceiver.onReceiveResult(RESULT_OK, mBundle);
                                break;
                            // Statuses 10, 11 and 12 pass the status number itself under
                            // VOUCHER_ERROR, for example 11 becomes VOUCHER_ERROR = 11.
                            case 10:
                                Bundle vBundle = new Bundle();
                                vBundle.putInt(BundleKeys.VOUCHER_ERROR, 10);
                                mReceiver.onReceiveResult(RESULT_OK, vBundle);
                                break;
                            case 11:
                                Bundle pBundle = new Bundle();
                                pBundle.putInt(BundleKeys.VOUCHER_ERROR, 11);
                                mReceiver.onReceiveResult(RESULT_OK, pBundle);
                                break;
                            case 12:
                                Bundle bBundle = new Bundle();
                                bBundle.putInt(BundleKeys.VOUCHER_ERROR, 12);
                                mReceiver.onReceiveResult(RESULT_OK, bBundle);
                                break;
                        }
                    } catch (JSONException e) {
                        // A missing or mistyped field anywhere above ends up here, and the
                        // receiver gets no result for this booking.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable error) {
                    super.onFailure(statusCode, headers, responseBody, error);
                    Bundle bundle = new Bundle();
                    // The HTTP status code goes under HTTP_ERROR_CODE so the receiver can tell
                    // failure kinds apart.
                    bundle.putInt(HTTP_ERROR_CODE, statusCode);
                    mReceiver.onReceiveResult(RESULT_ERROR, bundle);
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers, final Throwable error, final JSONObject errorResponse) {
                    // Turns a JSON error body into text and hands it to the string overload, so
                    // both failure shapes give the same RESULT_ERROR bundle.
                    onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), error);
                }

            });
        }
    }

    /**
     * Returns false for "0", "no_key" or an empty string, and true for any other token.
     */
    private boolean checkGCM_Key(String storedGCMKey) {

        return !(storedGCMKey.equals("0") || storedGCMKey.equals("no_key") ||
                TextUtils.isEmpty(storedGCMKey));
    }
    
    /**
     * Polls the booking's state with a GET and broadcasts the result rather than calling
     * mReceiver, so listeners must register for the BOOKING_STATUS action.
     */
    public synchronized void checkingStatus(Bundle bundle){
        String url = bundle.getString(BundleKeys.SERVICE_KEY);
        // Created before the request so both callbacks can fill and send the same Intent.
        final Intent broadcastIntent = new Intent("com.solvovo.passenger.android.BOOKING_STATUS");
        if(!TextUtils.isEmpty(url)){
        	final String bookingKey = bundle.getString(BundleKeys.BOOKING_KEY);
            RequestParams params = new RequestParams();
            // The booking key is appended straight onto the URL with no separator, so SERVICE_KEY
            // must already end where the key belongs.
            RestClient.get(url + bookingKey, params, new JsonHttpResponseHandler(){
            	
            	@Override
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response){
            		 try {
						int bStatus = response.getInt("booking_status");
						broadcastIntent.putExtra("result_code", RESULT_OK);
						broadcastIntent.putExtra(StatusKeys.STATUS, bStatus);
						broadcastIntent.putExtra(StatusKeys.JSON_RESPONSE, response.toString());
						// The booking key goes back with the status so listeners can match a reply
						// to the booking they polled.
						broadcastIntent.putExtra(BundleKeys.BOOKING_KEY, bookingKey);
						LocalBroadcastManager.getInstance(MainActivity.activity).sendBroadcast(broadcastIntent);
					} catch (JSONException e) {
						// If booking_status is missing, no broadcast is sent at all.
						e.printStackTrace();
					}
                }
            	
            	@Override
            	public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable error) {
            		super.onFailure(statusCode, headers, responseBody, error);
            		broadcastIntent.putExtra("result_code", RESULT_ERROR);
					// The literal "error_code" matches HTTP_ERROR_CODE, so listeners can read the
					// status code under that key.
					broadcastIntent.putExtra("error_code", statusCode);
					LocalBroadcastManager.getInstance(MainActivity.activity).sendBroadcast(broadcastIntent);
				}

            	@Override
            	public void onFailure(final int statusCode, final Header[] headers, final Throwable error, final JSONObject errorResponse) {
            		onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), error);
            	}
            	
            });
        }
    }
    
    /**
     * Posts the booking key and the caller's position. Latitude and longitude are read under
     * literal keys, not BundleKeys constants.
     */
    public synchronized void cancelBooking(Bundle bundle){
        String url = bundle.getString(BundleKeys.SERVICE_KEY);
        if(!TextUtils.isEmpty(url)){
            RequestParams params = new RequestParams();

            params.add("booking_key", bundle.getString(BundleKeys.BOOKING_KEY));
            params.add("latitude", bundle.getString("latitude"));
            params.add("longitude", bundle.getString("longitude"));
            RestClient.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(final int statusCode, final Header[] headers,
                                      final byte[] responseBody) {
                    try {
                        // The response body is not parsed; any success status is reported as
                        // RESULT_OK with a null bundle.
                        mReceiver.onReceiveResult(RESULT_OK, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers,
                                      final byte[] responseBody, final Throwable error) {
                    if (mReceiver != null) {
                        mReceiver.onReceiveResult(RESULT_ERROR, null);
                    }
                }
            });
        }
    }

    /**
     * Posts the rating and comment as strings. The receiver is called only when the JSON status is
     * exactly "OK", and it gets back the caller's own bundle.
     */
    public synchronized void rateBooking(final Bundle bundle){
        String url = bundle.getString(BundleKeys.SERVICE_KEY);
        if(!TextUtils.isEmpty(url)){
            RequestParams params = new RequestParams();
            params.add("booking_key", bundle.getString(BundleKeys.BOOKING_KEY));
            params.add("passenger_key", bundle.getString(BundleKeys.PASSENGER_KEY));
            params.add("comment", bundle.getString(BundleKeys.COMMENT_KEY));
            params.add("rating", bundle.getString(BundleKeys.RATING_KEY));
            RestClient.post(url, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
                    try {
                        String status = response.getString("status");
                        if(status.equals("OK"))
                        try {
                            mReceiver.onReceiveResult(RESULT_OK, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable error) {
                    // An HTTP failure goes only to the library's default handling and does not
                    // reach mReceiver.
                    super.onFailure(statusCode, headers, responseBody, error);
                }


            });
        }
    }


}
