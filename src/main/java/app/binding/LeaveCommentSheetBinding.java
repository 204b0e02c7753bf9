/*
 * Binds a sheet layout with a ConstraintLayout root containing a close image, a divider, two
 * BrandButtons, a recycler view and a title text. bind takes an already inflated root, finds the
 * six children in order, and either constructs the binding or throws with the resource name of the
 * first child it could not find. The constructor only stores the references, and getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Class representing leave comment sheet UI binding.
 */
public final class LeaveCommentSheetBinding implements ViewBinding {
    /**
     * Root of the sheet; bind casts the view it receives to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * Looked up as a plain View, so any view type with this id satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final BrandButton leaveAComment;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BrandButton saveOptionsButton;

    /**
     * Found with the id androidx.media.R.id.title, so the layout's title view must carry that id
     * for bind to succeed.
     */
    @NonNull
    public final TextView title;

    public LeaveCommentSheetBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView closeButton, @NonNull final View divider, @NonNull final BrandButton leaveAComment, @NonNull final RecyclerView recyclerView, @NonNull final BrandButton saveOptionsButton, @NonNull final TextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.divider = divider;
        this.leaveAComment = leaveAComment;
        this.recyclerView = recyclerView;
        this.saveOptionsButton = saveOptionsButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects an already inflated root; no inflate helper is defined in this class.
     */
    @NonNull
    public static LeaveCommentSheetBinding bind(@NonNull final View rootView) {
        int id;
        // Leaving this block early signals a failed lookup, and id keeps the failing value for the
        // message.
        missingId:
        {
            id = R.id.closeButton;
            final ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.divider;
                final View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.leaveAComment;
                    final BrandButton leaveAComment = ViewBindings.findChildViewById(rootView, id);
                    if (leaveAComment != null) {
                        id = R.id.recyclerView;
                        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.saveOptionsButton;
                            final BrandButton saveOptionsButton = ViewBindings.findChildViewById(rootView, id);
                            if (saveOptionsButton != null) {
                                // This lookup uses the id constant from androidx.media.R, while
                                // the other five use com.solvovo.passenger.android.R.
                                id = androidx.media.R.id.title;
                                final TextView title = ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    // The ConstraintLayout cast happens only after all six
                                    // lookups, so a wrong root type surfaces here as
                                    // ClassCastException.
                                    return new LeaveCommentSheetBinding((ConstraintLayout) rootView, closeButton, divider, leaveAComment, recyclerView, saveOptionsButton, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its name so the exception identifies the view.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
