/*
 * Runs passenger sign-up: it collects name, email, phone and password, which can be prefilled from
 * a Facebook profile or from preferences left by an earlier install, validates them and sends them
 * through RegisterController. The registration reply arrives in onReceiveResult. Its JSON status
 * decides whether to log the user in, show an alert or do nothing. Logging in reuses the same
 * parameter bundle, now pointed at the login service, and on success the returned profile is
 * written to SolvovoStore and the user database. The bundle, email and password fields are the
 * state shared by validation, registration and login, so validateAll has to succeed before
 * logginMeIn has real values to send. A broadcast receiver registered in onCreate and removed in
 * onDestroy handles a separate answer on END_REGISTER, and the lifecycle callbacks are forwarded
 * to the Facebook UiLifecycleHelper.
 */
package com.solvovo.passenger.android.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.controllers.IdentityController;
import com.solvovo.passenger.android.controllers.RegisterController;
import com.solvovo.passenger.android.data.sqllite.UsersDataSource;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.services.GCMRegistrationIntentService;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.NetworkTool;
import com.solvovo.passenger.android.util.Utilities;
import com.solvovo.passenger.android.util.Validator;
import com.solvovo.solvovo.util.Log;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ApiResultReceiver.Receiver {
    /**
     * Action of the broadcast that mHandleMessageReceiver listens for; a sender must use exactly
     * this string for its answer to reach this screen.
     */
    private static final String INTENT_FILTER = "com.solvovo.passenger.android.END_REGISTER";
    /**
     * Extra keys that goToActivity(Class, String) sets for the next activity to read.
     */
    public static final String EXTRA_MESSAGE = "MESSAGE";
    public static final String EXTRA_EMAIL = "EMAIL";
    protected static final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Path segment appended to Utilities.SERVER to form the registration endpoint sent as "s6";
     * logginMeIn overwrites "s6" with LoginActivity.SERVICE_NAME.
     */
    public static String SERVICE_NAME = new String(new char[]{'p', 'a', 's', 's', 'e', 'n', 'g', 'e', 'r', 's', '/'});
    /**
     * Email as accepted by validateAll; reused as the login fallback, as the key of the local user
     * row, and as an extra passed to LoginActivity on a wrong password.
     */
    private String email;
    private UiLifecycleHelper uiHelper;
    private RegisterController controller;
    private SolvovoApplication application;
    /**
     * Request parameters under short keys ("s1" email, "s2" password, "s3" first name, "s10" last
     * name, "s4" phone); replaced on each sign-up attempt and then reused for the login request.
     */
    private Bundle bundle = new Bundle();
    private EditText emailText;
    private EditText lastNameText;
    private EditText firstNameText;
    private EditText passwordText;
    private EditText phoneText;
    /**
     * Password as accepted by validateAll; used as the login fallback and saved encrypted after a
     * successful login.
     */
    private String password;
    private LoginButton authButton;
    private SolvovoStore store;

    void showMsg(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * UiLifecycleHelper calls this on every Facebook session state change, including the close
     * that follows reading the profile, so the analytics event is reported once per change, not
     * once per button press.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state,
                         Exception exception) {
            application.reportGoogleAnalyticsEvent("Button", "Button: Register Facebook RegisterActivity");
            onSessionStateChange(session, state);

        }
    };

    /**
     * With an opened session, the user's profile is requested asynchronously and the form is
     * filled from it; with a closed session, the change is only logged. onResume also calls this
     * for a session that is already active.
     */
    void onSessionStateChange(final Session session, SessionState state) {

        if (state.isOpened()) {
            Request.newMeRequest(session,
                    new Request.GraphUserCallback() {

                        @Override
                        public void onCompleted(GraphUser user,
                                                Response response) {

                            if (user != null) {
                                firstNameText.setText(user.getFirstName());
                                lastNameText.setText(user.getLastName());
                                if (user.getProperty("email") != null) {
                                    emailText.setText(user.getProperty(
                                            "email").toString());
                                }

                                passwordText.setText(user.getId());
                                passwordText.setVisibility(View.GONE);
                                authButton.setVisibility(View.GONE);
                                store.setPicture("https://graph.facebook.com/" + user.getId() + "/picture?type=large");
                                store.setFacebookUser(true);
                                phoneText.requestFocus();

                            } else {
                                // A null user means the request failed, so the error text from the
                                // response is shown instead.
                                showMsg(response.getError().getErrorMessage());
                            }
                            // The token is cleared after every reply, whether it succeeded or
                            // failed, so the profile is read once; the closed state this produces
                            // only reaches the logging branch.
                            session.closeAndClearTokenInformation();

                        }
                    }).executeAsync();
        } else if (state.isClosed()) {
            Log.i("facebook", "Logged out...");
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setAppToolbar();
        application = (SolvovoApplication) getApplicationContext();
        store = application.getSolvovoStore();
        application.reportScreenToGoogleAnalytics(TAG);
        firstNameText = (EditText) findViewById(R.id.txtRegisterName);
        lastNameText = (EditText) findViewById(R.id.txtRegisterLastName);
        emailText = (EditText) findViewById(R.id.txtRegisterEmail);
        passwordText = (EditText) findViewById(R.id.txtRegisterPassword);
        phoneText = (EditText) findViewById(R.id.txtRegisterPhone);
        // The helper must be built with this callback and receive onCreate here, or session
        // changes never reach onSessionStateChange.
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);

        authButton = (LoginButton) findViewById(R.id.fbbtn);
        List<String> permissions = Arrays
                .asList("public_profile", "email", "user_friends");
        authButton.setReadPermissions(permissions);

        // Logs the signing key hash used for Facebook
        try {
            // Each signing certificate is hashed with SHA and logged in Base64; any failure is
            // only printed, so screen setup continues.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.solvovo.passenger.android", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Missing Play Services is only logged; sign-up still goes ahead, and the GCM token may
        // then be absent.
        if (!GCMRegistrationIntentService.checkPlayServices(this)) {
            Log.e(TAG, "Cannot find Google playservices.");
        }
        // This registration must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mHandleMessageReceiver, new IntentFilter(INTENT_FILTER));

        // For a user of an earlier install, an alert is shown and the form is prefilled from the
        // "solvovo.solvovo" preferences; saved values that are empty leave their fields blank.
        if (store.isOldUser()) {
            showUpdateAlert();
            final SharedPreferences oldPreferences = getSharedPreferences("solvovo.solvovo", Context.MODE_PRIVATE);
            final String oldUserEmail = oldPreferences.getString("email", "");
            final String oldUserName = oldPreferences.getString("name", "");
            final String oldUserPhone = oldPreferences.getString("phone", "");
            if (!oldUserName.equalsIgnoreCase("")) {
                // The name is split at the first space: "Ana María López" gives first name "Ana"
                // and last name "María López". "Ana " splits to a single element, so the whole
                // value goes into the first name.
                if (oldUserName.contains(" ") && oldUserName.split(" ").length > 1) {
                    final String[] lastname = oldUserName.split(" ", 2);
                    lastNameText.setText(lastname[1]);
                    firstNameText.setText(lastname[0]);
                } else {
                    firstNameText.setText(oldUserName);
                }
            }

            if (!oldUserEmail.equalsIgnoreCase("")) {
                emailText.setText(oldUserEmail);
            }

            if (!oldUserPhone.equalsIgnoreCase("")) {
                phoneText.setText(oldUserPhone);
            }

        }
        TextView t2 = (TextView) findViewById(R.id.termsAndConditions);
        t2.setMovementMethod(LinkMovementMethod.getInstance());
        // Both buttons are dispatched by view id in onClick.
        findViewById(R.id.btn_existing_account).setOnClickListener(this);
        findViewById(R.id.btn_sign_up).setOnClickListener(this);

        // The Handler is created on the thread running onCreate; setReceiver makes this activity
        // the target of onReceiveResult.
        controller = new RegisterController(new Handler());
        controller.setReceiver(this);
    }

    /**
     * Not cancelable, so only the close button dismisses this purely informational alert.
     */
    private void showUpdateAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.register_update_title);
        builder.setMessage(R.string.register_update_subtitle);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        dismissProgressDialog();
        if (resultCode == 200) {
            resultData.getInt("methodCode");
            final String jsonRAW = resultData.getString("in_data");
            parseJsonResponse(jsonRAW);
        } else if (resultCode == 500) {
            Toast.makeText(this, R.string.connectionerror, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The state of an active session that is already opened or closed is applied again here, so
     * the form is filled even if the change happened before the screen resumed.
     */
    protected void onResume() {
        AppEventsLogger.activateApp(this,
                "FACEBOOK_APP_ID");

        super.onResume();
        Session session = Session.getActiveSession();
        if (session != null &&
                (session.isOpened() || session.isClosed())) {
            onSessionStateChange(session, session.getState());
        }
        uiHelper.onResume();
    }

    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_existing_account:
                application.reportGoogleAnalyticsEvent("Button", "Button: Cancel Register RegisterActivity");
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_sign_up:
                application.reportGoogleAnalyticsEvent("Button", "Button: Register RegisterActivity");
                final ViewGroup viewgroup = (ViewGroup) findViewById(R.id.blockForm);
                // The checks run in order: empty fields, connectivity, then an email starting with
                // a dot. The first one that fails shows a toast and stops the attempt.
                if (Validator.haveEmptyFields(viewgroup)) {
                    showToastMessage(getResources().getString(
                            R.string.incompleteinfo));
                } else if (!NetworkTool
                        .isInternetOn(getApplicationContext())) {
                    showToastMessage(getResources().getString(
                            R.string.connectionerror));
                } else if (emailText.getText().toString().startsWith(".")) {
                    showToastMessage(getResources().getString(
                            R.string.register_wrong_email));
                } else {
                    // A fresh bundle keeps keys written by an earlier failed validateAll out of
                    // this request.
                    bundle = new Bundle();
                    if (validateAll()) {
                        // Version, endpoint, device id and GCM token are always added; latitude
                        // and longitude ("s11", "s12") are added only when a starting location is
                        // known.
                        showProgressDialog(getResources().getString(R.string.registering));
                        bundle.putString("s5", application.applicationVersionName());
                        bundle.putString("s6", Utilities.SERVER + SERVICE_NAME);
                        bundle.putString("s9", store.getDeviceIMEI(getApplicationContext()));
                        bundle.putString("s7", PrefsManager.getGcmToken());
                        if (application.getStartingLocation() != null) {
                            bundle.putString("s11", String.valueOf(application.getStartingLocation().getLatitude()));
                            bundle.putString("s12", String.valueOf(application.getStartingLocation().getLongitude()));
                        }
                        // The reply comes back through onReceiveResult.
                        controller.register(bundle, this);
                    }
                }
                break;
        }
    }

    public void parseJsonResponse(final String jsonRAW) {
        try {
            final JSONObject response = new JSONObject(jsonRAW);
            final int responseCode = response.getInt("status");

            switch (responseCode) {
                // Status 1 clears keys left by an old install and logs in only after the user
                // closes the confirmation dialog.
                case 1:
                    store.clearOldStoredKeys();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.register_text_ok);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.dismiss();
                            logginMeIn();
                        }
                    });
                    builder.create().show();
                    break;
                case 2:
                    // Status 2 logs in at once, with no dialog.
                    logginMeIn();
                    break;
                case 3:
                    showAlertDialog(getResources().getString(R.string.register_text_wronginfo));
                    break;
                case 4:
                    showAlertDialog(getResources().getString(R.string.register_text_usernotfound));
                    break;
                // Any other status is ignored, which leaves the user on the form with the progress
                // dialog already closed.
                default:
                    break;
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and reported with the support-error toast.
            Log.e(TAG, "Problemas para convertir el JSON: " + e.getMessage());
            Toast.makeText(this, R.string.supporterror, Toast.LENGTH_LONG).show();
        }
    }

    protected void logginMeIn() {
        // Keys already set by validateAll are kept; the fields fill in only the ones that are
        // missing.
        if (!bundle.containsKey("s1"))
            bundle.putString("s1", email);
        if (!bundle.containsKey("s2"))
            bundle.putString("s2", password);

        // This local controller shadows the RegisterController field; its receiver handles only
        // the login reply.
        final IdentityController controller = new IdentityController(new Handler());
        controller.setReceiver(new ApiResultReceiver.Receiver() {
            @Override
            public void onReceiveResult(final int resultCode, final Bundle resultData) {
                // Code 2 stores the profile and opens MainActivity; code 5 returns to
                // LoginActivity with a wrong-password message and the email; other codes are
                // ignored.
                switch (resultCode) {
                    case 2:
                        storeUserInformation(resultData);
                        goToActivity(MainActivity.class);
                        break;
                    case 5:
                        goToActivity(LoginActivity.class, getString(R.string.register_wrong_password));
                        break;
                    default:
                        break;
                }
            }
        });
        // The token is added only if it is absent and not "no_key"; if reading it throws, "no_key"
        // is stored instead.
        if (!bundle.containsKey("s7"))
            try {
                if (!PrefsManager.getGcmToken().equals("no_key")) {
                    bundle.putString("s7", PrefsManager.getGcmToken());
                }
            } catch (Exception e) {
                Log.e(TAG, "error boolean");
                bundle.putString("s7", "no_key");
            }
        // "s6" is overwritten so the same bundle targets the login service instead of
        // registration; "s5" and "s9" are set again.
        bundle.putString("s6", LoginActivity.SERVICE_NAME);
        bundle.putString("s5", application.applicationVersionName());
        bundle.putString("s9", store.getDeviceIMEI(getApplicationContext()));
        controller.login(bundle);
    }

    /**
     * The parameter shadows the bundle field and uses the login reply's keys: "s3" first name,
     * "s6" last name, "s4" phone, "s1" passenger key, "s2" bonus flag. The local user row is saved
     * under the email, and its id is kept in the store.
     */
    public void storeUserInformation(final Bundle bundle) {
        UsersDataSource users = new UsersDataSource(getApplicationContext());
        users.open();
        long solvovoId = users.saveUser(email);
        users.close();
        store.storeUserId(solvovoId);
        store.setEmail(email);
        application.saveEncryptedPassword(password);
        store.setName(bundle.getString("s3"));
        store.setLastName(bundle.getString("s6"));
        store.storeSessionTime(System.currentTimeMillis());
        store.storePhoneNumber(bundle.getString("s4"));
        store.setPassengerKey(bundle.getString("s1"));
        // A bonus of 1 gives true; 0 or a missing key (getInt returns 0) gives false.
        store.setBonus((bundle.getInt("s2") == 1));
        store.setRegistrationDone(true);
    }

    /**
     * The checks are nested in order: email, both names, phone by country, then password. Each one
     * that passes writes its value into the bundle. The first one that fails shows its message and
     * makes the method return false. An empty email passes this first test.
     */
    private boolean validateAll() {
        boolean result = false;
        // Store values at the time of the registration attempt.
        final String email = emailText.getText().toString().trim();
        if (TextUtils.isEmpty(email) || Validator.checkEmail(email)) {
            this.email = email;
            bundle.putString("s1", email);
            final String name = firstNameText.getText().toString().trim();
            final String lastName = lastNameText.getText().toString().trim();
            if (Validator.checkName(name) && Validator.checkName(lastName)) {
                bundle.putString("s3", name);
                bundle.putString("s10", lastName);
                final String phoneNumber = phoneText.getText().toString().trim();
                if (!SolvovoApplication.getCountryBehavior(this).checkCellPhoneByCountry(phoneNumber)) {
                    showToastMessage(getResources().getString(R.string.phone_number_error));
                } else {
                    bundle.putString("s4", phoneNumber);
                    final String pwd = passwordText.getText().toString().trim();
                    if (Validator.checkPassword(pwd)) {
                        password = pwd;
                        bundle.putString("s2", pwd);
                        result = true;
                    } else {
                        // The password message resource is formatted with the value "5".
                        showToastMessage(String.format(getResources().getString(R.string.not_valid_password), String.valueOf(5)));
                    }
                }
            } else {
                showToastMessage(getResources().getString(R.string.name_error));
            }

        } else {
            showToastMessage(getResources().getString(R.string.invalidemail));
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                NavUtils.navigateUpFromSameTask(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Finishing this screen keeps it off the back stack after navigation.
     */
    protected void goToActivity(final Class<?> classname) {
        final Intent in = new Intent(getApplicationContext(), classname);
        startActivity(in);
        finish();
    }

    protected void goToActivity(final Class<?> classname, final String msg) {
        final Intent in = new Intent(getApplicationContext(), classname);
        // The message and email let LoginActivity explain the failure and prefill the address.
        in.putExtra(EXTRA_MESSAGE, msg);
        in.putExtra(EXTRA_EMAIL, email);
        startActivity(in);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded so the Facebook helper tracks pause along with the activity.
        uiHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering is wrapped so that an exception there cannot skip super.onDestroy or the
        // helper's cleanup.
        try {
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
        }
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result of the Facebook login screen lets the session open and the status
        // callback fire.
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The progress dialog is closed for every broadcast, even one with a null answer.
            dismissProgressDialog();
            final String resp = intent.getExtras().getString("answer");
            // "OK" restarts at SplashActivity and closes this screen; "account" and "fail" show
            // their errors; any other non-null answer shows the support error.
            if (resp != null) {
                switch (resp) {
                    case "account":
                        showAlertDialog(getResources().getString(R.string.accounterror));
                        break;
                    case "OK":
                        final Intent i = new Intent(getApplicationContext(), SplashActivity.class);
                        startActivity(i);
                        finish();
                        break;
                    case "fail":
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.connectionerror),
                                Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.supporterror),
                                Toast.LENGTH_LONG).show();
                }

            }

        }
    };

    /**
     * Sets Toolbar to the activity.
     */
    private void setAppToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Inflate the custom title view so that we can set its text
        View titleView = getLayoutInflater().inflate(R.layout.toolbar_title, null);
        TypefacedTextView titleTextView = (TypefacedTextView)titleView.findViewById(R.id.txt_toolbar_title);
        titleTextView.setText(R.string.title_activity_register);
        // Add the custom title View to the Toolbar
        toolbar.addView(titleView);
        // The default title and home icon are hidden so that only the custom title view shows.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
