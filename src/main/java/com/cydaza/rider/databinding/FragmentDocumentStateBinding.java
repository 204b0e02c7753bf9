/*
 * Binds the document-state screen to typed fields. bind takes an inflated root, casts it to
 * LinearLayout and fetches eight views by id: the back image, the document image, the two loader
 * texts, the state list, the help container, the contact text and the continue button. The public
 * constructor stores them in final fields, and getRoot returns the root for the caller to display.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_document_state: the rider's documents list under its image, title and
 * subtitle, with the continue button and the support contact.
 */
public final class FragmentDocumentStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView documentTypeImage;

  @NonNull
  public final LoaderTextView documentTypeTitle;

  @NonNull
  public final LoaderTextView subtitle;

  @NonNull
  public final RecyclerView documentStateList;

  @NonNull
  public final LinearLayout helpContainer;

  @NonNull
  public final TextView contact;

  @NonNull
  public final Button continueButton;

  public FragmentDocumentStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView documentTypeImage, @NonNull LoaderTextView documentTypeTitle,
      @NonNull LoaderTextView subtitle, @NonNull RecyclerView documentStateList,
      @NonNull LinearLayout helpContainer, @NonNull TextView contact, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.documentTypeImage = documentTypeImage;
    this.documentTypeTitle = documentTypeTitle;
    this.subtitle = subtitle;
    this.documentStateList = documentStateList;
    this.helpContainer = helpContainer;
    this.contact = contact;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentStateBinding bind(@NonNull View rootView) {
    // Each findViewById result takes its type from the matching constructor parameter, so the
    // arguments must follow the constructor's order, btnBack first and continueButton last.
    // Swapping two of the same type, such as the two LoaderTextViews, would still compile but bind
    // the wrong views.
    return new FragmentDocumentStateBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.btnBack), rootView.findViewById(R.id.documentTypeImage),
        rootView.findViewById(R.id.documentTypeTitle), rootView.findViewById(R.id.subtitle),
        rootView.findViewById(R.id.documentStateList), rootView.findViewById(R.id.helpContainer),
        rootView.findViewById(R.id.contact), rootView.findViewById(R.id.continueButton));
  }
}
