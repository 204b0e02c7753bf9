/*
 * Binds a layout whose LinearLayout root contains a card, a rounded image, two text views, a
 * button with its own container, a nested scroll view and a recycler view. bind is the only
 * factory in this class: it takes an already inflated root, resolves the eight children in a fixed
 * order, and constructs the binding only when all of them are present. The constructor just stores
 * references, and getRoot returns the root given to bind. A missing child ends bind with an
 * exception naming the first id that was not found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.movo.presentation.customView.RoundedImageView;
import com.solvovo.passenger.android.R;

/**
 * Class representing dynamic bottom sheet UI binding.
 */
public final class DynamicBottomSheetBinding implements ViewBinding {
    /**
     * Set from the view given to bind after casting it to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Each field from here down is one child located by bind; when built through bind, none of
     * them is null.
     */
    @NonNull
    public final ConstraintLayout dynamicBottomSheetCard;

    @NonNull
    public final RoundedImageView dynamicBottomSheetImage;

    @NonNull
    public final TextView dynamicBottomSheetMessage;

    @NonNull
    public final TextView dynamicBottomSheetTitle;

    /**
     * extraButton and extraButtonContainer are separate lookups, so the layout must declare an id
     * on both the button and its frame.
     */
    @NonNull
    public final Button extraButton;

    @NonNull
    public final FrameLayout extraButtonContainer;

    /**
     * The scroll view and the recycler view are both required; bind checks the scroll view first.
     */
    @NonNull
    public final NestedScrollView nestedScrollOptionsContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Does no validation; a caller using it directly must supply every view itself.
     */
    public DynamicBottomSheetBinding(@NonNull final LinearLayout rootView, @NonNull final ConstraintLayout dynamicBottomSheetCard, @NonNull final RoundedImageView dynamicBottomSheetImage, @NonNull final TextView dynamicBottomSheetMessage, @NonNull final TextView dynamicBottomSheetTitle, @NonNull final Button extraButton, @NonNull final FrameLayout extraButtonContainer, @NonNull final NestedScrollView nestedScrollOptionsContainer, @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.dynamicBottomSheetCard = dynamicBottomSheetCard;
        this.dynamicBottomSheetImage = dynamicBottomSheetImage;
        this.dynamicBottomSheetMessage = dynamicBottomSheetMessage;
        this.dynamicBottomSheetTitle = dynamicBottomSheetTitle;
        this.extraButton = extraButton;
        this.extraButtonContainer = extraButtonContainer;
        this.nestedScrollOptionsContainer = nestedScrollOptionsContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No inflate method is provided, so the caller must inflate the layout and pass its root here.
     */
    @NonNull
    public static DynamicBottomSheetBinding bind(@NonNull final View rootView) {
        int id;
        // The labeled block lets any failed null check skip to the error path with id still
        // holding the failed lookup.
        missingId:
        {
            // The order of checks decides which id the error names: with both the image and
            // recyclerView missing, the message names dynamicBottomSheetImage.
            id = R.id.dynamicBottomSheetCard;
            final ConstraintLayout dynamicBottomSheetCard = ViewBindings.findChildViewById(rootView, id);
            if (dynamicBottomSheetCard != null) {
                id = R.id.dynamicBottomSheetImage;
                final RoundedImageView dynamicBottomSheetImage = ViewBindings.findChildViewById(rootView, id);
                if (dynamicBottomSheetImage != null) {
                    id = R.id.dynamicBottomSheetMessage;
                    final TextView dynamicBottomSheetMessage = ViewBindings.findChildViewById(rootView, id);
                    if (dynamicBottomSheetMessage != null) {
                        id = R.id.dynamicBottomSheetTitle;
                        final TextView dynamicBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
                        if (dynamicBottomSheetTitle != null) {
                            id = R.id.extraButton;
                            final Button extraButton = ViewBindings.findChildViewById(rootView, id);
                            if (extraButton != null) {
                                id = R.id.extraButtonContainer;
                                final FrameLayout extraButtonContainer = ViewBindings.findChildViewById(rootView, id);
                                if (extraButtonContainer != null) {
                                    id = R.id.nestedScrollOptionsContainer;
                                    final NestedScrollView nestedScrollOptionsContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (nestedScrollOptionsContainer != null) {
                                        id = R.id.recyclerView;
                                        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerView != null) {
                                            // The root is cast only here, after all eight lookups
                                            // succeed, so a root that is not a LinearLayout but
                                            // has every child fails with ClassCastException rather
                                            // than the missing-view error.
                                            return new DynamicBottomSheetBinding((LinearLayout) rootView, dynamicBottomSheetCard, dynamicBottomSheetImage, dynamicBottomSheetMessage, dynamicBottomSheetTitle, extraButton, extraButtonContainer, nestedScrollOptionsContainer, recyclerView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only on the failure path; the id is converted to its resource name for a readable
        // message.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
