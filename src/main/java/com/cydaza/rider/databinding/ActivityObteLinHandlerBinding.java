/*
 * Inflates the handler screen's layout, a lone FrameLayout, and wraps it in a binding; both
 * inflate overloads go through bind, which does no child lookup at all.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding for activity_obte_lin_handler: one FrameLayout, the screen's container; rootView and
 * container are the same object.
 */
public final class ActivityObteLinHandlerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public ActivityObteLinHandlerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityObteLinHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the XML's layout params go unresolved and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityObteLinHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added manually, so the binding's root is the new view, not
    // the parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_obte_lin_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityObteLinHandlerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityObteLinHandlerBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
