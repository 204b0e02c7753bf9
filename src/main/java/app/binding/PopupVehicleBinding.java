/*
 * Binds a layout with a RelativeLayout root holding nine child views: a separator, disclaimer
 * text, a back image, a BrandButton, a container, an image, a progress bar and two text views. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * activity_popup_vehicle, optionally attaches the root and calls bind. bind resolves the nine
 * children in a fixed order and constructs the binding only when all are present; otherwise it
 * throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Class representing popup vehicle UI binding.
 */
public final class PopupVehicleBinding implements ViewBinding {
    /**
     * The root that getRoot returns; bind obtains it by casting its argument to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Looked up as a plain View, so its actual type in the layout is not constrained.
     */
    @NonNull
    public final View disclaimerSeparator;

    @NonNull
    public final TextView disclaimerText;

    @NonNull
    public final ImageView floatingBack;

    @NonNull
    public final BrandButton popupVehicleButton;

    @NonNull
    public final ConstraintLayout popupVehicleContainer;

    @NonNull
    public final ImageView popupVehicleImageView;

    /**
     * bind assigns the generic lookup result as a ProgressBar, so a different widget type under
     * this id fails at runtime with ClassCastException.
     */
    @NonNull
    public final ProgressBar popupVehicleLoadingView;

    @NonNull
    public final TextView popupVehicleSubtitleText;

    @NonNull
    public final TextView popupVehicleTitleText;

    /**
     * Plain assignment of ten references; no check is made here.
     */
    public PopupVehicleBinding(@NonNull final RelativeLayout rootView, @NonNull final View disclaimerSeparator, @NonNull final TextView disclaimerText, @NonNull final ImageView floatingBack, @NonNull final BrandButton popupVehicleButton, @NonNull final ConstraintLayout popupVehicleContainer, @NonNull final ImageView popupVehicleImageView, @NonNull final ProgressBar popupVehicleLoadingView, @NonNull final TextView popupVehicleSubtitleText, @NonNull final TextView popupVehicleTitleText) {
        this.rootView = rootView;
        this.disclaimerSeparator = disclaimerSeparator;
        this.disclaimerText = disclaimerText;
        this.floatingBack = floatingBack;
        this.popupVehicleButton = popupVehicleButton;
        this.popupVehicleContainer = popupVehicleContainer;
        this.popupVehicleImageView = popupVehicleImageView;
        this.popupVehicleLoadingView = popupVehicleLoadingView;
        this.popupVehicleSubtitleText = popupVehicleSubtitleText;
        this.popupVehicleTitleText = popupVehicleTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * For a standalone root: it passes a null parent and false, so the view gets no layout
     * parameters from a parent and is not attached.
     */
    @NonNull
    public static PopupVehicleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since its addView is called.
     */
    @NonNull
    public static PopupVehicleBinding inflate(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent,
                                              final boolean attachToParent) {
        // attachToRoot is always false here; attaching, when asked, is done separately below, so
        // the inflater returns the layout's own root.
        final View root = inflater.inflate(R.layout.activity_popup_vehicle, parent, false);
        // Adds the root as the last child of parent before the lookups run.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the layout root rather than the parent, so the lookups search only under
        // the inflated layout.
        return bind(root);
    }

    @NonNull
    public static PopupVehicleBinding bind(@NonNull final View rootView) {
        int id;
        // Any failed check leaves this block with id set to the lookup that failed.
        missingId:
        {
            // Order matters for the error: with both floatingBack and popupVehicleTitleText
            // missing, the exception names floatingBack.
            id = R.id.disclaimerSeparator;
            final View disclaimerSeparator = ViewBindings.findChildViewById(rootView, id);
            if (disclaimerSeparator != null) {
                id = R.id.disclaimerText;
                final TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
                if (disclaimerText != null) {
                    id = R.id.floatingBack;
                    final ImageView floatingBack = ViewBindings.findChildViewById(rootView, id);
                    if (floatingBack != null) {
                        id = R.id.popupVehicleButton;
                        final BrandButton popupVehicleButton = ViewBindings.findChildViewById(rootView, id);
                        if (popupVehicleButton != null) {
                            id = R.id.popupVehicleContainer;
                            final ConstraintLayout popupVehicleContainer = ViewBindings.findChildViewById(rootView, id);
                            if (popupVehicleContainer != null) {
                                id = R.id.popupVehicleImageView;
                                final ImageView popupVehicleImageView = ViewBindings.findChildViewById(rootView, id);
                                if (popupVehicleImageView != null) {
                                    id = R.id.popupVehicleLoadingView;
                                    final ProgressBar popupVehicleLoadingView = ViewBindings.findChildViewById(rootView, id);
                                    if (popupVehicleLoadingView != null) {
                                        id = R.id.popupVehicleSubtitleText;
                                        final TextView popupVehicleSubtitleText = ViewBindings.findChildViewById(rootView, id);
                                        if (popupVehicleSubtitleText != null) {
                                            id = R.id.popupVehicleTitleText;
                                            final TextView popupVehicleTitleText = ViewBindings.findChildViewById(rootView, id);
                                            if (popupVehicleTitleText != null) {
                                                // The RelativeLayout cast happens only after all
                                                // nine lookups succeed.
                                                return new PopupVehicleBinding((RelativeLayout) rootView, disclaimerSeparator, disclaimerText, floatingBack, popupVehicleButton, popupVehicleContainer, popupVehicleImageView, popupVehicleLoadingView, popupVehicleSubtitleText, popupVehicleTitleText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored id into its resource name for the message.
        final String missingId =
                rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException; no partial binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
