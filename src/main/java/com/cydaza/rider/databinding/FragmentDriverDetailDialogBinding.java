/*
 * Binds the driver detail dialog: inflate creates the layout detached, and bind finds the driver
 * image, the title text and the close button under the root, then the private constructor stores
 * them. The root is private and returned by getRoot.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Binding of fragment_driver_detail_dialog: the driver's photo, name and close button.
 */
public final class FragmentDriverDetailDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button closeButton;

  private FragmentDriverDetailDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView title, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.title = title;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflating returns the layout's root for bind. With attachToParent true the root is
    // then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_driver_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverDetailDialogBinding bind(@NonNull View rootView) {
    // Each child comes straight from ViewBindings.findChildViewById, with its type inferred from
    // the constructor parameter it fills.
    return new FragmentDriverDetailDialogBinding((LinearLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.ivImage),
        ViewBindings.findChildViewById(rootView, R.id.title),
        ViewBindings.findChildViewById(rootView, R.id.closeButton));
  }
}
