/*
 * Lists the tutorials named in Constants.TUTORIALS. It builds one Tutorial per name with a title,
 * a description, a video URL and an image, and the image depends on whether a matching .mp4
 * already exists in the public storage directory. Tapping a row switches that row to its full
 * image and opens VideoViewActivity with the tutorial's URL and name. onResume notifies the
 * adapter each time the fragment comes back.
 */
package com.solvovo.passenger.android.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.activities.MainActivity;
import com.solvovo.passenger.android.activities.VideoViewActivity;
import com.solvovo.passenger.android.adapter.TutorialsAdapter;
import com.solvovo.passenger.android.entities.Tutorial;
import com.solvovo.passenger.android.util.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TutorialsFragment extends Fragment implements AdapterView.OnItemClickListener {
	
	private static final String TAG = TutorialsFragment.class.getSimpleName();
	
	private TutorialsAdapter mTutorialsAdapter;
	@BindView(R.id.lvt_tutorials) ListView mLvtTutorials;

	public TutorialsFragment() {	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.tutorials_fragment, container,
									 false);

		ButterKnife.bind(this, view);
		
		getActivity().setTitle(getString(R.string.tutorials));
		
		SolvovoApplication application = (SolvovoApplication) getActivity().getApplication();
		application.reportScreenToGoogleAnalytics(TAG);
		((MainActivity) getActivity()).setActionBarTitle(getString(R.string.tutorials));
		
		List<Tutorial> mTutorials = new ArrayList<Tutorial>();
		
		// Each name is the key into every Constants map used below and also the name of the
		// title's string resource. A name missing from TUTORIALS_DESCRIPTIONS fails when a null id
		// is unboxed.
		for (String tuto : Constants.TUTORIALS) {
			Tutorial t = new Tutorial();
			t.setIdentifierName(tuto);
			t.setTitle(getStringResource(tuto));
			t.setDescription(getString(Constants.TUTORIALS_DESCRIPTIONS.get(tuto)));
			t.setImageURL(Constants.TUTORIALS_URLS.get(tuto));
			// A name "x" checks for x.mp4. If the file exists, the TUTORIALS_IMAGES picture is
			// chosen; if not, the TUTORIALS_OFF_IMAGES one is used.
			File file = new File(Constants.EXTERNAL_STORAGE_PUBLIC_DIRECTORY, tuto + ".mp4");
			if(file.exists()) {
				t.setDrawableResource(Constants.TUTORIALS_IMAGES.get(tuto));
			} else {
				t.setDrawableResource(Constants.TUTORIALS_OFF_IMAGES.get(tuto));
			}
			mTutorials.add(t);
		}
        
        mTutorialsAdapter = new TutorialsAdapter(getActivity(), mTutorials);
        
        mLvtTutorials.setAdapter(mTutorialsAdapter);
        mLvtTutorials.setOnItemClickListener(this);
		
		return view;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Tutorial tutorial = (Tutorial) mLvtTutorials.getItemAtPosition(position);
		// Changes the tapped item's drawable before the video opens, and the adapter is told about
		// the change in onResume when the user returns.
		tutorial.setDrawableResource(Constants.TUTORIALS_IMAGES.get(tutorial.getIdentifierName()));
		
		Bundle bundle = new Bundle();
		// The extra sent as the video URL is the tutorial's imageURL, which was filled from
		// TUTORIALS_URLS.
		bundle.putString("url_video_tutorial", tutorial.getImageURL());
		bundle.putString("name_video_tutorial", tutorial.getIdentifierName());
		Intent intent = new Intent(getActivity(), VideoViewActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mTutorialsAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Finds a string resource by its name at run time. getIdentifier returns 0 when no such
	 * resource exists, and getString then throws Resources.NotFoundException.
	 */
	private String getStringResource(String nameStringResource){
	    String packageName = getActivity().getPackageName();
	    int resId = getResources().getIdentifier(nameStringResource, "string", packageName);
	    return getString(resId);
	}

}
