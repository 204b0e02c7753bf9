/*
 * Binds renderer_tag_item, whose root is itself the tag's text view, so no child lookups are made.
 * inflate creates the root and attaches it if asked, and bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  public TagItemBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.renderer_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // There is no id to report here, so a null root is named directly in the exception message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // textView and rootView are the same object; a root of another type throws ClassCastException.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TagItemBinding((AppCompatTextView) rootView, textView);
  }
}
