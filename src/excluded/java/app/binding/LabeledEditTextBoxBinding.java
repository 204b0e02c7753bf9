/*
 * Binds the five child views of a labeled text-field layout whose views are added straight into a
 * caller's parent rather than under a root of their own. inflate adds the layout's views to the
 * given parent and then runs bind on that parent, so rootView is the parent itself. bind looks up
 * each child by id in order and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.editText.CydazaEditText;
import com.google.android.material.textfield.CabifyTextInputLayout;
import com.solvovo.passenger.android.R;

public final class LabeledEditTextBoxBinding implements ViewBinding {
  /**
   * The view the children were found under; after inflate this is the parent passed in, typed only
   * as View since bind accepts any view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView disabledFlag;

  @NonNull
  public final ImageView errorFlag;

  @NonNull
  public final CydazaEditText labeledEditText;

  @NonNull
  public final CabifyTextInputLayout labeledEditTextLabel;

  @NonNull
  public final ImageView rightIcon;

  public LabeledEditTextBoxBinding(@NonNull View rootView, @NonNull ImageView disabledFlag,
      @NonNull ImageView errorFlag, @NonNull CydazaEditText labeledEditText,
      @NonNull CabifyTextInputLayout labeledEditTextLabel, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.disabledFlag = disabledFlag;
    this.errorFlag = errorFlag;
    this.labeledEditText = labeledEditText;
    this.labeledEditTextLabel = labeledEditTextLabel;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledEditTextBoxBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the throw below reads it after a break.
    int id;
    missingId:
    {
      id = R.id.disabledFlag;
      ImageView disabledFlag = ViewBindings.findChildViewById(rootView, R.id.disabledFlag);
      if (disabledFlag == null) {
        break missingId;
      }

      id = R.id.errorFlag;
      ImageView errorFlag = ViewBindings.findChildViewById(rootView, R.id.errorFlag);
      if (errorFlag == null) {
        break missingId;
      }

      id = R.id.labeledEditText;
      CydazaEditText labeledEditText = ViewBindings.findChildViewById(rootView, R.id.labeledEditText);
      if (labeledEditText == null) {
        break missingId;
      }

      id = R.id.labeledEditTextLabel;
      CabifyTextInputLayout labeledEditTextLabel = ViewBindings.findChildViewById(rootView,
          R.id.labeledEditTextLabel);
      if (labeledEditTextLabel == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.rightIcon);
      if (rightIcon == null) {
        break missingId;
      }

      return new LabeledEditTextBoxBinding(rootView, disabledFlag, errorFlag, labeledEditText,
          labeledEditTextLabel, rightIcon);
    }
    // Reached only through a break, so id names the first child that was missing, for example
    // disabledFlag when none of the layout's views are under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LabeledEditTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation does not stop a null at run time; without a parent
    // the inflated views would not end up where bind looks for them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this two-argument inflate overload attaches the inflated views to
    // parent, so they are found under parent in the next step.
    inflater.inflate(R.layout.labeled_edittext_box_layout, parent);
    // Binds against parent rather than the inflate result, since the layout's views now live among
    // parent's children.
    return bind(parent);
  }
}
