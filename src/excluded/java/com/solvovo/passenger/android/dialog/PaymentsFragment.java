/*
 * Lets the user pick one of their saved payment methods from a title-less list dialog and reports
 * the choice to the host activity. onAttach requires the activity to implement
 * OnPaymentInteraction and keeps it as mCallback. onCreateView fills a ListView from the
 * application's payment methods. A row tap passes its position to mCallback and dismisses, and any
 * data-change notice from the list adapter is forwarded as onPaymentDiscarded.
 */
package com.solvovo.passenger.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.adapter.PaymentsAdapter;
import com.solvovo.passenger.android.entities.NewPaymentMethod;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.ui.TypefacedTextView;

import java.util.List;

public class PaymentsFragment extends DialogFragment
        implements AdapterView.OnItemClickListener {

    /**
     * Callbacks the host activity must provide: onPaymentClicked gets the tapped row index, and
     * onPaymentDiscarded fires when the adapter reports that its data changed.
     */
    public interface OnPaymentInteraction {
        void onPaymentClicked(int position);
        void onPaymentDiscarded();
    }

    OnPaymentInteraction mCallback;

    @BindView(R.id.txt_title)
    TypefacedTextView mTxtTitle;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attach fails with a ClassCastException naming the activity if it lacks the
            // interface, so the dialog cannot be shown from a host that cannot receive its
            // results.
            mCallback = (OnPaymentInteraction) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPaymentInteraction");
        }
    }

    public static PaymentsFragment newInstance() {
        PaymentsFragment frag = new PaymentsFragment();
        // Starts with an empty arguments Bundle; nothing in this class reads it.
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.payment_list,container,false);
        ButterKnife.bind(this, v);
        SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
        SolvovoStore store = application.getSolvovoStore();
        List<NewPaymentMethod> paymentsList = ((SolvovoApplication) getActivity().getApplication())
                .getUserPaymentMethods();

        mTxtTitle.setText(R.string.map_payment_title);

        ListView mylist = (ListView) v.findViewById(R.id.payments_list_view);
        mylist.setAdapter(new PaymentsAdapter(getActivity(), store, paymentsList));
        // Fires whenever the adapter announces a data change and relays it to the host as
        // onPaymentDiscarded; the dialog itself stays open.
        mylist.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mCallback.onPaymentDiscarded();
            }
        });
        mylist.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the tapped row index before closing, so the host handles the choice while the
        // fragment is still attached.
        mCallback.onPaymentClicked(position);
        getDialog().dismiss();
    }
}
