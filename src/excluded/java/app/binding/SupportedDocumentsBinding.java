/*
 * Binds a list item that holds an image, a switch and a title slot, each a LoaderTextView, under a
 * ConstraintLayout root. inflate creates the item from its layout and passes the root to bind.
 * bind finds the three children by id and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.solvovo.passenger.android.R;

public final class SupportedDocumentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoaderTextView documentImage;

  @NonNull
  public final LoaderTextView documentSwitch;

  @NonNull
  public final LoaderTextView documentTitle;

  public SupportedDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderTextView documentImage, @NonNull LoaderTextView documentSwitch,
      @NonNull LoaderTextView documentTitle) {
    this.rootView = rootView;
    this.documentImage = documentImage;
    this.documentSwitch = documentSwitch;
    this.documentTitle = documentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportedDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation by addView, not by the inflater, so the result wraps the
    // item root rather than the parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.supported_documents_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportedDocumentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids: documentImage is found through supportedDocumentImage,
      // and the same pattern holds for the switch and the title.
      id = R.id.supportedDocumentImage;
      LoaderTextView documentImage = ViewBindings.findChildViewById(rootView, id);
      if (documentImage == null) {
        break missingId;
      }

      id = R.id.supportedDocumentSwitch;
      LoaderTextView documentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (documentSwitch == null) {
        break missingId;
      }

      id = R.id.supportedDocumentTitle;
      LoaderTextView documentTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentTitle == null) {
        break missingId;
      }

      // The root cast comes only after all three children are found, so a wrong root type with a
      // missing child reports the missing id instead of a ClassCastException.
      return new SupportedDocumentsBinding((ConstraintLayout) rootView, documentImage,
          documentSwitch, documentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
