/*
 * Binds two icons, a text container and two text views that the layout places directly inside a
 * parent supplied by the caller. inflate requires that parent, inflates the layout into it and
 * binds the parent itself, so rootView is the parent rather than a view created by the inflation.
 * bind then finds each child by id and throws on the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class ViewContactInfoListItemBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was passed to bind; after inflate, it
   * is the parent ViewGroup.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imgLeftIcon;

  @NonNull
  public final AppCompatImageView imgRightIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final AppCompatTextView txtSubtitle;

  @NonNull
  public final AppCompatTextView txtTitle;

  public ViewContactInfoListItemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgLeftIcon, @NonNull AppCompatImageView imgRightIcon,
      @NonNull LinearLayout textContainer, @NonNull AppCompatTextView txtSubtitle,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.imgLeftIcon = imgLeftIcon;
    this.imgRightIcon = imgRightIcon;
    this.textContainer = textContainer;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated into parent and parent becomes the root, so a null parent is rejected
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Its return value is not used
    // because bind is handed parent directly.
    inflater.inflate(R.layout.view_contact_info_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewContactInfoListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgLeftIcon;
      AppCompatImageView imgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftIcon == null) {
        break missingId;
      }

      id = R.id.imgRightIcon;
      AppCompatImageView imgRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRightIcon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      AppCompatTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so a root of any view type works as long as all
      // five children are found under it.
      return new ViewContactInfoListItemBinding(rootView, imgLeftIcon, imgRightIcon, textContainer,
          txtSubtitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
