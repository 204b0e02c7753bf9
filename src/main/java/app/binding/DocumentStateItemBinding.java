/*
 * Binds a document row with an image, name and state text, an add-document button, a verified
 * check and a verifying progress bar, plus a barrier for end icons, all under a constraint-layout
 * root. Inflate hands the new tree to bind, which finds each child by id in a fixed order and
 * either builds the binding or throws naming the first id it could not find. rootLayout and layout
 * are filled with the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * A view binding class for the layout {@code item_document_state}.
 */
public final class DocumentStateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView addDocumentButton;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView documentImage;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView documentState;

  @NonNull
  public final Barrier endIconBarrier;

  @NonNull
  public final AppCompatImageView verifiedCheck;

  @NonNull
  public final ProgressBar verifyingProgress;

  public DocumentStateItemBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final TextView addDocumentButton, @NonNull final ConstraintLayout layout,
      @NonNull final ImageView documentImage, @NonNull final TextView documentName,
      @NonNull final TextView documentState, @NonNull final Barrier endIconBarrier,
      @NonNull final AppCompatImageView verifiedCheck,
      @NonNull final ProgressBar verifyingProgress) {
    this.rootLayout = rootLayout;
    this.addDocumentButton = addDocumentButton;
    this.layout = layout;
    this.documentImage = documentImage;
    this.documentName = documentName;
    this.documentState = documentState;
    this.endIconBarrier = endIconBarrier;
    this.verifiedCheck = verifiedCheck;
    this.verifyingProgress = verifyingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DocumentStateItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches; addView below does, so attachToParent true requires a non-null
    // parent.
    final View root = inflater.inflate(R.layout.item_document_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentStateItemBinding bind(@NonNull final View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The button is checked before the root cast, so a missing button is reported even when the
      // root has the wrong type.
      id = R.id.addDocumentButton;
      TextView addDocumentButton = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentButton == null) {
        break missingId;
      }

      // The root itself serves as layout, with no lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here, after the button check has passed.
      final ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.documentImage;
      ImageView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.documentName;
      TextView documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.documentState;
      TextView documentState = ViewBindings.findChildViewById(rootView, id);
      if (documentState == null) {
        break missingId;
      }

      // A Barrier is a real child view of the ConstraintLayout, so it is found by id like the
      // others and can be missing too.
      id = R.id.endIconBarrier;
      Barrier endIconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endIconBarrier == null) {
        break missingId;
      }

      id = R.id.verifiedCheck;
      AppCompatImageView verifiedCheck = ViewBindings.findChildViewById(rootView, id);
      if (verifiedCheck == null) {
        break missingId;
      }

      id = R.id.verifyingProgress;
      ProgressBar verifyingProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyingProgress == null) {
        break missingId;
      }

      // Casting rootView again yields the object already held in layout, so both constructor
      // arguments are one view.
      return new DocumentStateItemBinding((ConstraintLayout) rootView, addDocumentButton, layout,
          documentImage, documentName, documentState, endIconBarrier, verifiedCheck,
          verifyingProgress);
    }
    // If, say, verifiedCheck and verifyingProgress are both absent, the break at verifiedCheck
    // leaves id set to it, and only that name appears in the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
