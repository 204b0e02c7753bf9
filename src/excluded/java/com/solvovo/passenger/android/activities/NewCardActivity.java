/*
 * Lets a passenger add a payment card: the scan button opens the card.io scanner, and its result
 * fills the card-detail views and shows the add button. Pressing add sends the scanned number, the
 * expiry and the corporate-card flag, with the stored passenger key, to PaymentsController. The
 * controller answers through onReceiveResult on the receiver set in onStart and onResume. A
 * registered card sets mCardSuccess and mCardId, and finish() hands them back to the caller with
 * RESULT_OK. A duplicate, wrong or incomplete card shows an alert that hides the details and
 * brings the scan button back. The card fields stay null until a scan result arrives.
 */
package com.solvovo.passenger.android.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AppEventsLogger;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.controllers.PaymentsController;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.Constants;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class NewCardActivity extends AppCompatActivity implements View.OnClickListener, ApiResultReceiver.Receiver {

    /**
     * Request code given to startActivityForResult. onActivityResult never checks it and reacts
     * only to the presence of the scan-result extra.
     */
    private static final int SCAN_RESULT_CODE = 100;
    /**
     * Also used as the screen name reported to analytics in onCreate.
     */
    private static final String TAG = NewCardActivity.class.getSimpleName();
    private ProgressDialog mProgressDialog;
    private PaymentsController mPaymentsController;
    /**
     * The redacted number is what the user sees and what goes back to the caller; the full number
     * in mCardNumber is sent for registration and also returned.
     */
    private String mRedactedCardNumber;
    private String mCardNumber;
    private String mExpirationMonth;
    private String mExpirationYear;
    /**
     * Set only when registration reports status 1. finish() reads it to choose RESULT_OK or
     * RESULT_CANCELED, so every other exit path reports a cancel.
     */
    private boolean mCardSuccess = false;
    /**
     * Holds the id from the registration result and is meaningful only while mCardSuccess is true.
     */
    private int mCardId;
    @BindView(R.id.edt_card_number) TextView mEdtCardNumber;
    @BindView(R.id.edt_expiration_date) TextView mEdtExpirationDate;

    @BindView(R.id.edt_verification_code) TextView mEdtVerificationCode;
    @BindView(R.id.btn_scan_card) TypefacedButton mBtnScanCard;
    @BindView(R.id.btn_add_card) TypefacedButton mBtnAddCard;
    @BindView(R.id.lyt_credit_card_details) LinearLayout mLytCreditCardDetails;
    @BindView(R.id.swt_corporate_card) SwitchCompat mSwtCorporateCard;
    @BindView(R.id.img_background) ImageView mImgBackground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_card);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setAppToolbar();
        SolvovoApplication application = (SolvovoApplication) getApplication();
        application.reportScreenToGoogleAnalytics(TAG);

        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = this.getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Looks up the platform's own action-bar title id by name. If that view doesn't exist,
        // findViewById returns null and the styling below is skipped.
        int actionBarTitle = Resources.getSystem().getIdentifier("action_bar_title", "id",
                "android");
        TextView actionBarTitleView = (TextView) getWindow().findViewById(actionBarTitle);
        Typeface robotoBoldCondensedRegular = Typeface.createFromAsset(getAssets(),
                "fonts/RobotoCondensed-Regular.ttf");
        if (actionBarTitleView != null) {
            actionBarTitleView.setTypeface(robotoBoldCondensedRegular);
            actionBarTitleView.setTextSize(26f);
            actionBarTitleView.setTextColor(getResources().getColor(R.color.dark_grey));
        }
        // The details stay hidden until onActivityResult receives a scan and shows them.
        mLytCreditCardDetails.setVisibility(View.GONE);
        mBtnScanCard.setOnClickListener(this);
        mBtnAddCard.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = this.getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }

        // onStart normally creates the controller already. setReceiver is repeated on every resume
        // so results keep coming back to this activity.
        if (mPaymentsController == null) {
            mPaymentsController = new PaymentsController(new Handler());
        }
        mPaymentsController.setReceiver(this);
        // Only the label changes. The same button opens the scanner either way, because manual
        // entry is not suppressed when it is launched.
        if (CardIOActivity.canReadCardWithCamera()) {
            mBtnScanCard
                    .setText(getResources().getString(R.string.card_scan));
        } else {
            mBtnScanCard
                    .setText(getResources().getString(R.string.card_manual));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mPaymentsController == null) {
            mPaymentsController = new PaymentsController(new Handler());
            mPaymentsController.setReceiver(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries the scan extra is used, whatever its request or result code. A
        // cancelled scan carries no extra and leaves the screen unchanged.
        if ((data != null) && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            // The redacted form goes into the visible field; the raw number is kept only in
            // mCardNumber.
            mRedactedCardNumber = scanResult.getRedactedCardNumber();
            mEdtCardNumber.setText(mRedactedCardNumber);
            mCardNumber = scanResult.cardNumber;
            //Check if the expiry is valid
            if (scanResult.isExpiryValid()) {
                // Month 7 and year 2027 show as "7/2027", with no zero padding. When the expiry is
                // invalid, the stored month and year keep their earlier values, which are null on
                // a first scan.
                mEdtExpirationDate.setText("" + scanResult.expiryMonth + "/" + scanResult.expiryYear);
                mEdtExpirationDate.setVisibility(View.VISIBLE);
                mExpirationMonth = String.valueOf(scanResult.expiryMonth);
                mExpirationYear = String.valueOf(scanResult.expiryYear);
            }

            //Check if the security number is present
            if (scanResult.cvv != null) {
                // The CVV is only displayed here; the registration bundle built in onClick does
                // not include it.
                mEdtVerificationCode.setText(scanResult.cvv);
                mEdtVerificationCode.setVisibility(View.VISIBLE);
            }

            //Show details and expose new button
            mLytCreditCardDetails.setVisibility(View.VISIBLE);
            mBtnScanCard.setVisibility(View.GONE);
            mImgBackground.setVisibility(View.GONE);
            mBtnAddCard.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_card:
                // Dismisses any earlier dialog before a new one replaces the reference, so
                // repeated taps leave no orphaned dialog on screen.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setTitle(
                        getResources().getString(R.string.processing));
                mProgressDialog
                        .setMessage(getResources().getString(R.string.waiting_message));
                mProgressDialog.show();

                boolean isCorporateCard = mSwtCorporateCard.isChecked();

                SolvovoApplication application = (SolvovoApplication) getApplication();
                SolvovoStore solvovoStore = application.getSolvovoStore();
                String passenger_key = solvovoStore.getPassengerKey();

                // The expiry values go in as strings taken from the scan, and the corporate flag
                // as a boolean. The passenger key comes from the app's store.
                Bundle registerTokenBundle = new Bundle();
                registerTokenBundle.putString("s13", Constants.REGISTER_PAYMENT_URL);
                registerTokenBundle.putString("s2", passenger_key);
                registerTokenBundle.putString("num", mCardNumber);
                registerTokenBundle.putString("exp_m", mExpirationMonth);
                registerTokenBundle.putString("exp_y", mExpirationYear);
                registerTokenBundle.putBoolean("is_corporate_card", isCorporateCard);
                mPaymentsController.registerPaymentMethod(registerTokenBundle);
                break;
            case R.id.btn_scan_card:
                Intent scanIntent = new Intent(this, CardIOActivity.class);
                // The scanner must collect the expiry and CVV but no postal code. Manual entry
                // stays allowed, so devices that can't scan with the camera can still type a card
                // in.
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
                scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, false);
                startActivityForResult(scanIntent, SCAN_RESULT_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // The progress dialog is closed for every result, including ones the switch below ignores.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Only result code 1 is handled. A status outside 1 to 4 does nothing beyond closing the
        // progress dialog, and the screen stays as it was.
        switch (resultCode) {
            // Result of registering a payment method
            case 1:
                String message = "";
                int status = resultData.getInt("status");
                switch (status) {
                    // Card registered
                    case 1:
                        mCardSuccess = true;
                        mCardId = resultData.getInt("card_id");
                        // finish() reads mCardSuccess and mCardId, so both must be set before this
                        // call.
                        finish();
                        break;
                    // Duplicate card
                    case 2:
                        message = getResources().getString(R.string.card_error_duplicate);
                        showAlertDialog(message, false);
                        break;
                    // Wrong card info
                    case 3:
                        message = getResources().getString(R.string.card_error_wrong_info);
                        showAlertDialog(message, false);
                        break;
                    // Incomplete card info
                    case 4:
                        message = getResources().getString(R.string.card_error_incomplete_info);
                        showAlertDialog(message, false);
                        break;
                }
                break;
        }
    }

    /**
     * Shows a modal message. With isFinished true, OK closes the activity; with false, it returns
     * the screen to the scan step. Every call in this class passes false.
     */
    protected void showAlertDialog(String msg, final boolean isFinished) {
        // Skips the dialog when the activity is already closing, so no dialog is shown over a
        // window that is going away.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(msg);
        builder.setNeutralButton(R.string.ok_button_label,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isFinished) {
                            finish();
                        } else {
                            // Hides the details and shows the scan button again, so the user can
                            // scan a different card.
                            mLytCreditCardDetails.setVisibility(View.GONE);
                            mBtnScanCard.setVisibility(View.VISIBLE);
                        }
                    }
                });

        AlertDialog alertDialog = builder.create();
        // Because the dialog can't be cancelled, the OK handler is the only way out and always
        // runs.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        if (mCardSuccess) {
            data.putExtra("card_number", mCardNumber);
            data.putExtra("redacted_card_number", mRedactedCardNumber);
            data.putExtra("card_id", mCardId);
            data.putExtra("add_card", getResources().getString(R.string.card_ok));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED, data);
        }
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isDone;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes to the parent activity instead of calling finish() here, so
                // the finish() override above doesn't run on this path.
                NavUtils.navigateUpFromSameTask(this);
                isDone = true;
                break;
            default:
                isDone = super.onOptionsItemSelected(item);
                break;
        }
        return isDone;
    }

    /**
     * Puts the custom title view into the toolbar and turns off the default title and home icon,
     * so only the custom title shows.
     */
    private void setAppToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        View appToolbar = getLayoutInflater().inflate(R.layout.toolbar_title, null);

        TypefacedTextView txtTitle = (TypefacedTextView) appToolbar.findViewById(R.id.txt_toolbar_title);
        txtTitle.setText(R.string.card_header);

        toolbar.addView(appToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
