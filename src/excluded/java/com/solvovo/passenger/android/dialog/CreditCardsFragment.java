/*
 * Shows the user's card payment methods as a list and reports the tapped one to a callback.
 * onCreateView keeps the application's payment methods whose id is 3 or above 5, copies each into
 * a new object, and sets the title by how many were kept. The callback given to getInstance
 * receives the chosen copy, and any data-change notice from the adapter is passed on to it as a
 * discard.
 */
package com.solvovo.passenger.android.dialog;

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

import java.util.ArrayList;
import java.util.List;

public class CreditCardsFragment extends DialogFragment implements AdapterView.OnItemClickListener {

	@BindView(R.id.payments_list_view)
	ListView mLvtPaymentMethods;
	@BindView(R.id.txt_title)
	TypefacedTextView mTxtTitle;
	private List<NewPaymentMethod> mCreditCardsList;

	/**
	 * Set only through setCallback or getInstance; it must be non-null before a row is tapped or
	 * the adapter reports a change.
	 */
	OnPaymentInteraction mCallback ;

	public interface OnPaymentInteraction {
		void onPaymentClicked(NewPaymentMethod paymentMethod);

		void onPaymentDiscarded();
	}
	public void setCallback(OnPaymentInteraction callback) {
		this.mCallback = callback;
	}
	public static CreditCardsFragment getInstance(OnPaymentInteraction callback) {
		CreditCardsFragment fragment = new CreditCardsFragment();
		fragment.setCallback(callback);
		return fragment;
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
		View v = inflater.inflate(R.layout.payment_list, container, false);
		ButterKnife.bind(this, v);

		SolvovoApplication application = (SolvovoApplication)getActivity().getApplication();
		SolvovoStore ts = application.getSolvovoStore();

		List<NewPaymentMethod> paymentsList = application.getUserPaymentMethods();
		mCreditCardsList = new ArrayList<>();
		for(NewPaymentMethod pm : paymentsList){
			// Example: ids 3 and 7 are kept, while 1, 4 and 5 are skipped.
			if((pm.getPaymentId()>5 || pm.getPaymentId()==3)) {
				// The copy keeps each field except the sixth argument, which is always false, so
				// the list holds new objects rather than the application's own.
				NewPaymentMethod creditCard = new NewPaymentMethod(pm.getPaymentId(), pm.getPaymentName(), pm.getPaymentIcon(), pm.getPaymentPosition(), pm.getPaymentColor(), false, pm.isPaymentInvalid());
				mCreditCardsList.add(creditCard);
			}
		}

		// Exactly one kept entry selects the first title; zero, or two or more, select the second.
		if(mCreditCardsList.size() == 1) mTxtTitle.setText(getString(R.string.you_have_hot_added_a_credit_card_yet));
		else mTxtTitle.setText(getString(R.string.select_the_credit_card));
		mLvtPaymentMethods.setAdapter(new PaymentsAdapter(getActivity(), ts, mCreditCardsList));
		// Any notifyDataSetChanged on the adapter, not just a removal, triggers
		// onPaymentDiscarded.
		mLvtPaymentMethods.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				mCallback.onPaymentDiscarded();
			}
		});
		mLvtPaymentMethods.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position indexes mCreditCardsList, which is the list given to the adapter, so
			// the tapped row and the passed object match.
			mCallback.onPaymentClicked(mCreditCardsList.get(position));
			getDialog().dismiss();
	}
}
