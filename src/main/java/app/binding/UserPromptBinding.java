/*
 * Binds a user prompt laid out in a vertical LinearLayout root, holding a title, a message, an
 * image and a container for actions. inflate creates the layout, attaches it to the parent only on
 * request and calls bind on the new root. bind looks up the actions container, image, message and
 * title by id, with the root cast to contentLayout between the message and title lookups. It
 * throws with the resource name of the first id not found. rootView and contentLayout end up as
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class UserPromptBinding implements ViewBinding {
  /**
   * Same object as contentLayout, both taken from the view passed to bind.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout actionsContainer;

  @NonNull public final AppCompatImageView image;

  @NonNull public final TextView message;

  /**
   * Set to the root by a cast rather than found by id.
   */
  @NonNull public final LinearLayout contentLayout;

  @NonNull public final TextView title;

  public UserPromptBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionsContainer,
      @NonNull AppCompatImageView image, @NonNull TextView message,
      @NonNull LinearLayout contentLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.image = image;
    this.message = message;
    this.contentLayout = contentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; with false, inflate returns the prompt root that
    // bind expects.
    View root = inflater.inflate(R.layout.user_prompt_view, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null for this call to succeed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPromptBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // The image and message ids are read from a library's R class; each lookup succeeds only if
      // the layout's view carries that exact id.
      id = com.karumi.dexter.R.id.image;
      // Found as AppCompatImageView; a view with this id of another type fails on the cast, not
      // with the missing-view error.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Cast between lookups: a non-LinearLayout root throws ClassCastException here, after the
      // first three children were found and before the title is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Another library id; the title view must be declared with this same id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UserPromptBinding((LinearLayout) rootView, actionsContainer, image, message,
          contentLayout, title);
    }
    // The id left by the break is expanded to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
