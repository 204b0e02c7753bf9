/*
 * Binds the views of a document-type screen for direct field access: a header image, a title and a
 * subtitle that use LoaderTextView, a RecyclerView list, a help area, a close icon and a continue
 * button. bind looks up the eight required children one after another, starting below the given
 * root. It returns a fully populated binding only when all eight are present; otherwise it throws
 * an exception that names the first id it could not find. The constructor does no checking of its
 * own, so bind is the place where the layout contract is enforced.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.solvovo.passenger.android.R;

public final class DocumentTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final RecyclerView documentStateList;

  @NonNull
  public final ImageView documentTypeImage;

  @NonNull
  public final LoaderTextView documentTypeSubtitle;

  @NonNull
  public final LoaderTextView documentTypeTitle;

  @NonNull
  public final LinearLayoutCompat helpContainer;

  @NonNull
  public final AppCompatTextView helpLink;

  /**
   * Assigns each view once. Every field is final, so a binding cannot be pointed at other views
   * later; to use a different view tree, bind that tree again.
   */
  public DocumentTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull BrandButton continueButton, @NonNull RecyclerView documentStateList,
      @NonNull ImageView documentTypeImage, @NonNull LoaderTextView documentTypeSubtitle,
      @NonNull LoaderTextView documentTypeTitle, @NonNull LinearLayoutCompat helpContainer,
      @NonNull AppCompatTextView helpLink) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.continueButton = continueButton;
    this.documentStateList = documentStateList;
    this.documentTypeImage = documentTypeImage;
    this.documentTypeSubtitle = documentTypeSubtitle;
    this.documentTypeTitle = documentTypeTitle;
    this.helpContainer = helpContainer;
    this.helpLink = helpLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root itself is never searched for an id here. It is only cast to ConstraintLayout when the
   * binding is built, and that cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static DocumentTypeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and the first null result jumps out of this block. At that
    // point id holds the id that failed; if closeIcon, continueButton and documentStateList are
    // found but documentTypeImage is not, the error names documentTypeImage.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.documentStateList;
      RecyclerView documentStateList = ViewBindings.findChildViewById(rootView, id);
      if (documentStateList == null) {
        break missingId;
      }

      id = R.id.documentTypeImage;
      ImageView documentTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeImage == null) {
        break missingId;
      }

      // The subtitle and the title are separate children with distinct ids, even though both use
      // LoaderTextView, so each one must exist on its own for the bind to succeed.
      id = R.id.documentTypeSubtitle;
      LoaderTextView documentTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeSubtitle == null) {
        break missingId;
      }

      id = R.id.documentTypeTitle;
      LoaderTextView documentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeTitle == null) {
        break missingId;
      }

      // helpContainer and helpLink are looked up independently. Finding the container does not
      // guarantee the link, so both lookups are needed.
      id = R.id.helpContainer;
      LinearLayoutCompat helpContainer = ViewBindings.findChildViewById(rootView, id);
      if (helpContainer == null) {
        break missingId;
      }

      id = R.id.helpLink;
      AppCompatTextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      return new DocumentTypeBinding((ConstraintLayout) rootView, closeIcon, continueButton,
          documentStateList, documentTypeImage, documentTypeSubtitle, documentTypeTitle,
          helpContainer, helpLink);
    }
    // The failing id is converted to its resource name so the NullPointerException message
    // identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
