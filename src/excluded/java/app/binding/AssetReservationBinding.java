/*
 * Holds typed references to the views of a layout whose root is a LinearLayout, so callers can
 * reach each child without doing their own lookups. The static bind method takes an already
 * inflated root and resolves fourteen child ids under it in a fixed order. It calls the
 * constructor only when every lookup succeeds, and the constructor just stores the references. On
 * the first id that resolves to nothing, bind stops and throws with that id's resource name. Two
 * of the sixteen fields, rootView and container, hold the same root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.movo.presentation.customView.AssetCostView;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Class representing asset reservation UI binding.
 */
public final class AssetReservationBinding implements ViewBinding {
    /**
     * Root of the layout and the value getRoot returns; when built by bind it is the same object
     * as container.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ComposeView adComposeView;

    @NonNull
    public final TextView assetAutonomy;

    /**
     * A custom view type; bind's generic lookup assigns the found view as AssetCostView, so a
     * different class under this id fails with ClassCastException at that assignment.
     */
    @NonNull
    public final AssetCostView assetCostView;

    @NonNull
    public final ImageView assetIcon;

    @NonNull
    public final ConstraintLayout assetLine;

    @NonNull
    public final TextView assetName;

    @NonNull
    public final TextView assetReference;

    @NonNull
    public final BrandButton cancelButton;

    @NonNull
    public final TextView reservationTime;

    @NonNull
    public final BrandButton startButton;

    /**
     * Not looked up by id: bind fills it by casting the root itself, so it and rootView refer to
     * one view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ComposeView stateHeader;

    @NonNull
    public final ImageView timeIcon;

    @NonNull
    public final ConstraintLayout timeLine;

    @NonNull
    public final TextView timeTitle;

    /**
     * Stores the references as given and checks nothing; bind is the path that ensures every
     * argument was found first.
     */
    public AssetReservationBinding(@NonNull final LinearLayout rootView, @NonNull final ComposeView adComposeView, @NonNull final TextView assetAutonomy, @NonNull final AssetCostView assetCostView, @NonNull final ImageView assetIcon, @NonNull final ConstraintLayout assetLine, @NonNull final TextView assetName, @NonNull final TextView assetReference, @NonNull final BrandButton cancelButton, @NonNull final TextView reservationTime, @NonNull final BrandButton startButton, @NonNull final LinearLayout container, @NonNull final ComposeView stateHeader, @NonNull final ImageView timeIcon, @NonNull final ConstraintLayout timeLine, @NonNull final TextView timeTitle) {
        this.rootView = rootView;
        this.adComposeView = adComposeView;
        this.assetAutonomy = assetAutonomy;
        this.assetCostView = assetCostView;
        this.assetIcon = assetIcon;
        this.assetLine = assetLine;
        this.assetName = assetName;
        this.assetReference = assetReference;
        this.cancelButton = cancelButton;
        this.reservationTime = reservationTime;
        this.startButton = startButton;
        this.container = container;
        this.stateHeader = stateHeader;
        this.timeIcon = timeIcon;
        this.timeLine = timeLine;
        this.timeTitle = timeTitle;
    }

    /**
     * Returns the LinearLayout that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Takes an already inflated root; no inflate helper exists in this class, so callers inflate
     * the layout themselves and pass its root here.
     */
    @NonNull
    public static AssetReservationBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress, so after a failure it still identifies the view
        // that was missing.
        int id;
        // Labeled block: any failed null check falls through to the end of the block instead of
        // returning, leaving id set to the failing lookup.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss; if both assetName and
            // timeTitle were absent, the error would name assetName because it is checked earlier.
            id = R.id.adComposeView;
            final ComposeView adComposeView = ViewBindings.findChildViewById(rootView, id);
            if (adComposeView != null) {
                id = R.id.assetAutonomy;
                final TextView assetAutonomy = ViewBindings.findChildViewById(rootView, id);
                if (assetAutonomy != null) {
                    id = R.id.assetCostView;
                    final AssetCostView assetCostView = ViewBindings.findChildViewById(rootView, id);
                    if (assetCostView != null) {
                        id = R.id.assetIcon;
                        final ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
                        if (assetIcon != null) {
                            id = R.id.assetLine;
                            final ConstraintLayout assetLine = ViewBindings.findChildViewById(rootView, id);
                            if (assetLine != null) {
                                id = R.id.assetName;
                                final TextView assetName = ViewBindings.findChildViewById(rootView, id);
                                if (assetName != null) {
                                    id = R.id.assetReference;
                                    final TextView assetReference = ViewBindings.findChildViewById(rootView, id);
                                    if (assetReference != null) {
                                        id = R.id.cancelButton;
                                        final BrandButton cancelButton = ViewBindings.findChildViewById(rootView, id);
                                        if (cancelButton != null) {
                                            id = R.id.reservationTime;
                                            final TextView reservationTime = ViewBindings.findChildViewById(rootView, id);
                                            if (reservationTime != null) {
                                                id = R.id.startButton;
                                                final BrandButton startButton = ViewBindings.findChildViewById(rootView, id);
                                                if (startButton != null) {
                                                    // The cast runs only after the first ten lookups
                                                    // succeed; a root that is not a LinearLayout throws
                                                    // ClassCastException here, before the remaining four
                                                    // views are checked.
                                                    final LinearLayout container = (LinearLayout) rootView;
                                                    id = R.id.stateHeader;
                                                    final ComposeView stateHeader = ViewBindings.findChildViewById(rootView, id);
                                                    if (stateHeader != null) {
                                                        id = R.id.timeIcon;
                                                        final ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (timeIcon != null) {
                                                            id = R.id.timeLine;
                                                            final ConstraintLayout timeLine = ViewBindings.findChildViewById(rootView, id);
                                                            if (timeLine != null) {
                                                                id = R.id.timeTitle;
                                                                final TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (timeTitle != null) {
                                                                    // The root reaches the constructor twice, once as
                                                                    // rootView and once through container, both the same
                                                                    // LinearLayout.
                                                                    return new AssetReservationBinding((LinearLayout) rootView, adComposeView, assetAutonomy, assetCostView, assetIcon, assetLine, assetName, assetReference, cancelButton, reservationTime, startButton, container, stateHeader, timeIcon, timeLine, timeTitle);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // "package:id/name" form for the message.
        final String missingId =
                rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException; no partially bound object is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
