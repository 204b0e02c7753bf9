/*
 * Binds a layout with a RelativeLayout root that contains two image views and two text views.
 * inflate builds renderer_payment_method_option detached, optionally adds it to the parent, and
 * then hands the root to bind. bind finds the four children in a fixed order and throws naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Class representing payment method option UI binding.
 */
public final class PaymentMethodOptionBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the view it receives to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView methodIcon;

    @NonNull
    public final TextView methodSubTitle;

    @NonNull
    public final TextView methodTitle;

    /**
     * Only stores the views; bind is what ensures each one was found before calling it.
     */
    public PaymentMethodOptionBinding(@NonNull final RelativeLayout rootView, @NonNull final ImageView arrow, @NonNull final ImageView methodIcon, @NonNull final TextView methodSubTitle, @NonNull final TextView methodTitle) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.methodIcon = methodIcon;
        this.methodSubTitle = methodSubTitle;
        this.methodTitle = methodTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Checks arrow, methodIcon, methodSubTitle and methodTitle in that order; if arrow is missing,
     * the message names arrow even when others are absent too.
     */
    @NonNull
    public static PaymentMethodOptionBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.arrow;
            final ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow != null) {
                id = R.id.methodIcon;
                final ImageView methodIcon = ViewBindings.findChildViewById(rootView, id);
                if (methodIcon != null) {
                    id = R.id.methodSubTitle;
                    final TextView methodSubTitle = ViewBindings.findChildViewById(rootView, id);
                    if (methodSubTitle != null) {
                        id = R.id.methodTitle;
                        final TextView methodTitle = ViewBindings.findChildViewById(rootView, id);
                        if (methodTitle != null) {
                            return new PaymentMethodOptionBinding((RelativeLayout) rootView, arrow, methodIcon, methodSubTitle, methodTitle);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the id is turned into its resource name.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null parent is accepted only with attachToParent false, because true calls parent.addView.
     */
    @NonNull
    public static PaymentMethodOptionBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent,
                                                     final boolean attachToParent) {
        // attachToRoot is false so this method, not the inflater, decides whether to add the root;
        // a non-null parent still supplies layout parameters.
        final View root = inflater.inflate(R.layout.renderer_payment_method_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
