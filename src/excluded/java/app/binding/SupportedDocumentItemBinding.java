/*
 * Wraps one list-item layout for a supported document, rooted in a ConstraintLayout, with a
 * check-box image, a document image and a title. inflate creates the item without attaching it,
 * adds it to the parent only when asked, and passes the new root to bind. bind looks up the three
 * children by id in order. Any child it cannot find stops the lookup with a NullPointerException
 * naming its resource, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class SupportedDocumentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView supportedDocumentCheckBox;

  @NonNull
  public final ImageView supportedDocumentImage;

  @NonNull
  public final TextView supportedDocumentTitle;

  /**
   * Accepts references without checks; bind is the factory that confirms each one exists before
   * calling this.
   */
  public SupportedDocumentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView supportedDocumentCheckBox, @NonNull ImageView supportedDocumentImage,
      @NonNull TextView supportedDocumentTitle) {
    this.rootView = rootView;
    this.supportedDocumentCheckBox = supportedDocumentCheckBox;
    this.supportedDocumentImage = supportedDocumentImage;
    this.supportedDocumentTitle = supportedDocumentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportedDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from a
    // non-null parent without adding the view yet, so the caller's flag alone decides attachment.
    View root = inflater.inflate(R.layout.supported_documents_item, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportedDocumentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, and a break carries the current id out. Example: a
    // null from the supportedDocumentImage lookup leaves with id equal to
    // R.id.supportedDocumentImage, and the title is never searched.
    missingId: {
      id = R.id.supportedDocumentCheckBox;
      ImageView supportedDocumentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (supportedDocumentCheckBox == null) {
        break missingId;
      }

      id = R.id.supportedDocumentImage;
      ImageView supportedDocumentImage = ViewBindings.findChildViewById(rootView, id);
      if (supportedDocumentImage == null) {
        break missingId;
      }

      id = R.id.supportedDocumentTitle;
      TextView supportedDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportedDocumentTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SupportedDocumentItemBinding((ConstraintLayout) rootView,
          supportedDocumentCheckBox, supportedDocumentImage, supportedDocumentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
