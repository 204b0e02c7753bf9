/*
 * Binds an item layout made of an arrow, an image and a title under a ConstraintLayout root.
 * inflate creates the layout, optionally adds it to a parent, and passes the new root to bind.
 * bind looks up the three children by id in order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class SupportedDocumentKindItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView supportedDocumentArrow;

  @NonNull
  public final ImageView supportedDocumentImage;

  @NonNull
  public final TextView supportedDocumentTitle;

  public SupportedDocumentKindItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView supportedDocumentArrow, @NonNull ImageView supportedDocumentImage,
      @NonNull TextView supportedDocumentTitle) {
    this.rootView = rootView;
    this.supportedDocumentArrow = supportedDocumentArrow;
    this.supportedDocumentImage = supportedDocumentImage;
    this.supportedDocumentTitle = supportedDocumentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Any view can be passed, but the return casts it to ConstraintLayout, so a root of another
   * class fails with ClassCastException once all three children are found.
   */
  @NonNull
  public static SupportedDocumentKindItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.supportedDocumentArrow;
      AppCompatImageView supportedDocumentArrow = ViewBindings.findChildViewById(rootView,
          R.id.supportedDocumentArrow);
      if (supportedDocumentArrow == null) {
        break missingId;
      }

      id = R.id.supportedDocumentImage;
      ImageView supportedDocumentImage = ViewBindings.findChildViewById(rootView,
          R.id.supportedDocumentImage);
      if (supportedDocumentImage == null) {
        break missingId;
      }

      id = R.id.supportedDocumentTitle;
      TextView supportedDocumentTitle = ViewBindings.findChildViewById(rootView,
          R.id.supportedDocumentTitle);
      if (supportedDocumentTitle == null) {
        break missingId;
      }

      return new SupportedDocumentKindItemBinding((ConstraintLayout) rootView,
          supportedDocumentArrow, supportedDocumentImage, supportedDocumentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SupportedDocumentKindItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching, so the returned view is the item's own root rather than parent.
    View root = inflater.inflate(R.layout.supported_document_kind_item, parent, false);
    // Attaching is done here by hand when asked; with attachToParent true, parent must not be null
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the item root, so lookups search only this item's views and not the rest of parent.
    return bind(root);
  }
}
