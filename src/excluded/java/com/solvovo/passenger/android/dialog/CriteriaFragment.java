/*
 * Shows the list of special service criteria for the current booking and hands it back when the
 * passenger accepts. The list is the booking's own special services if it has any; otherwise it is
 * built from the application's criteria JSON, using the name field for the device language.
 * Accepting writes that list back to the booking and notifies the host activity, which onAttach
 * requires to implement OnAcceptCriteria.
 */
package com.solvovo.passenger.android.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.adapter.CriteriaServicesAdapter;
import com.solvovo.passenger.android.entities.Criteria;
import com.solvovo.passenger.android.ui.TypefacedButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class CriteriaFragment extends DialogFragment implements android.widget.AdapterView.OnItemClickListener{

	OnAcceptCriteria mCallback;

	public interface OnAcceptCriteria {
		void onAcceptCriteria();
	}

	private ListView mLvtCriteria;
	private SolvovoApplication application;
	// Container Activity must implement this interface
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// The cast fails early, on attach, with a message naming the activity rather than
			// later on accept.
			mCallback = (OnAcceptCriteria) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnAcceptCriteria");
		}
	}

	public static CriteriaFragment newInstance() {
		CriteriaFragment frag = new CriteriaFragment();
		Bundle args = new Bundle();
		frag.setArguments(args);
		return frag;		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {	
		View v = inflater.inflate(R.layout.criteria_list, container, false);

		application = (SolvovoApplication) getActivity().getApplication();
		List<Criteria> criteriaList;

		// A null list means criteria have not been chosen yet; any non-null list, even an empty
		// one, is reused as is.
		if (application.getBooking().getSpecialServices() == null) {
			criteriaList = new ArrayList<>();
			if(application.getCriteria()!=null){
				JSONArray criteria = application.getCriteria();

				if(criteria != null){
					try{
						String lang = "show_name_en";
						// Spanish locales read show_name_es; every other language falls back to
						// show_name_en.
						if(Locale.getDefault().getLanguage().equals("es")){
							lang = "show_name_es";
						}

						// Each element needs an int id and the chosen name key; a JSONException
						// stops the loop and keeps the criteria added before it.
						for(int i=0;i<criteria.length();i++){

							int criteriaId = criteria.getJSONObject(i).getInt("id");
							String criteriaName = criteria.getJSONObject(i).getString(lang);
							criteriaList.add(new Criteria(criteriaId, criteriaName));
						}
					}catch(JSONException e){
						e.printStackTrace();

					}
				}
			}
		} else {
			criteriaList = application.getBooking().getSpecialServices();
		}


		getDialog().setTitle(R.string.criteria_title);
		// Not cancelable, so the dialog closes only through the accept button.
		setCancelable(false);

		mLvtCriteria = (ListView)v.findViewById(R.id.criteria_list_view);
		mLvtCriteria.setAdapter(new CriteriaServicesAdapter(getActivity(), criteriaList));

		TypefacedButton acceptCriteriaBtn = (TypefacedButton)v.findViewById(R.id.btnAcceptCriteria);

		// A final reference the click listener can capture; it is the same list object that was
		// given to the adapter.
		final List<Criteria> list = criteriaList;

		acceptCriteriaBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the list before notifying the activity, so the callback sees the booking
				// already updated.
				application.getBooking().setSpecialServices(list);
				mCallback.onAcceptCriteria();
				dismiss();
			}
		});
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String selectedValue = (String) mLvtCriteria.getAdapter().getItem(position);
		Toast.makeText(getActivity(), selectedValue, Toast.LENGTH_SHORT).show();

	}
}
