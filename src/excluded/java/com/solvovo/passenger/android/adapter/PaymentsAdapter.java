/*
 * Lists the passenger's payment methods and lets removable ones be deleted after a Yes/No dialog.
 * getView builds each row from a NewPaymentMethod, applying its icon, name, colors, default marker
 * and discard icon in a fixed order where later steps override earlier ones. Confirming a removal
 * resets the stored default payment method, sends a delete request through PaymentsController with
 * the passenger key from the store, and removes the method from the shared list right away before
 * redrawing. The list passed to the constructor is changed in place by removals.
 */
package com.solvovo.passenger.android.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.controllers.PaymentsController;
import com.solvovo.passenger.android.entities.NewPaymentMethod;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.ApiResultReceiver;

import java.util.List;

public class PaymentsAdapter extends BaseAdapter {
    /**
     * Service path sent in the delete request bundle.
     */
    private static final String SERVICE_REMOVE_PAYMENTS = "/passengers/removepaymentmethod";
    private final Context mContext;
    private final List<NewPaymentMethod> mPaymentMethodsList;
    /**
     * Supplies the passenger key for the delete request.
     */
    private SolvovoStore mSolvovoStore;

    public PaymentsAdapter(Context context, SolvovoStore store, List<NewPaymentMethod> values) {
        this.mContext = context;
        this.mSolvovoStore = store;
        this.mPaymentMethodsList = values;
    }

    @Override
    public int getCount() {
        return mPaymentMethodsList.size();
    }

    @Override
    public NewPaymentMethod getItem(int position) {
        return mPaymentMethodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are payment ids, so they follow the item rather than its position.
        return mPaymentMethodsList.get(position).getPaymentId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the discard listener can hand this exact item to the dialog.
        final NewPaymentMethod item = mPaymentMethodsList.get(position);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.payment_item, parent, false);
        LinearLayout itemLayout = (LinearLayout) rowView.findViewById(R.id.lyt_item);
        ImageView paymentIcon = (ImageView) rowView.findViewById(R.id.payment_icon);
        TypefacedTextView paymentName = (TypefacedTextView) rowView.findViewById(R.id.payment_name);
        ImageView isDefaultPayment = (ImageView) rowView.findViewById(R.id.img_selected_payment);
        ImageView paymentDiscard = (ImageView) rowView.findViewById(R.id.payment_discard);

        paymentIcon.setImageResource(item.getPaymentIcon());
        paymentName.setText(item.getPaymentName());

        // A name containing "-$" is shown in red; later steps may override this color.
        if(item.getPaymentName().contains("-$")) paymentName.setTextColor(Color.RED);

        // Zero means no custom color, so the layout's background is kept.
        if(item.getPaymentColor() != 0) rowView.setBackgroundColor(item.getPaymentColor());

        // Non-removable methods keep the layout's default visibility for the discard icon and get
        // no listener.
        if(item.isPaymentRemovable()){
            paymentDiscard.setVisibility(View.VISIBLE);
            paymentDiscard.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    showConfirmRemovePayment(item);
                }
            });
        }

        if(item.isEnterprise()){
            // Replaces the name set above; the red check already ran on the original name.
            paymentName.setText(mContext.getString(R.string.corporate_card));
        }
        // Invalid methods get this orange tint on icon and text, replacing any red set earlier.
        if(item.isPaymentInvalid()){
            int color = Color.parseColor("#F15A29");
            paymentIcon.setColorFilter(color);
            paymentName.setTextColor(color);
        }
        // The default method gets a gray background and the marker icon; others get white and no
        // marker.
        if(item.isDefaultMethod()){
            itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_background));
            isDefaultPayment.setVisibility(View.VISIBLE);
        }else{
            isDefaultPayment.setVisibility(View.GONE);
            itemLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        return rowView;
    }

    /**
     * Yes removes the method and closes the dialog; No only cancels it.
     */
    private void showConfirmRemovePayment(final NewPaymentMethod payment) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.discard_payment_method));
        alertDialogBuilder.setMessage(mContext.getResources().getString(R.string.discard_payment_method_text))
            .setPositiveButton(mContext.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    removePayment(payment);
                    dialog.dismiss();
                }
            })
            .setNegativeButton(mContext.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void removePayment(final NewPaymentMethod item) {
        // The stored default is reset to -1 before the request, whichever method is being removed.
        PrefsManager.setDefaultPaymentMethodType(-1);
        PrefsManager.setDefaultPaymentMethodId(-1);

        PaymentsController payments = new PaymentsController(new Handler());
        // The receiver ignores the result, so the row disappears locally whatever the server
        // replies.
        payments.setReceiver(new ApiResultReceiver.Receiver() {
            @Override public void onReceiveResult(int resultCode, Bundle resultData) { }
        });
        Bundle mBundle = new Bundle();
        // Bundle keys are passed as they stand to deletePaymentMethod, and the payment id goes as
        // text.
        mBundle.putString("s13", SERVICE_REMOVE_PAYMENTS);
        mBundle.putString("s2", mSolvovoStore.getPassengerKey());
        mBundle.putString("cc", String.valueOf(item.getPaymentId()));
        payments.deletePaymentMethod(mBundle);
        // The item comes from this list, so exactly that entry is removed before redrawing.
        mPaymentMethodsList.remove(item);

        // Removing the method with payment id 5 appends a fixed entry built from constants.
        if(item.getPaymentId() == 5) mPaymentMethodsList.add(new NewPaymentMethod(4, "Agregar DaviPlata", R.drawable.ic_daviplata_new, 4, 0, false, false));
        // Redraws the list so the removed row and any appended entry show at once.
        notifyDataSetChanged();
    }

}
