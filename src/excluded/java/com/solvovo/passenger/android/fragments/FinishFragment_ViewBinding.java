/*
 * ButterKnife view binding for FinishFragment: the constructor looks up every required view of the
 * rating screen inside the inflated source view, casts it and stores it in the matching field of
 * the target fragment, then reads two string resources into the fragment. unbind reverses the view
 * part by setting those fields to null, so the fragment no longer holds references to the view
 * tree. Both steps are meant for the UI thread. unbind may be called only once per binding
 * instance, because a second call throws.
 */
package com.solvovo.passenger.android.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypeFacedToggleButton;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class FinishFragment_ViewBinding<T extends FinishFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, and that null is also the
   * marker that the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public FinishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists in source or if it is not of
    // the requested class; the quoted field name is only used in that exception message.
    target.mLytDriverDetails = Utils.findRequiredViewAsType(source, R.id.lyt_driver_details, "field 'mLytDriverDetails'", LinearLayout.class);
    target.mTxtRatingBarMessage = Utils.findRequiredViewAsType(source, R.id.txt_rating_bar_message, "field 'mTxtRatingBarMessage'", TypefacedTextView.class);
    target.mImgDriverPhoto = Utils.findRequiredViewAsType(source, R.id.img_driver_photo, "field 'mImgDriverPhoto'", ImageView.class);
    target.mTxtRatingQuestion = Utils.findRequiredViewAsType(source, R.id.txt_rating_question, "field 'mTxtRatingQuestion'", TypefacedTextView.class);
    target.mTxtDriverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'mTxtDriverName'", TextView.class);
    target.mTxtDriverCarDetails = Utils.findRequiredViewAsType(source, R.id.txt_driver_car_details, "field 'mTxtDriverCarDetails'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mTxtAddress'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rtb_driver, "field 'mRatingBar'", RatingBar.class);
    target.mTgbOptionOne = Utils.findRequiredViewAsType(source, R.id.tgb_option_one, "field 'mTgbOptionOne'", TypeFacedToggleButton.class);
    target.mTgbOptionTwo = Utils.findRequiredViewAsType(source, R.id.tgb_option_two, "field 'mTgbOptionTwo'", TypeFacedToggleButton.class);
    target.mTgbOptionThree = Utils.findRequiredViewAsType(source, R.id.tgb_option_three, "field 'mTgbOptionThree'", TypeFacedToggleButton.class);
    target.mTgbOptionFour = Utils.findRequiredViewAsType(source, R.id.tgb_option_four, "field 'mTgbOptionFour'", TypeFacedToggleButton.class);
    target.mTgbOptionFive = Utils.findRequiredViewAsType(source, R.id.tgb_option_five, "field 'mTgbOptionFive'", TypeFacedToggleButton.class);
    target.mTgbOtherOption = Utils.findRequiredViewAsType(source, R.id.tgb_other_option, "field 'mTgbOtherOption'", TypeFacedToggleButton.class);
    target.mLytRatingOptions = Utils.findRequiredViewAsType(source, R.id.lyt_rating_options, "field 'mLytRatingOptions'", LinearLayout.class);
    target.mEdtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'mEdtComment'", EditText.class);
    // The send-rating button is looked up under the btn_accept id, so the layout must contain a
    // view with that id of type TypefacedButton.
    target.mBtnSendRating = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'mBtnSendRating'", TypefacedButton.class);

    // The two labels are plain strings read once at bind time from the source view's resources;
    // unbind does not reset them, as they hold no view references.
    Resources res = source.getResources();
    target.mLblSolvovo = res.getString(R.string.app_name);
    target.mLblPleaseSelectOneOption = res.getString(R.string.please_select_one_option);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the fields can still be cleared after this.target
    // has been nulled.
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLytDriverDetails = null;
    target.mTxtRatingBarMessage = null;
    target.mImgDriverPhoto = null;
    target.mTxtRatingQuestion = null;
    target.mTxtDriverName = null;
    target.mTxtDriverCarDetails = null;
    target.mTxtAddress = null;
    target.mRatingBar = null;
    target.mTgbOptionOne = null;
    target.mTgbOptionTwo = null;
    target.mTgbOptionThree = null;
    target.mTgbOptionFour = null;
    target.mTgbOptionFive = null;
    target.mTgbOtherOption = null;
    target.mLytRatingOptions = null;
    target.mEdtComment = null;
    target.mBtnSendRating = null;
  }
}
