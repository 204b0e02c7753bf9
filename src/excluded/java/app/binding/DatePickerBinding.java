/*
 * Holds typed references to the views of a date-and-time picker layout rooted in a LinearLayout: a
 * confirm text, a continue button, a close image, number pickers for day, hour and minute, a
 * more-info text, a separator and a title. bind is the only factory here and takes a root that is
 * already inflated. It looks up each child by id in a fixed order and calls the constructor only
 * when all nine are found. The first child it cannot find stops the lookup with a
 * NullPointerException that names that child's resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.picker.CustomFontNumberPicker;
import com.solvovo.passenger.android.R;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final ImageView datePickerClose;

  @NonNull
  public final CustomFontNumberPicker dayPicker;

  @NonNull
  public final CustomFontNumberPicker hourPicker;

  @NonNull
  public final CustomFontNumberPicker minutePicker;

  @NonNull
  public final TextView moreInfoLink;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views as they are, without lookups or checks; bind is where each reference is
   * confirmed non-null before this runs.
   */
  public DatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmText,
      @NonNull BrandButton continueButton, @NonNull ImageView datePickerClose,
      @NonNull CustomFontNumberPicker dayPicker, @NonNull CustomFontNumberPicker hourPicker,
      @NonNull CustomFontNumberPicker minutePicker, @NonNull TextView moreInfoLink,
      @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.continueButton = continueButton;
    this.datePickerClose = datePickerClose;
    this.dayPicker = dayPicker;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.moreInfoLink = moreInfoLink;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when a break leaves the labelled block, id still
    // names the view that was not found. Example: if confirmText, continueButton and
    // datePickerClose resolve but dayPicker comes back null, the block ends with id equal to
    // R.id.dayPicker, and later views are never searched.
    missingId: {
      id = R.id.confirmText;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.datePickerClose;
      ImageView datePickerClose = ViewBindings.findChildViewById(rootView, id);
      if (datePickerClose == null) {
        break missingId;
      }

      id = R.id.dayPicker;
      CustomFontNumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      CustomFontNumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      CustomFontNumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.moreInfoLink;
      TextView moreInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLink == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The title id is read from the androidx.media R class, not from the app's R class imported
      // above.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new DatePickerBinding((LinearLayout) rootView, confirmText, continueButton,
          datePickerClose, dayPicker, hourPicker, minutePicker, moreInfoLink, separator, title);
    }
    // Turns the integer id of the failed lookup into its full package:type/name resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
