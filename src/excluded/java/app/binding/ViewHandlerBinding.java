/*
 * Binds a layout whose three child views are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout's contents to the parent and then
 * runs bind on that parent, so rootView becomes the parent itself. bind looks up the three
 * children in order and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Class representing view handler UI binding.
 */
public final class ViewHandlerBinding implements ViewBinding {
    /**
     * When built through inflate, this is the parent passed in, not a view created from the
     * layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final ImageView handlerIcon;

    @NonNull
    public final TextView handlerTip;

    public ViewHandlerBinding(@NonNull final View rootView, @NonNull final View bottomSeparator, @NonNull final ImageView handlerIcon, @NonNull final TextView handlerTip) {
        this.rootView = rootView;
        this.bottomSeparator = bottomSeparator;
        this.handlerIcon = handlerIcon;
        this.handlerTip = handlerTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same fail-fast lookup as the other bindings: id holds the last id tried, so the exception
     * names the first absent view.
     */
    @NonNull
    public static ViewHandlerBinding bind(@NonNull final View rootView) {
        int id;
        missingId:
        {
            id = R.id.bottomSeparator;
            final View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeparator != null) {
                id = R.id.handlerIcon;
                final ImageView handlerIcon = ViewBindings.findChildViewById(rootView, id);
                if (handlerIcon != null) {
                    id = R.id.handlerTip;
                    final TextView handlerTip = ViewBindings.findChildViewById(rootView, id);
                    if (handlerTip != null) {
                        return new ViewHandlerBinding(rootView, bottomSeparator, handlerIcon, handlerTip);
                    }
                }
            }
        }
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A parent is required because the inflated views are added straight into it and bind then
     * searches under the parent.
     */
    @NonNull
    public static ViewHandlerBinding inflate(@NonNull final LayoutInflater inflater,
                                             @NonNull final ViewGroup parent) {
        // Rejects a null parent with an exception whose message is "parent", before anything is
        // inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the layout's views to it; the
        // returned view is not kept because bind runs on parent itself.
        inflater.inflate(R.layout.view_handler, parent);
        return bind(parent);
    }
}
