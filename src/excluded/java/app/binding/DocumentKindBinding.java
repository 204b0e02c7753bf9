/*
 * Turns an already inflated layout into typed references to its ConstraintLayout root, a
 * RecyclerView and a CollapsingLayout header. There is no inflate method, so the caller inflates
 * the layout and passes its root to bind. The constructor only stores the three views it is given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.solvovo.passenger.android.R;

public final class DocumentKindBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView documentKindList;

  @NonNull
  public final CollapsingLayout selectDocumentKindHeader;

  public DocumentKindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView documentKindList,
      @NonNull CollapsingLayout selectDocumentKindHeader) {
    this.rootView = rootView;
    this.documentKindList = documentKindList;
    this.selectDocumentKindHeader = selectDocumentKindHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentKindBinding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress, so a null lookup breaks out of the
    // labelled block with the failing id still set. The list is checked first, so if both views
    // are absent only documentKindList is named.
    int id;
    missingId: {
      id = R.id.documentKindList;
      RecyclerView documentKindList = ViewBindings.findChildViewById(rootView, id);
      if (documentKindList == null) {
        break missingId;
      }

      id = R.id.selectDocumentKindHeader;
      CollapsingLayout selectDocumentKindHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectDocumentKindHeader == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another layout type throws
      // ClassCastException even after both children were found.
      return new DocumentKindBinding((ConstraintLayout) rootView, documentKindList,
          selectDocumentKindHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
