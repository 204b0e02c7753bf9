/*
 * Holds the three loader text views of the accessibility_item_loading layout (the subtitle, the
 * switch and the title) beneath a ConstraintLayout root. inflate builds the view detached, adds it
 * to parent only when attachToParent is set, and binds it. bind checks the three ids in order and
 * stops at the first one not found. Callers get either a binding with every field set or a
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.solvovo.passenger.android.R;

public final class AccessibilityItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoaderTextView accessibilitySubtitle;

  /**
   * Declared as a LoaderTextView, so the view under accessibilitySwitch must be one; the generic
   * lookup result is cast on assignment.
   */
  @NonNull
  public final LoaderTextView accessibilitySwitch;

  @NonNull
  public final LoaderTextView accessibilityTitle;

  public AccessibilityItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LoaderTextView accessibilitySubtitle, @NonNull LoaderTextView accessibilitySwitch,
      @NonNull LoaderTextView accessibilityTitle) {
    this.rootView = rootView;
    this.accessibilitySubtitle = accessibilitySubtitle;
    this.accessibilitySwitch = accessibilitySwitch;
    this.accessibilityTitle = accessibilityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessibilityItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accessibility_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessibilityItemBinding2 bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // If the subtitle and switch are found but accessibilityTitle is not, id still holds
    // R.id.accessibilityTitle when the block is left, and that name goes into the message.
    missingId: {
      id = R.id.accessibilitySubtitle;
      LoaderTextView accessibilitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySubtitle == null) {
        break missingId;
      }

      id = R.id.accessibilitySwitch;
      LoaderTextView accessibilitySwitch = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySwitch == null) {
        break missingId;
      }

      id = R.id.accessibilityTitle;
      LoaderTextView accessibilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTitle == null) {
        break missingId;
      }

      return new AccessibilityItemBinding2((ConstraintLayout) rootView, accessibilitySubtitle,
          accessibilitySwitch, accessibilityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
