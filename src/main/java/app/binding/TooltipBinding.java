/*
 * Binds the generic tooltip view: a LinearLayout root with a close image, a header container, a
 * header text and a body text. The one-argument inflate delegates to the three-argument form with
 * a null parent. The three-argument form inflates, optionally attaches and binds, so every route
 * applies the same four checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class TooltipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final LinearLayout llHeaderContainer;

  @NonNull
  public final AppCompatTextView tvBody;

  @NonNull
  public final AppCompatTextView tvHeader;

  public TooltipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseButton,
      @NonNull LinearLayout llHeaderContainer, @NonNull AppCompatTextView tvBody,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.ivCloseButton = ivCloseButton;
    this.llHeaderContainer = llHeaderContainer;
    this.tvBody = tvBody;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent layout parameters are applied and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tooltip is inflated unattached so a non-null parent supplies layout parameters. It is
    // added only when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_generic_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    // Lookups run as close button, header container, body, header. For example, with tvBody
    // missing, id is R.id.tvBody at the break, tvHeader is never looked up, and the message names
    // tvBody.
    int id;
    missingId: {
      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.llHeaderContainer;
      LinearLayout llHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tvBody;
      AppCompatTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // were found.
      return new TooltipBinding((LinearLayout) rootView, ivCloseButton, llHeaderContainer, tvBody,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
