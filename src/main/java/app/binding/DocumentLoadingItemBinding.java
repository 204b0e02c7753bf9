/*
 * Binds a placeholder row for a document that is still loading: an image and two text loader views
 * inside a constraint-layout root. Inflate passes the new tree to bind, which checks each child by
 * id and either builds the binding or throws naming the first missing id.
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

import com.cydaza.rider.presentation.customviews.loader.LoaderImageView;
import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.solvovo.passenger.android.R;

/**
 * A view binding class for the layout {@code item_document_loading}.
 */
public final class DocumentLoadingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LoaderImageView documentImage;

  @NonNull
  public final LoaderTextView documentName;

  @NonNull
  public final LoaderTextView documentState;

  public DocumentLoadingItemBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ConstraintLayout layout, @NonNull final LoaderImageView documentImage,
      @NonNull final LoaderTextView documentName, @NonNull final LoaderTextView documentState) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.documentImage = documentImage;
    this.documentName = documentName;
    this.documentState = documentState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DocumentLoadingItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches; addView below does the attaching, which needs a non-null parent
    // when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_document_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentLoadingItemBinding bind(@NonNull final View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The root is cast at the start, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked; it needs no lookup because it is the view
      // passed in.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.documentImage;
      LoaderImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.documentName;
      LoaderTextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.documentState;
      LoaderTextView documentState = ViewBindings.findChildViewById(rootView, id);
      if (documentState == null) {
        break missingId;
      }

      // The same root object fills both rootLayout and layout, so the two fields always refer to
      // one view.
      return new DocumentLoadingItemBinding(layout, layout, documentImage, documentName,
          documentState);
    }
    // The id set last before the break is the one named, for example documentName when the image
    // exists but the name does not.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
