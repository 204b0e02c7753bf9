/*
 * Binds a labelled text-input layout that contributes an error message, a help message and a
 * labeled edit-text box to a parent view. inflate adds the layout's content straight into the
 * given parent and then binds against that parent. The binding's root is therefore the caller's
 * parent, not a newly created view. bind finds the three children by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.editText.LabeledEditTextBox;
import com.solvovo.passenger.android.R;

public final class LabeledEditTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView helpMessage;

  @NonNull
  public final LabeledEditTextBox labeledEditTextBox;

  /**
   * rootView is a plain View because, on the inflate path, it is whatever parent the caller
   * supplied.
   */
  public LabeledEditTextBinding(@NonNull View rootView, @NonNull TextView errorMessage,
      @NonNull TextView helpMessage, @NonNull LabeledEditTextBox labeledEditTextBox) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.helpMessage = helpMessage;
    this.labeledEditTextBox = labeledEditTextBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, because the content must be attached to a real parent for
    // bind to find it there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated content to parent.
    // Its return value is dropped because the lookup that follows works on parent.
    inflater.inflate(R.layout.labeled_edittext_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LabeledEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if errorMessage and helpMessage exist but labeledEditTextBox does not, id is
    // R.id.labeledEditTextBox when the block is left, and that name goes into the exception.
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.helpMessage;
      TextView helpMessage = ViewBindings.findChildViewById(rootView, id);
      if (helpMessage == null) {
        break missingId;
      }

      id = R.id.labeledEditTextBox;
      LabeledEditTextBox labeledEditTextBox = ViewBindings.findChildViewById(rootView, id);
      if (labeledEditTextBox == null) {
        break missingId;
      }

      return new LabeledEditTextBinding(rootView, errorMessage, helpMessage, labeledEditTextBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
