/*
 * Shows nearby drivers as cards in a RecyclerView and lets the passenger pick one with a payment
 * method to send a direct invitation. Tapping a card expands its list of payment rows and its
 * accept button, and collapses the card expanded before it. Tapping a row highlights it and stores
 * it as the adapter-wide selection. The accept button, whose tag is its driver, passes that driver
 * and the selection to the listener or shows a toast when nothing is selected. One selection is
 * shared by all cards and is cleared on every card tap, so it always belongs to the card tapped
 * last.
 */
package com.solvovo.passenger.android.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.entities.Driver;
import com.solvovo.passenger.android.entities.NewPaymentMethod;
import com.solvovo.passenger.android.listeners.OnDirectInvitationListener;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.CircleTransformation;

import java.util.List;

public class ConnectDriverAdapter extends RecyclerView.Adapter<ConnectDriverAdapter.DriverViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Driver> mDriversList;
    private OnDirectInvitationListener mOnDirectInvitationListener;
    /**
     * Set by a payment row tap, cleared by any card tap, read by the accept button handler.
     */
    private NewPaymentMethod mSelectedPaymentMethod;
    private LayoutInflater mInflater;
    /**
     * Controls of the last tapped card, hidden when another card is tapped next. Both are null until
     * the first tap and are always set together.
     */
    private View mPreviousItem;
    private View mPreviousButton;

    public ConnectDriverAdapter(Context context, List<Driver> parentList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDriversList = parentList;
    }

    @Override
    public DriverViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent gives the card layout params from its container, and false leaves
        // attaching to RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.connect_driver_adapter, viewGroup, false);

        return new DriverViewHolder(itemView);
    }

    @Override public void onBindViewHolder(final DriverViewHolder driverViewHolder, int i) {
        final Driver driver = mDriversList.get(i);
        // URLs of three characters or fewer are treated as absent, and the bundled profile picture
        // is loaded through the same circle transform so both cases look alike.
        if (driver.getUrlPicture().length() > 3) {
            Picasso.with(mContext)
                    .load(driver.getUrlPicture())
                    .placeholder(R.drawable.profile_pic)
                    .transform(new CircleTransformation())
                    .into(driverViewHolder.driverPhoto);
        } else {
            Picasso.with(mContext)
                    .load(R.drawable.profile_pic)
                    .placeholder(R.drawable.profile_pic)
                    .transform(new CircleTransformation())
                    .into(driverViewHolder.driverPhoto);
        }

        driverViewHolder.driverName.setText(driver.getDriverName());
        driverViewHolder.driverPlates.setText(driver.getCarPlates());
        // The rating arrives as text and is parsed here; parseDouble throws NumberFormatException
        // on non-numeric text, e.g. "4.5" becomes 4.5 stars.
        double rating = Double.parseDouble(driver.getRating());
        driverViewHolder.driverRating.setRating((float)rating);
        double distance = Double.parseDouble(driver.getDistance());
        // The int cast truncates, e.g. a distance of "152.8" shows as "152 mts".
        driverViewHolder.driverDistance.setText((int)distance+" mts");

        // Set again on every bind, so the listener always refers to the holder for the current
        // position.
        driverViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                /* --Esconder los controles del item anterior-- */
                if (mPreviousItem!=null && mPreviousItem != driverViewHolder.linearLayout) {
                    mPreviousItem.setVisibility(View.GONE);
                    mPreviousButton.setVisibility(View.GONE);
                }

                // The previous card, when it is another card, is hidden before the toggle below.
                // Tapping the card that is already expanded therefore collapses it.
                mPreviousItem = driverViewHolder.linearLayout;
                mPreviousButton = driverViewHolder.btnAcceptDriver;

                /* --Pintar el bg/fg de todos los items/botones como inicialmente están-- */
                int childCount = driverViewHolder.linearLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View item = driverViewHolder.linearLayout.getChildAt(i);
                    item.setBackgroundColor(mContext.getResources().getColor(R.color.app_white));
                }

                // Any card tap, including one that collapses a card, means a payment method must
                // be chosen again before accepting.
                mSelectedPaymentMethod = null;

                // GONE means collapsed, so the tap expands; otherwise the tap collapses the card.
                if (driverViewHolder.linearLayout.getVisibility() == View.GONE) {
                    driverViewHolder.linearLayout.setVisibility(View.VISIBLE);
                    driverViewHolder.btnAcceptDriver.setVisibility(View.VISIBLE);
                } else {
                    driverViewHolder.linearLayout.setVisibility(View.GONE);
                    driverViewHolder.btnAcceptDriver.setVisibility(View.GONE);
                }
            }
        });

        // The tag tells the shared onClick which driver this button belongs to, as views are
        // recycled between positions.
        driverViewHolder.btnAcceptDriver.setTag(driver);
        driverViewHolder.btnAcceptDriver.setOnClickListener(this);

        // Adds one clickable row per payment method, and each row carries its method in its tag.
        // Rows left from an earlier bind are removed first.
        driverViewHolder.linearLayout.removeAllViews();
        for (NewPaymentMethod newPaymentMethod : driver.getPaymentMethodsList()) {
            LinearLayout linearLayoutPayments = (LinearLayout) mInflater.inflate(R.layout.payment_method_adapter, null);
            ImageView icon = (ImageView)linearLayoutPayments.findViewById(R.id.payment_icon);
            TypefacedTextView name = (TypefacedTextView)linearLayoutPayments.findViewById(R.id.payment_name);

            icon.setImageResource(newPaymentMethod.getPaymentIcon());
            name.setText(newPaymentMethod.getPaymentName());

            driverViewHolder.linearLayout.addView(linearLayoutPayments);
            // The click listener reads the method back from this tag instead of the loop variable.
            linearLayoutPayments.setTag(newPaymentMethod);
            linearLayoutPayments.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NewPaymentMethod paymentMethod = (NewPaymentMethod) v.getTag();
                    /* --Pintar el bg/fg de todos los items/botones como inicialmente están-- */
                    int childCount = driverViewHolder.linearLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View item = driverViewHolder.linearLayout.getChildAt(i);
                        item.setBackgroundColor(mContext.getResources().getColor(R.color.app_white));
                    }
                    // After every row is reset to white only the tapped row is gray, so at most
                    // one row looks selected.
                    v.setBackgroundColor(mContext.getResources().getColor(R.color.app_gray));
                    mSelectedPaymentMethod = paymentMethod;
                }
            });
        }
    }

    /**
     * One card per driver in the list passed to the constructor.
     */
    @Override public int getItemCount() {
        return mDriversList.size();
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * This listener receives the driver and payment method when the accept button is pressed with
     * a method selected.
     */
    public void setOnDirectInvitationListener(OnDirectInvitationListener onDirectInvitationListener) {
        mOnDirectInvitationListener = onDirectInvitationListener;
    }

    /**
     * The adapter is the click listener of every accept button; the id check routes only those
     * taps.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accept_driver:
                Driver driver = (Driver) v.getTag();
                // The selection belongs to the card tapped last, which is the only card whose
                // accept button is visible.
                if (mSelectedPaymentMethod==null) {
                    Toast.makeText(mContext, mContext.getString(R.string.please_select_a_payment_method), Toast.LENGTH_SHORT).show();
                } else {
                    mOnDirectInvitationListener.sendDirectInvitation(driver, mSelectedPaymentMethod);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The annotated fields are filled by ButterKnife.bind through the generated binding class.
     */
    static class DriverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cdv_driver) CardView cardView;
        @BindView(R.id.img_driver_photo) ImageView driverPhoto;
        @BindView(R.id.txt_driver_name) TextView driverName;
        @BindView(R.id.txt_driver_plates) TextView driverPlates;
        @BindView(R.id.rtb_driver_rating) RatingBar driverRating;
        @BindView(R.id.txt_driver_distance) TextView driverDistance;
        @BindView(R.id.lyt_payment_methods) LinearLayout linearLayout;
        @BindView(R.id.btn_accept_driver) TypefacedButton btnAcceptDriver;

        DriverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
