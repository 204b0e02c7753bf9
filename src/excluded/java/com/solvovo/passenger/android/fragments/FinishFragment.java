/*
 * Screen for rating the driver after a trip. It shows the driver, car and address from the
 * arguments and lets the user choose one to five stars. It then shows option toggles built from
 * default comments fetched from the server, and it sends the rating together with the ids of the
 * chosen comments. onCreateView binds the views, adds one to the stored count of successful
 * bookings and starts the comments request. onStart fills in the trip details, onRatingChanged
 * refills the toggles for the chosen star count, and onClick checks the input and calls
 * sendQualification. The host, taken in onAttach as an OnFinishListener, is told through
 * onRatingFinish after the server accepts the rating or after a result with code 1 arrives from
 * the BookingController.
 */
package com.solvovo.passenger.android.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.controllers.BookingController;
import com.solvovo.passenger.android.entities.Comment;
import com.solvovo.passenger.android.entities.RatingCommentsResponse;
import com.solvovo.passenger.android.listeners.OnFinishListener;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.services.IRatingService;
import com.solvovo.passenger.android.ui.TypeFacedToggleButton;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.AlertDialogManager;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.CircleTransformation;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinishFragment extends Fragment implements View.OnClickListener, ApiResultReceiver.Receiver, RatingBar.OnRatingBarChangeListener {

    /**
     * Argument keys read in onStart; the other argument keys there are written as plain literals.
     */
    public static final String DRIVERNAME_KEY = "driver_name";
    public static final String BOOKING_KEY = "booking_key";
    public static final String POSITION = "position";
    public static final String SKIP_MODE = "skip_mode";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = FinishFragment.class.getSimpleName();

    @BindString(R.string.app_name)
    String mLblSolvovo;

    @BindString(R.string.please_select_one_option)
    String mLblPleaseSelectOneOption;

    @BindView(R.id.img_driver_photo)
    ImageView mImgDriverPhoto;

    @BindView(R.id.txt_address)
    TextView mTxtAddress;

    @BindView(R.id.txt_driver_name)
    TextView mTxtDriverName;

    @BindView(R.id.txt_driver_car_details)
    TextView mTxtDriverCarDetails;

    @BindView(R.id.btn_accept)
    TypefacedButton mBtnSendRating;

    @BindView(R.id.edt_comment)
    EditText mEdtComment;

    @BindView(R.id.txt_rating_bar_message)
    TypefacedTextView mTxtRatingBarMessage;

    @BindView(R.id.txt_rating_question)
    TypefacedTextView mTxtRatingQuestion;

    @BindView(R.id.rtb_driver)
    RatingBar mRatingBar;

    @BindView(R.id.tgb_other_option)
    TypeFacedToggleButton mTgbOtherOption;

    @BindView(R.id.lyt_rating_options)
    LinearLayout mLytRatingOptions;

    @BindView(R.id.lyt_driver_details)
    LinearLayout mLytDriverDetails;

    @BindView(R.id.tgb_option_one)
    TypeFacedToggleButton mTgbOptionOne;

    @BindView(R.id.tgb_option_two)
    TypeFacedToggleButton mTgbOptionTwo;

    @BindView(R.id.tgb_option_three)
    TypeFacedToggleButton mTgbOptionThree;

    @BindView(R.id.tgb_option_four)
    TypeFacedToggleButton mTgbOptionFour;

    @BindView(R.id.tgb_option_five)
    TypeFacedToggleButton mTgbOptionFive;

    protected SolvovoStore mStore;
    private String bookingKey;
    private long position;
    private OnFinishListener mCallback;
    private BookingController controller;
    /**
     * Star value read from the rating bar when accept is pressed; it is rounded when reported to
     * the host, so 3.5 becomes 4.
     */
    private float mRating;

    private ProgressDialog progress;
    private SolvovoApplication application;
    /**
     * Default comments from the server; this stays null until the request in
     * getDefaultRatingComments succeeds.
     */
    private List<Comment> mCommentsList;
    /**
     * Maps each comment id to the toggle that shows it for the current star count; setComments
     * rebuilds it and sendQualification reads it.
     */
    private HashMap<Integer, ToggleButton> mOptionsHashMap;

    public FinishFragment() {
        //empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.finish_fragment, container, false);

        //bindviews
        ButterKnife.bind(this, rootView);

        getActivity().setTitle(getString(R.string.rate_your_driver));

        application = (SolvovoApplication) getActivity().getApplication();
        mStore = application.getSolvovoStore();

        application.reportScreenToGoogleAnalytics(TAG);

        mBtnSendRating = (TypefacedButton) rootView
                .findViewById(R.id.btn_accept);
        mBtnSendRating.setOnClickListener(this);
        mRatingBar.setOnRatingBarChangeListener(this);
        mTgbOtherOption.setOnClickListener(this);

        // Each time the view is created the stored count of successful bookings goes up by one,
        // for example from 7 to 8.
        int successfulBooks = mStore.getSuccessfulBooks();
        successfulBooks++;
        mStore.setSuccessfulBooks(successfulBooks);

        // The request is asynchronous, and until it answers, star changes do not show the option
        // panel.
        getDefaultRatingComments();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onCreateView, so mCallback is ready for both result paths; a host without
        // OnFinishListener fails here with a ClassCastException.
        try {
            mCallback = (OnFinishListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();

        if (args != null) {
            String driverPhoto = args.getString("driver_picture_url");
            // A photo URL shorter than four characters is skipped, and the image view keeps the
            // image from the layout.
            if (driverPhoto != null && driverPhoto.length() > 3) {
                Picasso.with(getActivity())
                        .load(driverPhoto).placeholder(R.drawable.profile_pic)
                        .transform(new CircleTransformation()).into(mImgDriverPhoto);
            }
            mTxtDriverName.setText(args.getString(DRIVERNAME_KEY));

            String plates = args.getString("plates");
            // Plates of six or more characters get a space after the third and are cut after the
            // sixth: "ABC123" becomes "ABC 123", and "ABC1234" also becomes "ABC 123".
            if (plates != null && plates.length() >= 6) {
                plates = plates.substring(0, 3) + " " + plates.substring(3, 6);
            }

            String driverCar = args.getString("driver_car");
            String driverColorCar = args.getString("driver_car_color");

            // Missing car or colour values concatenate as "null". Removing that text leaves a
            // single space when both are missing, so the length check below shows only the plates.
            String carDetails = (driverCar + " " + driverColorCar).replace("null", "");

            if (carDetails.length() > 2) {
                mTxtDriverCarDetails.setText(plates + " / " + carDetails);
            } else {
                mTxtDriverCarDetails.setText(plates);
            }

            mTxtAddress.setText(args.getString("add"));
            bookingKey = args.getString(BOOKING_KEY);

            position = args.getLong(POSITION);

        }
        // The controller is made once and kept across restarts, but its receiver is set again on
        // each start.
        if (controller == null) {
            controller = new BookingController(new Handler());
        }

        controller.setReceiver(this);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        // Only result code 1 is handled: it closes the progress dialog and reports the rounded
        // rating to the host, and any other code is ignored.
        switch (resultCode) {
            case 1:
                if (progress != null) {
                    progress.dismiss();
                }
                mCallback.onRatingFinish(position, Math.round(mRating));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tgb_other_option:
                // The free-text field is visible only while the other-option toggle is checked.
                mEdtComment.setVisibility(mTgbOtherOption.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.btn_accept:
                mRating = mRatingBar.getRating();

                // A rating below one star counts as no rating. After that, a checked other option
                // needs a comment of at least four characters before anything is sent.
                if (mRating < 1) {
                    Toast.makeText(getActivity(),
                            getString(R.string.please_select_the_driver_score),
                            Toast.LENGTH_SHORT).show();
                } else if (mTgbOtherOption.isChecked() && mEdtComment.getText().toString().length() < 4) {
                    Toast.makeText(getActivity(),
                            getString(R.string.please_write_what_was_missing_for_perfect_ride), Toast.LENGTH_SHORT).show();
                } else {
                    // Create and show the progress dialog
                    if (progress != null) {
                        // A dialog left over from an earlier press is closed first, so only one
                        // progress dialog is on screen.
                        progress.dismiss();
                    }
                    progress = new ProgressDialog(getActivity());
                    progress.setTitle(getResources().getString(R.string.processing));
                    progress.setMessage(getResources().getString(R.string.waiting_message));
                    progress.show();

                    application.reportGoogleAnalyticsEvent("Button", "Button: Accept Rating FinishFragment");
                    // The comment is encoded with the platform default charset and then decoded as
                    // UTF-8 before it is sent.
                    String valueTxt = new String(mEdtComment.getEditableText().toString().getBytes(), UTF8);
                    sendQualification(valueTxt, mRating);
                }
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        String ratingBarMessage = getResources().getString(R.string.rate_unrated);

        // The cast drops any fraction, so 4.5 stars is handled as 4; a rating of 0 keeps the
        // unrated message and leaves the question text unchanged.
        switch ((int) rating) {
            case 1:
                mTxtRatingQuestion.setText(getResources().getString(R.string.what_was_missing_for_a_perfect_ride));
                ratingBarMessage = getResources().getString(R.string.disappointed);
                break;
            case 2:
                mTxtRatingQuestion.setText(getResources().getString(R.string.what_was_missing_for_a_perfect_ride));
                ratingBarMessage = getResources().getString(R.string.unsatisfied);
                break;
            case 3:
                mTxtRatingQuestion.setText(getResources().getString(R.string.what_was_missing_for_a_perfect_ride));
                ratingBarMessage = getResources().getString(R.string.could_be_better);
                break;
            case 4:
                mTxtRatingQuestion.setText(getResources().getString(R.string.what_could_have_been_better));
                ratingBarMessage = getResources().getString(R.string.good_experience);
                break;
            case 5:
                mTxtRatingQuestion.setText(getResources().getString(R.string.what_went_very_well));
                ratingBarMessage = getResources().getString(R.string.excellent_experience);
                break;
        }

        // The option panel appears only once more than one default comment has loaded; before
        // that, or with a single comment, only the question text changes.
        if (mCommentsList != null && mCommentsList.size() > 1) {
            mTxtRatingBarMessage.setText(ratingBarMessage);
            setComments((int) rating);
            updateView();
        }

    }

    /**
     * Switches from the driver details to the option panel and clears every toggle and the comment
     * field, so choices made for an earlier star count are not carried over.
     */
    private void updateView() {
        mLytDriverDetails.setVisibility(View.GONE);
        mLytRatingOptions.setVisibility(View.VISIBLE);
        mEdtComment.setVisibility(View.GONE);
        mTgbOptionOne.setChecked(false);
        mTgbOptionTwo.setChecked(false);
        mTgbOptionThree.setChecked(false);
        mTgbOptionFour.setChecked(false);
        mTgbOptionFive.setChecked(false);
        mTgbOtherOption.setChecked(false);
    }

    private void sendQualification(String valueTxt, float rating) {

        // Collects the comment ids of the checked toggles; HashMap iteration has no fixed order,
        // so the order of the list is not defined.
        ArrayList<Integer> selectedOptions = new ArrayList<>();
        if (mOptionsHashMap != null) {
            for (Map.Entry<Integer, ToggleButton> option : mOptionsHashMap.entrySet()) {
                ToggleButton button = option.getValue();
                if (button.isChecked()) {
                    selectedOptions.add(option.getKey());
                }
            }
        }

        // For 1 or 2 stars at least one option is required when options are shown. The progress
        // dialog opened in onClick is closed before the alert.
        if ((rating == 1 || rating == 2) && mOptionsHashMap != null && !mOptionsHashMap.isEmpty()) {
            if (selectedOptions.size() <= 0) {
                if (progress != null) {
                    progress.dismiss();
                }
                AlertDialogManager.showInformativeAlert(getActivity(), mLblSolvovo, mLblPleaseSelectOneOption);
                return;
            }
        }

        // The rating is posted with the comment text, booking key, passenger key, whole star count
        // and selected comment ids.
        final IRatingService ratingService = application.getRetrofitHelper().create(IRatingService.class);

        Call<ResponseBody> bookingRating = ratingService.sendBookingRating("bookings", "rating", valueTxt, bookingKey,
                mStore.getPassengerKey(), (int) rating, selectedOptions);

        bookingRating.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The progress dialog is closed in any case; only a successful response reports
                // the rating, any other shows an alert.
                if (progress != null) {
                    progress.dismiss();
                }
                if (response.isSuccessful()) {
                    mCallback.onRatingFinish(position, Math.round(mRating));
                } else {
                    AlertDialogManager.showInformativeAlert(getActivity(), mLblSolvovo, getString(R.string.there_was_a_problem_please_try_again));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.getMessage();
                if (progress != null) {
                    progress.dismiss();
                }
                AlertDialogManager.showInformativeAlert(getActivity(), mLblSolvovo, getString(R.string.there_was_a_connection_problem_try_again));
            }
        });

    }

    /**
     * Asks for the default rating comments in the device language; a failed or unsuccessful
     * response leaves mCommentsList as it was.
     */
    private void getDefaultRatingComments() {
        final IRatingService ratingCommentsService = application.getRetrofitHelper().create(IRatingService.class);

        Call<RatingCommentsResponse> defaultComments = ratingCommentsService.getRatingDefaultComments(Locale.getDefault().getLanguage(), "bookings", "rating",
                "defaultcomments", mStore.getPassengerKey(), "all");

        defaultComments.enqueue(new Callback<RatingCommentsResponse>() {
            @Override
            public void onResponse(Call<RatingCommentsResponse> call, Response<RatingCommentsResponse> response) {
                if (response.isSuccessful()) {
                    // Kept for later star changes; a rating chosen before this arrives does not
                    // redraw the options.
                    mCommentsList = response.body().getComments();
                }
            }

            @Override
            public void onFailure(Call<RatingCommentsResponse> call, Throwable t) {
                t.getMessage();
            }
        });

    }

    /**
     * Fills the toggles in order with the comments whose rating list contains starsNumber. For
     * example, if two comments match 2 stars, toggles one and two take their texts and ids and
     * toggles three to five are hidden. A sixth match would fill the other-option toggle.
     */
    private void setComments(int starsNumber) {
        int commentsPosition = 0;
        mOptionsHashMap = new HashMap<Integer, ToggleButton>();
        List<ToggleButton> optionButtons = new ArrayList<ToggleButton>();

        optionButtons.add(mTgbOptionOne);
        optionButtons.add(mTgbOptionTwo);
        optionButtons.add(mTgbOptionThree);
        optionButtons.add(mTgbOptionFour);
        optionButtons.add(mTgbOptionFive);
        optionButtons.add(mTgbOtherOption);

        // Option buttons beyond the matches are hidden and stay out of the new map, so they are
        // never sent. The "other" toggle is not hidden.
        for (Comment comment : mCommentsList) {
            if (comment.getRating().contains(starsNumber)) {
                ToggleButton button = optionButtons.get(commentsPosition);
                button.setText(comment.getText());
                button.setTextOn(comment.getText());
                button.setTextOff(comment.getText());
                button.setVisibility(View.VISIBLE);

                mOptionsHashMap.put(comment.getId(), button);
                commentsPosition += 1;
            }

        }

        for (int i = commentsPosition; i < optionButtons.size() - 1; i++) {
            optionButtons.get(i).setVisibility(View.GONE);
        }
    }
}
