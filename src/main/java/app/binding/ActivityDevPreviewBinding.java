/*
 * Binds the views of a preview screen under a ConstraintLayout root: a toolbar, a title and a
 * description, a recycler list, an empty-state view and a Group of content views. The one-argument
 * inflate delegates to the three-argument one with no parent; that method inflates the layout,
 * optionally attaches it and hands the root to bind. bind looks up six children by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. The ids come from
 * several generated R classes, so each lookup uses the fully qualified class it names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.EmptyStateView;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.karumi.dexter.R;

public final class ActivityDevPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * containing them.
   */
  @NonNull
  public final Group content;

  @NonNull
  public final TextView description;

  @NonNull
  public final EmptyStateView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final PlainToolbar toolbar;

  public ActivityDevPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Group content,
      @NonNull TextView description, @NonNull EmptyStateView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull PlainToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.description = description;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // id is set before each lookup so that, after a break, the message names the view that was
      // missing.
      id = R.id.content;
      Group content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView,
          com.solvovo.passenger.android.R.id.description);
      if (description == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.emptyView;
      EmptyStateView emptyView = ViewBindings.findChildViewById(rootView,
          com.solvovo.passenger.android.R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView,
          com.solvovo.passenger.android.R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, androidx.media.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.toolbar;
      PlainToolbar toolbar = ViewBindings.findChildViewById(rootView,
          com.solvovo.passenger.android.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDevPreviewBinding((ConstraintLayout) rootView, content, description,
          emptyView, recyclerView, title, toolbar);
    }
    // Reached only after a break; the resource name comes back in package:type/entry form, and an
    // id with no resource makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * For callers without a parent: the layout is inflated on its own and nothing is attached.
   */
  @NonNull
  public static ActivityDevPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater has no parent to build layout parameters from; with a parent
    // and false, the parameters come from parent but the view stays unattached until the check
    // below.
    View root = inflater.inflate(com.solvovo.passenger.android.R.layout.activity_dev_preview,
        parent, false);
    // If attachToParent is true the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so lookups stay inside this layout.
    return bind(root);
  }
}
