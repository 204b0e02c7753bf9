/*
 * Binds a layout with a ConstraintLayout root holding two text views and a SwitchCompat. inflate
 * builds the layout detached, optionally adds it to the parent, and passes the new root to bind.
 * bind finds the three children in order and either constructs the binding or throws naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Class representing accessibility item UI binding.
 */
public final class AccessibilityItemBinding implements ViewBinding {
    /**
     * The inflated layout's root; bind casts whatever view it is given to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView accessibilitySubtitle;

    @NonNull
    public final SwitchCompat accessibilitySwitch;

    @NonNull
    public final TextView accessibilityTitle;

    public AccessibilityItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView accessibilitySubtitle, @NonNull final SwitchCompat accessibilitySwitch, @NonNull final TextView accessibilityTitle) {
        this.rootView = rootView;
        this.accessibilitySubtitle = accessibilitySubtitle;
        this.accessibilitySwitch = accessibilitySwitch;
        this.accessibilityTitle = accessibilityTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The view passed in must be a ConstraintLayout, or the cast at construction throws
     * ClassCastException after all three lookups have succeeded.
     */
    @NonNull
    public static AccessibilityItemBinding bind(@NonNull final View rootView) {
        int id;
        // Falling out of this block means a lookup failed, and id is still set to that lookup's
        // id.
        missingId:
        {
            id = R.id.accessibilitySubtitle;
            final TextView accessibilitySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (accessibilitySubtitle != null) {
                id = R.id.accessibilitySwitch;
                final SwitchCompat accessibilitySwitch = ViewBindings.findChildViewById(rootView, id);
                if (accessibilitySwitch != null) {
                    id = R.id.accessibilityTitle;
                    final TextView accessibilityTitle = ViewBindings.findChildViewById(rootView, id);
                    if (accessibilityTitle != null) {
                        return new AccessibilityItemBinding((ConstraintLayout) rootView, accessibilitySubtitle, accessibilitySwitch, accessibilityTitle);
                    }
                }
            }
        }
        // getResourceName converts the id to its resource name, so the message says which view the
        // layout lacks.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, parent.addView is
     * called on it.
     */
    @NonNull
    public static AccessibilityItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent,
                                                   final boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout parameters
        // without attaching, so this method decides separately whether to add the root.
        final View root = inflater.inflate(R.layout.accessibility_item_layout, parent, false);
        // When true, the root is added as the parent's last child before the lookups run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
