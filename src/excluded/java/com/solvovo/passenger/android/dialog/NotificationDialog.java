/*
 * Shows a promotional notification in a title-less dialog: a header, a body, and an optional
 * image, link and footer, all read from string arguments. onCreateView fills the views and keeps
 * the link target in mPromoUrl for onClick. Tapping the link text opens that target and dismisses
 * the dialog. onDismiss then finishes the host activity when it is an InvisibleActivity, so the
 * dialog and its host close together.
 */
package com.solvovo.passenger.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.InvisibleActivity;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class NotificationDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = NotificationDialog.class.getSimpleName();
    /**
     * Set from the "url_link" argument in onCreateView and read only in onClick. It is null when
     * that argument is absent, and a link tap then just dismisses.
     */
    private String mPromoUrl;

    @BindView(R.id.img_notification_promo)  ImageView imgNotificationPromo;
    @BindView(R.id.txt_header)              TypefacedTextView txtHeader;
    @BindView(R.id.txt_description)         TypefacedTextView txtDescription;
    @BindView(R.id.txt_link)                TypefacedTextView txtLink;
    @BindView(R.id.txt_footer)              TypefacedTextView txtFooter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the platform title bar so only the inflated layout shows; it must be requested
        // before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notifications_fragment,
                container, false);
        // Fills the @BindView fields from rootView; every field access below depends on this
        // running first.
        ButterKnife.bind(this, rootView);

        SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
        application.reportScreenToGoogleAnalytics(TAG);

        txtLink.setOnClickListener(this);

        // Requires an arguments Bundle; any key missing from it reads as null.
        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        String body = arguments.getString("body");
        String imageUrl = arguments.getString("url_image");
        String footerText = arguments.getString("footer_text");
        String linkText = arguments.getString("link_text");
        mPromoUrl = arguments.getString("url_link");

        // With no image URL the image view keeps what the layout gives it; otherwise the
        // placeholder shows until Picasso finishes loading.
        if (null != imageUrl) {
            Picasso.with(getActivity())
                    .load(imageUrl)
                    .placeholder(R.drawable.default_notification_promo)
                    .into(imgNotificationPromo);
        }
        txtHeader.setText(title);
        txtDescription.setText(body);
        // Link and footer are made visible only when their text is supplied; otherwise they keep
        // the visibility set in the layout.
        if (null != linkText) {
            txtLink.setVisibility(View.VISIBLE);
            txtLink.setText(linkText);
        }

        if (null != footerText) {
            txtFooter.setVisibility(View.VISIBLE);
            txtFooter.setText(footerText);
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_link:
                // Hands url_link, when present, to whichever activity handles ACTION_VIEW, then
                // dismisses, which also finishes an InvisibleActivity host.
                if (null != mPromoUrl) {
                    Uri uri = Uri.parse(mPromoUrl);
                    Intent launchBrowserIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(launchBrowserIntent);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs whenever the dialog closes, not only after a link tap, so the invisible host never
        // outlives the dialog.
        if (getActivity() instanceof InvisibleActivity) {
            getActivity().finish();
        }
    }
}
