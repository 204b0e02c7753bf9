/*
 * Binds the list bottom sheet: inflate creates the layout detached, and bind gathers its back and
 * close images, title and message texts, list and accept button, then passes them to the private
 * constructor. The root is kept private and reachable only through getRoot, while the six children
 * are public final fields. bind stops at the first view it cannot find and throws, so a built
 * binding holds all six.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Binding of fragment_bottom_sheet_list: the list sheet's back and close buttons, title, message,
 * list and accept button.
 */
public final class FragmentBottomSheetListBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach the sheet's root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivCloseButton;

  @NonNull
  public final TextView dynamicBottomSheetTitle;

  @NonNull
  public final TextView dynamicBottomSheetMessage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BrandButton acceptButton;

  private FragmentBottomSheetListBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView ivCloseButton, @NonNull TextView dynamicBottomSheetTitle,
      @NonNull TextView dynamicBottomSheetMessage, @NonNull RecyclerView recyclerView,
      @NonNull BrandButton acceptButton) {
    this.rootView = rootView;
    this.back = back;
    this.ivCloseButton = ivCloseButton;
    this.dynamicBottomSheetTitle = dynamicBottomSheetTitle;
    this.dynamicBottomSheetMessage = dynamicBottomSheetMessage;
    this.recyclerView = recyclerView;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's root rather than parent,
    // which is what bind needs; attaching then happens by hand below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetListBinding bind(@NonNull View rootView) {
    // Lookups run in the order back, ivCloseButton, dynamicBottomSheetTitle,
    // dynamicBottomSheetMessage, recyclerView, acceptButton. id is set before each, so it names
    // the first one missing.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.ivCloseButton;
      ImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }
      id = R.id.dynamicBottomSheetTitle;
      TextView dynamicBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBottomSheetTitle == null) {
        break missingId;
      }
      id = R.id.dynamicBottomSheetMessage;
      TextView dynamicBottomSheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBottomSheetMessage == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      // The list is looked up like any other child; its adapter and layout manager are not set
      // here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.acceptButton;
      BrandButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }
      return new FragmentBottomSheetListBinding((LinearLayout) rootView, back, ivCloseButton,
          dynamicBottomSheetTitle, dynamicBottomSheetMessage, recyclerView, acceptButton);
    }
    // If, say, back and ivCloseButton are found but dynamicBottomSheetTitle is not, id still holds
    // R.id.dynamicBottomSheetTitle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
