/*
 * Lets the user edit their profile: onCreate fills the form from the application's user, onClick
 * checks connectivity and empty fields, validateForm copies the checked values into a new params
 * Bundle, and identityController.runAction sends it along with the endpoint and user id. The
 * controller reports back through onResult. Result code 2 copies the saved names, phone and
 * optional password onto the user and application, then closes the screen. The fields firstName,
 * lastName, phone and password are written by validateForm and read only in onResult, so they
 * carry values from the request to its result.
 */
package com.solvovo.passenger.android.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.controllers.IdentityController;
import com.solvovo.passenger.android.data.model.UserProfile;
import com.solvovo.passenger.android.util.ActivityResultListener;
import com.solvovo.passenger.android.util.FormValidator;
import com.solvovo.passenger.android.util.InputFilters;
import com.solvovo.passenger.android.util.NetworkUtils;

public class EditActivity extends BaseActivity implements View.OnClickListener,
        ActivityResultListener {

    private static final String TAG = EditActivity.class.getSimpleName();
    /**
     * Sent as the "s6" entry of every edit request.
     */
    public static final String EDIT_ENDPOINT = new String(new char[]{'p', 'a', 's', 's', 'e',
            'n', 'g', 'e', 'r', 's', '/', 'e', 'd', 'i', 't', 'v', 'a', 'l', 'u', 'e', 's'});

    protected IdentityController identityController;
    private RelativeLayout editButton;
    /**
     * Replaced by a new Bundle on each edit click, so keys from an earlier attempt, such as "s2",
     * are not sent again.
     */
    private Bundle params;
    private UserProfile user;
    /**
     * Stays null until a non-empty password passes validation; onResult stores it on the
     * application only when it is non-null.
     */
    private String password;
    private String phone;
    private String firstName;
    private String lastName;

    /**
     * Only the name, email and phone fields are filled. The password boxes start empty, which
     * validateForm treats as "no password change".
     */
    private void populateFields() {
        EditText edit;
        edit = (EditText) findViewById(R.id.txtName);
        edit.setText(user.getFirstName());
        
        String lastName = user.getLastName();
        
        // A last name stored as the literal text "null" is shown as an empty box instead.
        if(lastName.equals("null")){
        	lastName = "";
        }
        
        edit = (EditText) findViewById(R.id.txtLastName);
        edit.setText(lastName);
        
        edit = (EditText) findViewById(R.id.txtEmail);
        edit.setText(user.getEmail());
        
        edit = (EditText) findViewById(R.id.txtPhone);
        edit.setText(user.getPhone());
        
    }

    /**
     * Checks email, names, phone and password in that order and stops at the first failure,
     * showing one error and returning false. Keys already written to params stay there, but
     * onClick sends nothing when this returns false.
     */
    private boolean validateForm() {
        String email = ((EditText) findViewById(R.id.txtEmail)).getText().toString().trim();
        // An empty email skips the format check. onClick tests untrimmed text, so an email of "
        // " passes there, becomes "" after trim here, and is accepted.
        if (!TextUtils.isEmpty(email) && !FormValidator.isValidEmail(email)) {
            showError(getResources().getString(R.string.invalidemail));
            return false;
        }
        // Each accepted value goes into params under a short key: s1 email, s3 first name, s10
        // last name, s4 phone, s2 password.
        params.putString("s1", email);
        
        String name = ((EditText) findViewById(R.id.txtName)).getText().toString().trim();
        String lastName = ((EditText) findViewById(R.id.txtLastName)).getText().toString().trim();
        if (!FormValidator.isValidName(name) || !FormValidator.isValidName(lastName)) {
            showError(getResources().getString(R.string.name_error));
            return false;
        }
        params.putString("s10", lastName);
        params.putString("s3", name);
        // Kept aside and applied to the user only in onResult, after the save succeeds.
        firstName = name;
        this.lastName = lastName;
        
        String phone = ((EditText) findViewById(R.id.txtPhone)).getText().toString().trim();
        if (!FormValidator.isValidPhone(phone)) {
            showError(getResources().getString(R.string.phone_number_error));
            return false;
        }
        params.putString("s4", phone);
        this.phone = phone;
        String pwrd = ((EditText) findViewById(R.id.txtPassword)).getText().toString().trim();
        String confirm = ((EditText) findViewById(R.id.txtConfirm)).getText().toString().trim();
        // A blank password means no change: the confirm box is not compared and no "s2" key is
        // added.
        if (!TextUtils.isEmpty(pwrd)) {
            if (!confirm.equals(pwrd)) {
                showError(getResources().getString(R.string.mismatch_passwords));
                return false;
            }
            if (!FormValidator.isValidPassword(pwrd)) {
                // The number 5 is formatted into the message text as its argument.
                showError(String.format(getResources().getString(R.string.not_valid_password), String.valueOf(5)));
                return false;
            }
            this.password = pwrd;
            params.putString("s2", pwrd);
        }
        return true;

    }

    /**
     * Every result hides the progress indicator and re-enables the edit button, so the user can
     * retry after a failure. Only code 2 applies the changes and closes the screen; any other code
     * leaves it open.
     */
    @Override
    public void onResult(int resultCode, Bundle resultData) {
        hideProgress();
        editButton.setClickable(true);
        switch (resultCode) {
            case 2:
                hideProgress();
                if (password != null) {
                    ((SolvovoApplication) getApplication()).setPassword(password);
                }
                // The updates go to the UserProfile taken from the application in onCreate. The
                // edited email is not copied back.
                user.setFirstName(firstName);
                user.setLastName(lastName);
                user.setPhone(phone);
                finish();
                break;  
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEdit:
            	
            	// No request is built or sent while offline.
            	if (!NetworkUtils.isConnected(getApplicationContext())) {
                    showError(getResources().getString(R.string.connectionerror));
                    break;
                }
            	
            	ViewGroup group = (ViewGroup) findViewById(R.id.blockFormNames);
            	
            	// The completeness check uses untrimmed text for email and phone, plus whatever
            	// FormValidator.hasEmptyField reports for the name block. Values that are only
            	// whitespace pass here and reach the trimmed checks in validateForm.
            	if (TextUtils.isEmpty(((EditText) findViewById(R.id.txtEmail)).getEditableText().toString())
                        || TextUtils.isEmpty(((EditText) findViewById(R.id.txtPhone)).getEditableText().toString()) || FormValidator.hasEmptyField(group)) {

                    showError(getResources().getString(R.string.incompleteinfo));
                    break;
                }
            	
                params = new Bundle();
                if (validateForm()) {
                    showProgress(getResources().getString(R.string.saving));
                    // The button stays disabled until onResult, which prevents duplicate
                    // submissions while a save is pending.
                    editButton.setClickable(false);
                    params.putString("s6", EDIT_ENDPOINT);
                    String target = user.getUserId();
                    // "s8" carries the id of the user whose profile is being changed.
                    params.putString("s8", target);
                    identityController.runAction(params);
                }
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * The order of setup matters. The controller and its listener are wired before the buttons
     * become clickable, and user must be set before populateFields reads it. The input filters are
     * added after the fields are filled, so they apply only to later typing, not to the prefilled
     * text.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The action-bar title is looked up by its platform identifier. When no such view exists
        // the lookup gives null and the styling is skipped.
        int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
        TextView yourTextView = (TextView) getWindow().findViewById(titleId);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");

        if (yourTextView != null) {
            yourTextView.setTypeface(type);
            yourTextView.setTextSize(26.0f);
            yourTextView.setTextColor(getResources().getColor(R.color.dark_grey));
        }

        // new Handler() binds to the looper of the thread running onCreate, the main thread, and
        // that handler is passed to the controller.
        identityController = new IdentityController(new Handler());
        identityController.setListener(this);
        SolvovoApplication application = (SolvovoApplication) getApplication();
        user = application.getUser();
        populateFields();
        ((EditText) findViewById(R.id.txtEmail)).setFilters(new InputFilter[]{InputFilters.CREDENTIALS_FILTER});
        ((EditText) findViewById(R.id.txtPassword)).setFilters(new InputFilter[]{InputFilters.CREDENTIALS_FILTER});
        ((EditText) findViewById(R.id.txtConfirm)).setFilters(new InputFilter[]{InputFilters.CREDENTIALS_FILTER});
        editButton = (RelativeLayout) findViewById(R.id.btnEdit);
        editButton.setOnClickListener(this);
        RelativeLayout cancelButton = (RelativeLayout) findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

    }
}
