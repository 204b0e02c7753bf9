/*
 * Signs a passenger in, either with a typed email and password or with a Facebook account, and
 * acts on the result. Both paths go through validateAll, which puts the email and password into
 * the shared bundle field. The caller then adds the app version and device id, and authentication
 * adds the push token and service name before IdentityController.login sends the request. The
 * controller reports back through onReceiveResult with an integer code; on success,
 * storeUserInformation saves the response together with the email and password kept from
 * validation, and MainActivity starts. Password recovery uses the same controller from a dialog,
 * and lifecycle events are forwarded to UiLifecycleHelper so the Facebook session keeps working.
 */
package com.solvovo.passenger.android.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.solvovo.passenger.android.data.sqllite.UsersDataSource;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.services.GCMRegistrationIntentService;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.Filters;
import com.solvovo.passenger.android.util.NetworkTool;
import com.solvovo.passenger.android.util.Validator;
import com.solvovo.solvovo.util.Log;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Serves as the click listener for its three buttons and as the receiver that IdentityController
 * reports results to.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ApiResultReceiver.Receiver {

    private static final String TAG = "LoginActivity";

    private SolvovoApplication application;
    private String email;
    private String password;
    private SolvovoStore store;
    private IdentityController controller;
    private ApiResultReceiver mReceiver;
    /**
     * Request being built for the login call; it is replaced with a new Bundle before each
     * validation so keys from an earlier attempt are not sent again.
     */
    private Bundle bundle = new Bundle();
    /**
     * Kept so that result code 7 can close the recovery dialog once the reset mail has been sent.
     */
    private AlertDialog recoverDialog;
    /**
     * Service name sent under key "s6" in the password reset request.
     */
    public static final String RECOVER = new String(new char[]{'p', 'a', 's', 's', 'e', 'n', 'g', 'e', 'r', 's', '/', 'p', 'a', 's', 's', 'w', 'o', 'r', 'd', 'r', 'e', 's', 't', 'o', 'r', 'e'});
    /**
     * Service name sent under key "s6" in the login request; authentication puts it in the bundle.
     */
    public static String SERVICE_NAME = new String(new char[]{'p', 'a', 's', 's', 'e', 'n', 'g', 'e', 'r', 's', '/', 'c', 'h', 'e', 'c', 'k', 'i', 'n'});

    /**
     * Drives the Facebook session; it must receive the lifecycle events forwarded below, and it
     * invokes callback when the session state changes.
     */
    private UiLifecycleHelper uiHelper;

    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            // The event is reported on every session state change, not only when the button is
            // tapped.
            application.reportGoogleAnalyticsEvent("Button","Button: Login Facebook LoginActivity");
            onSessionStateChange(session, state);
        }
    };

    void showMsg(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only an opened session triggers work: it fetches the signed-in user asynchronously, then
     * runs the same validation and login steps as the login button, with the Facebook user id used
     * as the password.
     */
    void onSessionStateChange(Session session, SessionState state) {
        if (state.isOpened()) {
            Log.i("facebook", "Logged in...");
            Request.newMeRequest(session, new Request.GraphUserCallback() {
                @Override
                public void onCompleted(GraphUser user, Response response) {
                    if (user != null) {
                        // A missing email property gives an empty string rather than null, and
                        // validateAll lets an empty email through.
                        LoginActivity.this.email = user.getProperty("email")!=null ? user.getProperty("email").toString() : "";
                        LoginActivity.this.password = user.getId();
                        store.setPicture("https://graph.facebook.com/" + user.getId() + "/picture?type=large");
                        store.setFacebookUser(true);

                        ((EditText) findViewById(R.id.txtEmail)).setText(email);
                        ((EditText) findViewById(R.id.txtPassword)).setText(password);
                        // The password field is filled but hidden, because on this path it holds
                        // the Facebook id rather than text the user typed.
                        findViewById(R.id.txtPassword).setVisibility(View.GONE);
                        // A fresh bundle, so validateAll starts without keys from an earlier
                        // attempt.
                        bundle = new Bundle();
                        if (validateAll()) {

                            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            View vw = getCurrentFocus();
                            if (vw != null)
                                inputManager.hideSoftInputFromWindow(vw.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                            bundle.putString("s5", application.applicationVersionName());
                            bundle.putString("s9", store.getDeviceIMEI(getApplicationContext()));

                            try {
                                String gcmToken = PrefsManager.getGcmToken();
                                // A stored token equal to "no_key" stops the login, and the
                                // connection error is shown instead.
                                if (!gcmToken.equals("no_key")) {
                                    authentication(gcmToken);
                                } else {
                                    showToastMessage(getResources().getString(R.string.connectionerror));
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "error boolean");
                                showToastMessage(getResources().getString(R.string.connectionerror));
                            }
                        }
                    } else {
                        showMsg("its null");
                        showMsg(response.getError().getErrorMessage());
                    }
                    // The session is closed and its token cleared after every reply, so the
                    // fetched data is used for a single login and the Facebook session is not
                    // kept.
                    session.closeAndClearTokenInformation();
                }
            }).executeAsync();
        } else if (state.isClosed()) {
            Log.i("facebook", "Logged out...");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //forcing portrait
        application = (SolvovoApplication) getApplication();
        store = application.getSolvovoStore();
        application.reportScreenToGoogleAnalytics(TAG);

        // Must be created before uiHelper.onCreate and before the lifecycle forwards below use it.
        uiHelper = new UiLifecycleHelper(this, callback);
        uiHelper.onCreate(savedInstanceState);

        LoginButton authButton = (LoginButton) findViewById(R.id.fbLoginBtn);
        authButton.setReadPermissions(Arrays.asList("public_profile", "email", "user_friends"));

        // Computes a SHA digest of each signing certificate of this package and logs it in Base64;
        // any failure is only printed, so startup continues.
        try {
            PackageInfo info = getPackageManager()
                    .getPackageInfo(
                            "com.solvovo.passenger.android",
                            PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:",
                        Base64.encodeToString(md.digest(),
                                Base64.DEFAULT));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed checkPlayServices is only logged; the screen still loads.
        if (!GCMRegistrationIntentService.checkPlayServices(this)) {
            Log.e(TAG, "Cannot find Google playservices.");
        }

        // Optional extras from the caller: MESSAGE is shown as a long toast, and EMAIL prefills
        // the email field and moves focus to the password field.
        Intent intent = this.getIntent();
        if(intent.hasExtra("MESSAGE")){
            String message =  intent.getStringExtra("MESSAGE");
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
        if(intent.hasExtra("EMAIL")){
            String message =  intent.getStringExtra("EMAIL");
            ((EditText) findViewById(R.id.txtEmail)).setText(message);
            findViewById(R.id.txtPassword).requestFocus();
        }

        setAppToolbar();
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_create_account).setOnClickListener(this);
        findViewById(R.id.btn_forgot_password).setOnClickListener(this);

        // The receiver is created only once per instance and pointed at this activity; login
        // results come through controller below.
        if (mReceiver == null) {
            mReceiver = new ApiResultReceiver(new Handler());
        }
        mReceiver.setReceiver(this);

        ((EditText) findViewById(R.id.txtEmail)).setFilters(new InputFilter[]{Filters.BlockWhiteSpaceFilter});
        ((EditText) findViewById(R.id.txtPassword)).setFilters(new InputFilter[]{Filters.BlockWhiteSpaceFilter});


        // The Handler is created on the main thread, so it is bound to the main looper, and it is
        // passed to the controller.
        controller = new IdentityController(new Handler());
        controller.setReceiver(this);

        // With no connection an alert is shown, but setup has already finished and the screen
        // stays usable.
        if (!NetworkTool.isInternetOn(getApplicationContext())) {
            showNoConnectionAlert();
        }

    }

    @Override
    protected void onResume() {
        AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
        super.onResume();
        Session session = Session.getActiveSession();
        // Handles a session that is already open or closed when the screen resumes, in addition to
        // what callback reports.
        if (session != null && (session.isOpened() || session.isClosed())) {
            onSessionStateChange(session, session.getState());
        }
        uiHelper.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar home action leads to registration and closes this screen.
            case android.R.id.home:
                Intent in = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(in);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes this screen and starts nothing else.
        finish();
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The progress dialog is closed for every code, including codes not handled below.
        dismissProgressDialog();

        switch (resultCode) {
            // Code 2 is a successful login: old stored keys are cleared before
            // storeUserInformation writes the new ones, then MainActivity replaces this screen.
            case 2:
                store.clearOldStoredKeys(); //-- SolvovoStore
                storeUserInformation(resultData);
                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(in);
                finish();
                break;
            // Code 4 shows the user-not-found alert, code 5 the wrong-login toast, and code 3 a
            // connection error.
            case 4:
                String message = getResources().getString(R.string.error_user_not_found);
                showAlertDialog(message);
                break;
            case 5:
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                showToastMessage(getResources().getString(R.string.error_login_info_wrong));
                break;
            case 3:
                showToastMessage(getResources().getString(R.string.connectionerror));
                break;
            // Code 6 shows the mandatory update alert, and code 7 closes the recovery dialog and
            // confirms the reset mail; any other code only closes the progress dialog.
            case 6:
                String update = getResources().getString(R.string.mandatory);
                showAlertDialogUpdate(update);
                break;
            case 7:
                if (recoverDialog != null) {
                    recoverDialog.dismiss();
                }
                showToastMessage(getResources().getString(R.string.recover_email_sent));
                break;
        }
    }

    /**
     * Combines the server response with the email and password fields left by the last
     * validateAll. The response keys mean different things from the same keys in the request: "s1"
     * is the email going out but the passenger key coming back.
     */
    @Override
    public void storeUserInformation(Bundle bundle) {
        //-- Save Users Data
        UsersDataSource usersData = new UsersDataSource(getApplicationContext());
        // The local user row is saved first, and its returned id becomes the stored user id.
        usersData.open();
        long userId = usersData.saveUser(email);
        usersData.close();

        store.storeUserId(userId);
        store.setEmail(email);

        application.saveEncryptedPassword(password);
        store.setName(bundle.getString("s3"));
        store.setLastName(bundle.getString("s6"));
        store.storeSessionTime(System.currentTimeMillis());

        store.storePhoneNumber(bundle.getString("s4"));
        store.setPassengerKey(bundle.getString("s1"));
        store.setSecurityCode(bundle.getString("s7"));
        // Bonus is stored as true only when the int under "s2" is exactly 1; a missing key reads
        // as 0, so it is stored as false.
        store.setBonus(bundle.getInt("s2") == 1);

        // Set last, after every other field has been written.
        store.setRegistrationDone(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                application.reportGoogleAnalyticsEvent("Button","Button: LogIn LoginActivity");

                // First checks that no field in the form group is empty, then that the network is
                // up, before any validation.
                ViewGroup blockForm = (ViewGroup) LoginActivity.this.findViewById(R.id.blockFormLogin);

                if (Validator.haveEmptyFields(blockForm)) {
                    showToastMessage(getResources().getString(R.string.incompleteinfo));
                    break;
                }

                if (!NetworkTool.isInternetOn(getApplicationContext())) {
                    showToastMessage(getResources().getString(R.string.connectionerror));
                    break;
                }

                // A fresh bundle, then validateAll fills "s1" and "s2"; the progress dialog
                // appears only when validation passes.
                bundle = new Bundle();
                if (validateAll()) {
                    showProgressDialog(getResources().getString(R.string.loggin_in));

                    InputMethodManager inputManager = (InputMethodManager) this
                            .getSystemService(INPUT_METHOD_SERVICE);
                    View vw = this.getCurrentFocus();
                    if (vw != null)
                        inputManager.hideSoftInputFromWindow(vw.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                    // Version and device id are added here, before authentication adds the rest.
                    bundle.putString("s5", application.applicationVersionName());
                    bundle.putString("s9", store.getDeviceIMEI(getApplicationContext()));

                    try {
                        String gcmToken = PrefsManager.getGcmToken();
                        if (!gcmToken.equals("no_key")) {
                            authentication(gcmToken);
                        } else {
                            // Dismissed here because no request will run, so onReceiveResult will
                            // not dismiss it.
                            dismissProgressDialog();
                            showToastMessage(getResources().getString(R.string.connectionerror));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "error boolean");
                        dismissProgressDialog();
                        showToastMessage(getResources().getString(R.string.connectionerror));
                    }
                }
                break;
            case R.id.btn_forgot_password:
                application.reportGoogleAnalyticsEvent("Button","Button: Forgot Password LoginActivity");
                recoverPassword();
                break;
            case R.id.btn_create_account:
                application.reportGoogleAnalyticsEvent("Button","Button: Register LoginActivity");
                // Creating an account replaces this screen with registration.
                Intent in = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(in);
                finish();
                break;
        }
    }

    /**
     * Adds the push token under "s7" and the login service name under "s6", writes "s9" again with
     * the same device id, and hands the bundle to the controller; a bundle holding "s1", "s2" and
     * "s5" from the caller leaves with six keys.
     */
    private void authentication(String gcmToken) {
        bundle.putString("s7", gcmToken);
        bundle.putString("s6", SERVICE_NAME);
        bundle.putString("s9", store.getDeviceIMEI(getApplicationContext()));
        controller.login(bundle);
    }

    private boolean validateAll() {
        boolean validate;

        String e = ((EditText) findViewById(R.id.txtEmail)).getText().toString().trim();

        // An empty email skips the format check and counts as valid.
        if (!TextUtils.isEmpty(e) && !Validator.checkEmail(e)) {
            showToastMessage(getResources().getString(R.string.invalidemail));
            validate = false;
        } else {
            email = e;
            bundle.putString("s1", email);
            validate = true;

            this.password = ((EditText) findViewById(R.id.txtPassword)).getText().toString().trim();

            if (!Validator.checkPassword(password)) {
                showToastMessage(getResources().getString(R.string.not_valid_password));
                validate = false;
            } else {
                bundle.putString("s2", password);
            }
        }
        return validate;
    }

    /**
     * Shows a dialog asking for the recovery email, prefilled with the login email only when that
     * text is a well-formed address.
     */
    private void recoverPassword() {
        String email = ((EditText) findViewById(R.id.txtEmail)).getText().toString().trim();

        View promptsView = View.inflate(this, R.layout.custom_prompt_edit, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        final EditText userInput = (EditText) promptsView
                .findViewById(R.id.editCustomPromptEdit);

        if (!TextUtils.isEmpty(email) && Validator.checkEmail(email)) {
            userInput.setText(email);
        }
        userInput.setFilters(new InputFilter[]{Filters.BlockWhiteSpaceFilter});

        alertDialogBuilder.setTitle(getResources().getString(R.string.register_edit_title));

        // Both buttons get null listeners; the positive button is wired in onShow instead.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.request), null)
                .setNegativeButton(getResources().getString(R.string.cancel), null);

        recoverDialog = alertDialogBuilder.create();

        // Setting the positive button's listener after show replaces the dialog's own handler, so
        // a tap no longer closes the dialog. It stays open until result code 7 closes it or the
        // user cancels.
        recoverDialog
                .setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {

                        Button okBtn = recoverDialog
                                .getButton(AlertDialog.BUTTON_POSITIVE);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String emailRecover = userInput.getEditableText()
                                        .toString()
                                        .trim();

                                // Only emptiness is checked here, not the address format, before
                                // the reset request is sent.
                                if (!TextUtils.isEmpty(emailRecover)) {
                                    // A local bundle, so the shared login bundle field is left
                                    // untouched.
                                    Bundle bundle = new Bundle();

                                    bundle.putString("s6", RECOVER);
                                    bundle.putString("s1", emailRecover);
                                    controller.resetPassword(bundle);
                                } else {
                                    showToastMessage(getResources().getString(R.string.invalidemail));
                                }
                            }
                        });

                    }
                });
        recoverDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards to uiHelper after the super call so the Facebook session follows this screen's
        // lifecycle; the methods below do the same.
        uiHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uiHelper.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on so the session receives the outcome of the Facebook login
        // screen.
        uiHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds an inflated custom title view to the toolbar and turns off the default title and home
     * icon, so only the custom title shows.
     */
    private void setAppToolbar(){
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);

        View title = getLayoutInflater().inflate(R.layout.toolbar_title, null);
        TypefacedTextView txt_title = (TypefacedTextView) title.findViewById(R.id.txt_toolbar_title);
        txt_title.setText(R.string.login);

        toolbar.addView(title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
