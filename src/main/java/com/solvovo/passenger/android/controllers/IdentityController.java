/*
 * Sends account requests to a server: profile edits, logout, login and password reset. Each method
 * reads its URL from SERVICE_KEY and skips the request when that is empty. Otherwise it posts form
 * parameters through RestClient and maps the integer "status" in the JSON reply to one of this
 * class's result codes. Results go straight to the receiver set by setReceiver; a successful login
 * also carries the user's data under UserKeys. RESULT_OK here is 0x02, unlike BookingController's
 * 0x01, while RESULT_ERROR is 0x03 in both classes.
 */
package com.solvovo.passenger.android.controllers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solvovo.passenger.android.network.RestClient;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.Utilities;
import android.util.Log;

import java.nio.charset.Charset;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class IdentityController extends ResultReceiver {

    private static final String TAG = "IdentityController";

    private ApiResultReceiver.Receiver mReceiver;
    
    /**
     * Every code is sent as the first argument to mReceiver.onReceiveResult; each method uses only
     * some of them.
     */
    public static final int RESULT_OK = 0x02;
    public static final int RESULT_ERROR = 0x03;
    public static final int USER_NOT_FOUND = 0x04;
    public static final int WRONG_LOGIN = 0x05;
    public static final int UPDATE_APP = 0x06;
    public static final int EMAIL_SENT = 0x07;
    public static final int USER_UPDATED = 0x08;
    /**
     * Used to rebuild the email string before it is sent.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    
    /**
     * Create a new IdentityController to receive results, using
     * the given handler for calling {@link ApiResultReceiver.Receiver#onReceiveResult} (or null
     * for the main thread).
     *
     * @param handler
     */
    public IdentityController(Handler handler) {
        super(handler);
    }
    
    
    public void setReceiver(ApiResultReceiver.Receiver receiver) {
        mReceiver = receiver;
    }
    
    /**
     * Keys for the request bundles passed in. UserKeys reuses the same strings with other
     * meanings, for example "s1" is EMAIL_KEY here but TOKEN_KEY there, so the two kinds of bundle
     * must not be mixed.
     */
    public class BundleKeys{
    	public static final String SERVICE_KEY = "s6";
    	public static final String USER_KEY = "s8";
        public static final String EMAIL_KEY = "s1";
        public static final String PASSWORD_KEY = "s2";
        public static final String NAME_KEY = "s3";
        public static final String PHONE_KEY = "s4";
        public static final String VERSION_KEY = "s5";
        public static final String GCM_KEY = "s7";
        public static final String LASTNAME_KEY = "s10";
        public static final String IMEI_KEY = "s9";
        public static final String LAT = "s11";
        public static final String LON = "s12";
        public static final String SECURITY_CODE = "s13";
    }

    /**
     * Keys of the bundle that login sends to the receiver on success.
     */
    public class UserKeys{
        public static final String TOKEN_KEY = "s1";
        public static final String BONUS_KEY = "s2";
        public static final String NAME_KEY = "s3";
        public static final String PHONE_KEY = "s4";
        public static final String PICTURE_KEY = "s5";
        public static final String LASTNAME_KEY = "s6";
        public static final String SECURITY_CODE_KEY = "s7";
    }
    
    /**
     * Posts the whole profile, password included. Status 1 maps to USER_UPDATED and statuses 4 and
     * 5 to USER_NOT_FOUND; other statuses produce no callback.
     */
    public synchronized void editProfile(final Bundle bundle){
        final String url = bundle.getString(BundleKeys.SERVICE_KEY);
        if(!TextUtils.isEmpty(url)){
            RequestParams params = new RequestParams();
            params.add("passenger_key", bundle.getString(BundleKeys.USER_KEY));
            params.add("phone", bundle.getString(BundleKeys.PHONE_KEY));
            params.add("name", bundle.getString(BundleKeys.NAME_KEY));
            params.add("surname", bundle.getString(BundleKeys.LASTNAME_KEY));
            params.add("password", bundle.getString(BundleKeys.PASSWORD_KEY));
            // A missing email defaults to "", so the string is never null. The text is encoded
            // with the platform charset and decoded as UTF-8.
            params.add("email", new String(bundle.getString(BundleKeys.EMAIL_KEY, "").getBytes(), UTF8));
            params.add("security_code", bundle.getString(BundleKeys.SECURITY_CODE));
            RestClient.post(url, params, new JsonHttpResponseHandler(){

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response){
                    try {
                        int rta = response.getInt("status");
                        switch (rta) {
                            case 1:
                                mReceiver.onReceiveResult(USER_UPDATED, null);
                                break;
                            case 4:
                                mReceiver.onReceiveResult(USER_NOT_FOUND, null);
                                break;
                            case 5:
                                mReceiver.onReceiveResult(USER_NOT_FOUND, null);
                                break;
                        }
                    } catch (JSONException e) {
                        // Here an unreadable status reaches the receiver as RESULT_ERROR, unlike
                        // in login.
                        mReceiver.onReceiveResult(RESULT_ERROR, null);
                    }
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable error){
                    super.onFailure(statusCode, headers, responseBody, error);
                    // Every HTTP failure, whatever the status code, becomes RESULT_ERROR with no
                    // bundle.
                    mReceiver.onReceiveResult(RESULT_ERROR, null);
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers, final Throwable error, final JSONObject errorResponse) {
                    // Passes a JSON error body on as text, so both failure shapes end in the same
                    // RESULT_ERROR call.
                    onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), error);
                }
            });
        }
    }
    
    /**
     * Sends only the passenger key. Any success status gives RESULT_OK with a null bundle, and the
     * body is not read.
     */
    public synchronized void logout(Bundle bundle){
        String url = bundle.getString(BundleKeys.SERVICE_KEY);
        if(!TextUtils.isEmpty(url)){
            RequestParams params = new RequestParams();
            params.add("passenger_key", bundle.getString(BundleKeys.USER_KEY));
            RestClient.post(url, params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(final int statusCode, final Header[] headers,
                                      final byte[] responseBody) {
                    mReceiver.onReceiveResult(RESULT_OK, null);
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers,
                                      final byte[] responseBody, final Throwable error) {

                }
            });
        }
    }
    
    /**
     * Sends the credentials, push token and device details, and turns a status 1 reply into a user
     * bundle.
     */
    public synchronized void login(Bundle bundle){
        final String url = bundle.getString(BundleKeys.SERVICE_KEY);
        if(!TextUtils.isEmpty(url)){
            RequestParams params = new RequestParams();
            params.add("email", new String(bundle.getString(BundleKeys.EMAIL_KEY, "").getBytes(), UTF8));
            params.add("password", bundle.getString(BundleKeys.PASSWORD_KEY));
            params.add("push_token", bundle.getString(BundleKeys.GCM_KEY));
            params.add("lang", Utilities.getLocales());
            params.add("device_brand", android.os.Build.MANUFACTURER);
            params.add("device_model", android.os.Build.MODEL);
            params.add("os_version", Utilities.getOsVersion());
            // The version gets an "a" in front, the same way createBooking sends app_version.
            params.add("v", "a" + bundle.getString(BundleKeys.VERSION_KEY));
            params.add("imei", bundle.getString(BundleKeys.IMEI_KEY));
            params.add("build", "142957011552");
            RestClient.post(url, params, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
                    try {
                        int rta = response.getInt("status");
                        switch (rta) {
                            case 1:
                                // Every field is read with a throwing getter, so one missing field
                                // skips the receiver call for the whole login.
                                Bundle mBundle = new Bundle();
                                String cToken = response.getString("passenger_key");
                                mBundle.putString(UserKeys.TOKEN_KEY, cToken);
                                mBundle.putString(UserKeys.NAME_KEY, response.getString("name"));
                                mBundle.putString(UserKeys.PHONE_KEY, response.getString("phone"));
                                String cPhoto = response.getString("picture");
                                mBundle.putString(UserKeys.PICTURE_KEY, cPhoto);
                                // Bonus is stored as an int, so callers must read it with getInt.
                                mBundle.putInt(UserKeys.BONUS_KEY, response.getInt("bonus"));
                                mBundle.putString(UserKeys.LASTNAME_KEY, response.getString("surname"));
                                mBundle.putString(UserKeys.SECURITY_CODE_KEY, response.getString("security_code"));
                                mReceiver.onReceiveResult(RESULT_OK, mBundle);
                                break;
                            // Status 3 maps to WRONG_LOGIN and status 4 to USER_NOT_FOUND; other
                            // statuses give no callback.
                            case 3:
                                mReceiver.onReceiveResult(WRONG_LOGIN, null);
                                break;
                            case 4:
                                mReceiver.onReceiveResult(USER_NOT_FOUND, null);
                                break;
                        }
                    } catch (JSONException e) {
                        // A bad reply is only logged, so the receiver gets no result.
                        Log.e(TAG, "JSON error");
                    }
                }
                
                @Override
                public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable error) {
                    // HTTP failures get only the library's default handling and never reach the
                    // receiver.
                    super.onFailure(statusCode, headers, responseBody, error);
                }
            });
        }
    }
    
    /**
     * Posts only the email. Status 1 maps to EMAIL_SENT, status 4 to USER_NOT_FOUND, and an
     * unreadable status to RESULT_ERROR.
     */
    public synchronized void resetPassword(Bundle bundle){
        String url = bundle.getString(BundleKeys.SERVICE_KEY);
        if (!TextUtils.isEmpty(url)) {
            RequestParams params = new RequestParams();
            params.add("email", new String(bundle.getString(BundleKeys.EMAIL_KEY, "").getBytes(), UTF8));

            RestClient.post(url, params, new JsonHttpResponseHandler() {
                
                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
                    try {
                        int rta = response.getInt("status");
                        switch (rta) {
                            case 1:
                                mReceiver.onReceiveResult(EMAIL_SENT, null);
                                break;
                            case 4:
                                mReceiver.onReceiveResult(USER_NOT_FOUND, null);
                                break;
                        }

                    } catch (JSONException e) {
                        mReceiver.onReceiveResult(RESULT_ERROR, null);
                    }
                }

                @Override
                public void onFailure(final int statusCode, final Header[] headers, final String responseBody, final Throwable error) {
                    // As in login, an HTTP failure does not reach the receiver.
                    super.onFailure(statusCode, headers, responseBody, error);
                }
                
            });
        }
    }


}
