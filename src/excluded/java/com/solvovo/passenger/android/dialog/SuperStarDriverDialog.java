/*
 * Shows a title-less dialog with a header image and the assigned driver's photo, which its one
 * button closes. onCreateDialog strips the title bar. onCreateView then inflates the layout, binds
 * the three view fields, reports the screen and fills in the images. The view fields can only be
 * used after ButterKnife.bind has run in onCreateView.
 */
package com.solvovo.passenger.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.util.CircleTransformation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

public class SuperStarDriverDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Simple class name, also passed as the screen name when the screen is reported.
     */
    private static final String TAG = SuperStarDriverDialog.class.getSimpleName();

    @BindView(R.id.img_driver_photo)CircleImageView mImgDriverPhoto;
    @BindView(R.id.btn_got_to_map)Button mBtnGoToMap;
    @BindView(R.id.img_header)ImageView mImgHeader;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.super_start_driver_dialog, container, false);

        ButterKnife.bind(this, viewRoot);

        SolvovoApplication application = (SolvovoApplication)getActivity().getApplication();
        application.reportScreenToGoogleAnalytics(TAG);

        mBtnGoToMap.setOnClickListener(this);
        // getDisplayLanguage names the language in the default locale's own terms. An English
        // locale gives "English", which lowercases to "english" and matches, so the English header
        // is set. A Spanish locale gives "español", which does not match, so the header the layout
        // sets stays.
        if (Locale.getDefault().getDisplayLanguage().toLowerCase().startsWith("en"))
        {
            mImgHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.img_super_star_promo_en));
        }
        // The photo is loaded only when the "driver_picture_url" argument is non-null and
        // non-empty; otherwise the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(getArguments().getString("driver_picture_url", null))){

            String urlDriverPhoto = getArguments().getString("driver_picture_url", null);

            // Picasso loads the image asynchronously and shows the placeholder until the download
            // finishes. It resizes the image to 70 by 70 and crops it to a circle before setting
            // it.
            Picasso.with(getActivity())
                    .load(urlDriverPhoto)
                    .resize(70, 70)
                    .placeholder(R.drawable.profile_pic)
                    .transform(new CircleTransformation())
                    .into(mImgDriverPhoto);
        }

        return viewRoot;
    }

    @Override
    public void onClick(View view) {

        // Only the go-to-map button is registered with this listener, so its click simply closes
        // the dialog.
        switch (view.getId())
        {
            case R.id.btn_got_to_map:
                this.dismiss();
            break;
        }
    }
}
