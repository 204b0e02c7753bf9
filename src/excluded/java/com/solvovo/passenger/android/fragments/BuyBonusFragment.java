/*
 * Runs a screen where the passenger picks one of four prepaid bonus amounts, enters a receiver's
 * name and email, chooses a payment card and buys the bonus as a gift. Taps on the amount toggles
 * store the chosen amount as plain digits. The card comes either from the CreditCardsFragment
 * dialog, which calls back into onPaymentClicked, or from NewCardActivity, whose result arrives in
 * onActivityResult. The send button runs validateAll, which copies the receiver fields only when
 * every check passes, and then buyBonus sends the request asynchronously. A successful response
 * leads to printGiftCard, which hides the purchase form and shows a summary of the gift.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.NewCardActivity;
import com.solvovo.passenger.android.dialog.CreditCardsFragment;
import com.solvovo.passenger.android.entities.BuyGiftError;
import com.solvovo.passenger.android.entities.NewPaymentMethod;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.services.IGiftCardService;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.AlertDialogManager;
import com.solvovo.passenger.android.util.ApiErrorUtils;
import com.solvovo.passenger.android.util.Validator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both the click listener and the card dialog's callback, so the clicks on this screen
 * and the dialog's choices all arrive in this one object.
 */
public class BuyBonusFragment extends Fragment implements View.OnClickListener,
        CreditCardsFragment.OnPaymentInteraction {

    private static final String TAG = BuyBonusFragment.class.getSimpleName();

    private SolvovoApplication mApplication;
    private SolvovoStore mStore;
    private ProgressDialog mProgress;

    /**
     * mBonusAmount holds only the digits of the chosen toggle's label and is parsed as an int in
     * printGiftCard. The receiver fields are assigned only when validateAll succeeds.
     */
    private String mBonusAmount, mReceiverName, mReceiverEmail;
    /**
     * Keeps the default 0 until a card is picked in the dialog or returned by NewCardActivity. It
     * is sent to the server as a string.
     */
    private int mCardId;
    /**
     * Filled in onCreateView so that loadBonusAmount and validateAll can treat the four toggles as
     * one single-choice group.
     */
    private List<ToggleButton> mTgbBonusList;

    @BindView(R.id.lyt_purchase_started)
    LinearLayout mLytPurchaseStarted;
    @BindView(R.id.lyt_purchase_ended)
    LinearLayout mLytPurchaseEnded;
    @BindView(R.id.tgb_bonus_one)
    ToggleButton mTgbOptionOne;
    @BindView(R.id.tgb_bonus_two)
    ToggleButton mTgbOptionTwo;
    @BindView(R.id.tgb_bonus_three)
    ToggleButton mTgbOptionThree;
    @BindView(R.id.tgb_bonus_four)
    ToggleButton mTgbOptionFour;
    @BindView(R.id.input_name)
    EditText mEdtUserName;
    @BindView(R.id.input_email)
    EditText mEdtUserEmail;
    @BindView(R.id.txt_terms_and_conditions)
    TypefacedTextView mTxtTermsConditions;
    @BindView(R.id.txt_receiver_name)
    TypefacedTextView mTxtReceiverName;
    @BindView(R.id.imv_bonus_card)
    ImageView mImvGiftCard;
    @BindView(R.id.txt_receiver_email)
    TypefacedTextView mTxtReceiverEmail;
    @BindView(R.id.txt_credit_card)
    TypefacedTextView mTxtCreditCard;

    public BuyBonusFragment() {
        // empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.buy_bonus_fragment, container, false);
        // Binding must happen before any bound field is used below, or those fields are still
        // null.
        ButterKnife.bind(this, rootView);
        getActivity().setTitle(getString(R.string.buy_prepaid_bonus));
        mApplication = (SolvovoApplication) getActivity().getApplication();
        mApplication.reportScreenToGoogleAnalytics(TAG);
        mStore = mApplication.getSolvovoStore();

        // Created once here; onClick shows it just before buyBonus, and each of the two request
        // callbacks dismisses it.
        mProgress = new ProgressDialog(getActivity());
        mProgress.setTitle(getResources().getString(R.string.processing));
        mProgress.setMessage(getResources().getString(R.string.waiting_message));

        mTgbBonusList = new ArrayList<>();
        mTgbBonusList.add(mTgbOptionOne);
        mTgbBonusList.add(mTgbOptionTwo);
        mTgbBonusList.add(mTgbOptionThree);
        mTgbBonusList.add(mTgbOptionFour);

        mTxtCreditCard.setOnClickListener(this);
        mTgbOptionOne.setOnClickListener(this);
        mTgbOptionTwo.setOnClickListener(this);
        mTgbOptionThree.setOnClickListener(this);
        mTgbOptionFour.setOnClickListener(this);

        // Makes links inside the terms text respond to taps.
        mTxtTermsConditions.setMovementMethod(LinkMovementMethod.getInstance());
        // The send button is not a bound field, so it is looked up directly and routed to onClick.
        rootView.findViewById(R.id.btn_send_gift).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tgb_bonus_one:
            case R.id.tgb_bonus_two:
            case R.id.tgb_bonus_three:
            case R.id.tgb_bonus_four:
                // All four amount toggles share this branch, which passes on the one that was
                // tapped.
                loadBonusAmount((ToggleButton) v);
                break;
            case R.id.txt_credit_card:
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Passes this fragment as the listener, so the user's choice comes back through
                // onPaymentClicked or onPaymentDiscarded.
                CreditCardsFragment.getInstance(BuyBonusFragment.this).show(fm, "");
                break;
            case R.id.btn_send_gift:
                // The progress dialog is shown only after validation passes, so an invalid form
                // never leaves it open.
                if (validateAll()) {
                    mProgress.show();
                    buyBonus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPaymentClicked(NewPaymentMethod method) {
        // Payment id 3 stands for adding a new credit card
        if (method.getPaymentId() == 3) {
            Intent intent = new Intent(getActivity(), NewCardActivity.class);
            // 444 is the request code that onActivityResult matches to recognise this activity's
            // result.
            startActivityForResult(intent, 444);
        } else {
            // Any other id is taken as the card id itself. Showing its name replaces the select
            // text, which is what validateAll checks to decide that a card was chosen.
            mCardId = method.getPaymentId();
            mTxtCreditCard.setText(method.getPaymentName());
        }
    }

    @Override
    public void onPaymentDiscarded() {
        // Do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and results without the add_card extra leave the
        // current card choice unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 444) {
            if (data.hasExtra("add_card")) {
                final String cardNumber = data.getStringExtra("redacted_card_number");
                mTxtCreditCard.setText(cardNumber);
                // If the card_id extra is absent, the id falls back to 0.
                mCardId = data.getIntExtra("card_id", 0);
                List<NewPaymentMethod> userPaymentMethods = mApplication.getUserPaymentMethods();
                // Builds an entry from the new card's id and masked number, with a value one past
                // the current list size. It appends the entry and writes the list back to the
                // application.
                NewPaymentMethod paymentMethod = new NewPaymentMethod(mCardId, cardNumber,
                        R.drawable.ic_payment_credit, userPaymentMethods.size() + 1, 0, true, false);
                userPaymentMethods.add(paymentMethod);
                mApplication.setUserPaymentMethods(userPaymentMethods);
                // The alert body is the text carried in the add_card extra itself.
                AlertDialogManager.showInformativeAlert(getActivity(), getResources().
                            getString(R.string.solvovo_message), data.getExtras().getString("add_card"));
            }
        }
    }

    /**
     * Unchecks every toggle before checking the tapped one, so at most one stays checked. It
     * strips "$" and "." from the label; for example, a label "$10.000" becomes "10000".
     */
    private void loadBonusAmount(ToggleButton selectedButton) {
        for (ToggleButton button : mTgbBonusList) button.setChecked(false);
        selectedButton.setChecked(true);
        mBonusAmount = selectedButton.getText().toString();
        mBonusAmount = mBonusAmount.replace("$", "");
        mBonusAmount = mBonusAmount.replace(".", "");
    }

    /**
     * Checks run in a fixed order: amount, name, email, then card. The first failure shows its own
     * error and returns false. The receiver fields are stored only when all checks pass.
     */
    private boolean validateAll() {
        boolean valid = false, bonusAmountIsSelected = false;
        for (ToggleButton toggleButton : mTgbBonusList) {
            if (toggleButton.isChecked()) {
                bonusAmountIsSelected = true;
                break;
            }
        }

        if (!bonusAmountIsSelected) {
            AlertDialogManager.showNoTitleAlert(getActivity(), getString(R.string.please_select_a_bonus));
        } else {
            String name = mEdtUserName.getText().toString().trim();
            // The name must be non-empty after trimming and must also pass Validator.checkName;
            // otherwise the error is shown on the field, which takes focus.
            if (!Validator.checkName(name) || TextUtils.isEmpty(name)) {
                mEdtUserName.setError(getString(R.string.name_error));
                mEdtUserName.requestFocus();
            } else {
                String email = mEdtUserEmail.getText().toString().trim();
                if (!Validator.checkEmail(email) || TextUtils.isEmpty(email)) {
                    mEdtUserEmail.setError(getString(R.string.invalidemail));
                    mEdtUserEmail.requestFocus();
                } else {
                    // A card counts as chosen once this label no longer equals the select string.
                    // onPaymentClicked or onActivityResult change the label.
                    if (mTxtCreditCard.getText().equals(getString(R.string.select))) {
                        AlertDialogManager.showNoTitleAlert(getActivity(),
                                getString(R.string.please_select_a_credit_card));
                    } else {
                        mReceiverName = name;
                        mReceiverEmail = email;
                        valid = true;
                    }
                }
            }
        }

        return valid;
    }

    /**
     * Reports the event, creates the gift card service from the application's Retrofit helper and
     * sends the passenger key, digit amount, card id, receiver email and name. enqueue returns at
     * once, and the result is handled in the callbacks below.
     */
    private void buyBonus() {
        mApplication.reportGoogleAnalyticsEvent("Button", "Button: Buy Gift Card");
        IGiftCardService service = mApplication.getRetrofitHelper().create(IGiftCardService.class);
        Call<ResponseBody> buyBonus = service.buyBonus("passengers", "buygiftcard",
                mStore.getPassengerKey(), mBonusAmount, String.valueOf(mCardId), mReceiverEmail,
                mReceiverName);

        buyBonus.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismisses the dialog first, so it closes on both the success path and the error
                // path.
                if (mProgress != null) mProgress.dismiss();

                if (response.isSuccessful()) {
                    printGiftCard();
                } else {
                    BuyGiftError buyGiftError = ApiErrorUtils.parseError(mApplication, response);
                    // When the parsed error carries no message, a generic text is used so the
                    // alert never has an empty body.
                    if (buyGiftError.getMessage() == null) {
                        buyGiftError.setMessage(getString(R.string.
                                it_was_not_possible_to_create_the_coupon));
                    }
                    AlertDialogManager.showInformativeAlert(getActivity(),
                            getString(R.string.an_error_occurred_processing_the_transaction),
                            buyGiftError.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures get the same generic title and message as an unexplained
                // server error.
                if (mProgress != null) mProgress.dismiss();
                AlertDialogManager.showInformativeAlert(getActivity(),
                        getString(R.string.an_error_occurred_processing_the_transaction),
                        getString(R.string.it_was_not_possible_to_create_the_coupon));
            }
        });
    }

    /**
     * Parses the stored digits and picks the matching card image; for example, "10000" selects
     * bonus10. Amounts other than the four listed keep the layout's default image. It then swaps
     * the form for the summary layout.
     */
    private void printGiftCard() {
        mApplication.reportGoogleAnalyticsEvent("Event", "Event: Gift Card Bought");
        getActivity().setTitle(getString(R.string.successful_purchase));
        int bonus = Integer.parseInt(mBonusAmount);
        if (bonus == 10000) {
            mImvGiftCard.setImageResource(R.drawable.bonus10);
        } else if (bonus == 20000) {
            mImvGiftCard.setImageResource(R.drawable.bonus20);
        } else if (bonus == 50000) {
            mImvGiftCard.setImageResource(R.drawable.bonus50);
        } else if (bonus == 100000) {
            mImvGiftCard.setImageResource(R.drawable.bonus100);
        }

        mTxtReceiverName.setText(mReceiverName);
        mTxtReceiverEmail.setText(mReceiverEmail);

        mLytPurchaseStarted.setVisibility(View.GONE);
        mLytPurchaseEnded.setVisibility(View.VISIBLE);
    }

}
