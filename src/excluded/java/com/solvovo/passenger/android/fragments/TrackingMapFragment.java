/*
 * Shows a web page whose URL comes from the fragment arguments under "map", in a WebView with
 * JavaScript on and a progress bar that is visible until a page finishes loading. onCreateView
 * builds or reuses the view and loads the URL only on a fresh start. On recreation the WebView's
 * history comes back through onSaveInstanceState and onViewStateRestored instead. The inner client
 * hides the progress bar and sends tel: links to a call intent.
 */
package com.solvovo.passenger.android.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;

public class TrackingMapFragment extends Fragment {
	
	private final static String TAG = TrackingMapFragment.class
			.getSimpleName();
	private View view;
	private WebView webView;
	private ProgressBar mProgress;
	/**
	 * Set only when the arguments hold a "map" key; otherwise it keeps its earlier value, which is
	 * null on a new instance.
	 */
	private String mapURL;

	public TrackingMapFragment() {

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A view kept from an earlier call is detached from its previous
		// parent before a new one is inflated.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
		}
		try {
			// If inflation throws, the previous view, possibly null, is the one used below.
			view = inflater.inflate(R.layout.fragment_pqr, container, false);
		} catch (InflateException e) {
			e.printStackTrace();
		}
		
		SolvovoApplication application = (SolvovoApplication) getActivity()
				.getApplication();
		application.reportScreenToGoogleAnalytics(TAG);
		
		mProgress = (ProgressBar) view.findViewById(R.id.webProgressBar);
		mProgress.setVisibility(View.VISIBLE);

		webView = (WebView) view.findViewById(R.id.webView1);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new TrackingMapViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		Bundle bundle = getArguments();
		if (bundle.containsKey("map")) {
			mapURL = bundle.getString("map");
		}
		// Skipped on recreation so that a reload does not overwrite the page and history that
		// onViewStateRestored puts back.
		if (savedInstanceState == null)
			webView.loadUrl(mapURL);
		
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Writes the WebView's back and forward list into the fragment's bundle, and
		// onViewStateRestored reads it back from the same bundle.
		webView.saveState(outState);
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		webView.restoreState(savedInstanceState);
	}


	public class TrackingMapViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs on every finished page, so the bar shown in onCreateView disappears after the
			// first load and stays hidden during later navigation.
			mProgress.setVisibility(View.GONE);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean hasOverride = false;
			// A tel: link becomes an ACTION_CALL intent and returns true, so the WebView does not
			// try to load it. Every other URL gets the default handling.
			if (url.startsWith("tel:")) {
			    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
			    startActivity(intent);
			    hasOverride = true;
			} else {
				hasOverride = super.shouldOverrideUrlLoading(view, url);
			}
			return hasOverride;
		}
	}

}
