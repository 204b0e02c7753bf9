/*
 * Binds a whisper message view: an avatar, a close button, a left icon, a progress indicator and
 * message text, laid out against a barrier in a ConstraintLayout root. inflate creates the layout
 * detached, attaches it to parent only on request and hands the root to bind. bind looks up each
 * required child by id and takes the root itself as contentLayout. It throws a
 * NullPointerException naming the first id not found.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solvovo.passenger.android.R;

public final class ViewWhisperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ProgressBar iconProgress;

  @NonNull
  public final TextView whisperMessage;

  public ViewWhisperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ImageView closeButton,
      @NonNull Barrier iconBarrier, @NonNull ImageView iconLeft, @NonNull ProgressBar iconProgress,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView whisperMessage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.closeButton = closeButton;
    this.iconBarrier = iconBarrier;
    this.iconLeft = iconLeft;
    this.iconProgress = iconProgress;
    this.contentLayout = contentLayout;
    this.whisperMessage = whisperMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhisperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Actual attachment is the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_whisper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhisperBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block on a null lookup leaves id at the failed id. For example,
    // with avatar and closeButton found but iconBarrier absent, the message names iconBarrier.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconBarrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconProgress;
      ProgressBar iconProgress = ViewBindings.findChildViewById(rootView, id);
      if (iconProgress == null) {
        break missingId;
      }

      // contentLayout is the root cast, so a root of another type fails with a ClassCastException
      // before whisperMessage is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.whisperMessage;
      TextView whisperMessage = ViewBindings.findChildViewById(rootView, id);
      if (whisperMessage == null) {
        break missingId;
      }

      // contentLayout is passed as both rootView and contentLayout, matching the constructor's
      // order, where contentLayout comes seventh.
      return new ViewWhisperBinding(contentLayout, avatar, closeButton, iconBarrier,
          iconLeft, iconProgress, contentLayout, whisperMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
