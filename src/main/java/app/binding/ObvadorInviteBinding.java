/*
 * Binds an invite row layout rooted in a FrameLayout, with a loader image for an acronym, a date
 * text, a loader text for the name and a state text. inflate builds the row detached, adds it to
 * the parent only when asked, and passes the new root to bind. bind finds the four children by id
 * in a fixed order. It throws a NullPointerException naming the first one that is absent, so every
 * returned binding has all fields filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.loader.LoaderImageView;
import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.solvovo.passenger.android.R;

public final class ObvadorInviteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LoaderImageView acronymImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final LoaderTextView name;

  @NonNull
  public final TextView stateText;

  public ObvadorInviteBinding(@NonNull FrameLayout rootView,
      @NonNull LoaderImageView acronymImage, @NonNull TextView date, @NonNull LoaderTextView name,
      @NonNull TextView stateText) {
    this.rootView = rootView;
    this.acronymImage = acronymImage;
    this.date = date;
    this.name = name;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObvadorInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive layout parameters from a
    // non-null parent, while the flag below decides attachment.
    View root = inflater.inflate(R.layout.renderer_obvador_invite, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObvadorInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if acronymImage and date are found but name returns null, id is R.id.name when the
    // block is left, and stateText is not searched.
    missingId: {
      id = R.id.acronymImage;
      LoaderImageView acronymImage = ViewBindings.findChildViewById(rootView, id);
      if (acronymImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.name;
      LoaderTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ObvadorInviteBinding((FrameLayout) rootView, acronymImage, date, name,
          stateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
