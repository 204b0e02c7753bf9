/*
 * Shows the splash screen while it gathers the device's network country, location and country
 * settings, then opens the next screen. onCreate fills the version and year labels, shares the
 * store with the application and sets up country behavior from the network country code. It then
 * asks for runtime permissions or goes straight to loadAppConfiguration, which starts network
 * location updates and then either skips Play services (old users) or connects a GoogleApiClient.
 * onConnected or the old-user branch calls nextActivity, which waits 2500 ms before starting
 * FusionActivity or MainActivity and finishing. onStart, onStop and onDestroy connect, disconnect
 * and unregister what those steps created.
 */
package com.solvovo.passenger.android.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.services.GCMRegistrationIntentService;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.AsyncRequestLocationThread;
import com.solvovo.passenger.android.util.ErrorMessagesClass;
import com.solvovo.passenger.android.util.NetworkTool;
import com.solvovo.passenger.android.util.SimpleLocationListener;
import com.solvovo.passenger.android.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SplashActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	// -----------------------------------------------------------------------------------------
	// Private Static Constants
	// -----------------------------------------------------------------------------------------
	private static final String TAG = SplashActivity.class.getSimpleName();

	/**
	 * Delay in milliseconds between the call to nextActivity and the start of the next screen, so
	 * the splash stays visible for at least 2.5 seconds.
	 */
	private static final int NEXT_ACTIVITY_TIMEOUT = 2500;
	/**
	 * Request code passed to startResolutionForResult when Google Play services reports a
	 * connection failure that has a resolution.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	/**
	 * Request code that ties the request made in requestAppPermissions to its branch in
	 * onRequestPermissionsResult; any other code goes to the superclass.
	 */
	private static final int APP_RUNTIME_PERMISSIONS = 3383;

	// -----------------------------------------------------------------------------------------
	// Private Data Members
	// -----------------------------------------------------------------------------------------

	private GoogleApiClient mGoogleApiClient;
	/**
	 * Set by nextActivity so the delayed launch is posted only once, even though onConnected runs
	 * again each time onStart reconnects the client.
	 */
	private boolean mNextActivityScheduled;
	/**
	 * Set only when loadCountryConfigOnFirstTime registered a network listener, so onDestroy can
	 * unregister it; otherwise both stay null.
	 */
	private LocationManager mLocationManager;
	private LocationListener mLocationListener;
	private SolvovoApplication mApplication;
	/**
	 * Created here and handed to the application, the country behavior calls and
	 * SimpleLocationListener, so they all share this one store.
	 */
	private SolvovoStore mStore;
	@BindView(R.id.txt_app_version)
	TypefacedTextView mTxtVersion;
	@BindView(R.id.txt_year_description) TextView mTxtYear;

	// -----------------------------------------------------------------------------------------
	// Protected Methods
	// -----------------------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ButterKnife.bind(this);
		// set the screen in portrait mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Appends a space and the current calendar year to the text the layout already holds for
		// this label.
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		mTxtYear.setText(mTxtYear.getText()+" "+String.valueOf(year));

		mApplication = (SolvovoApplication)getApplication();
		mStore = new SolvovoStore(getApplicationContext());

        mApplication.reportScreenToGoogleAnalytics(SplashActivity.TAG);

        String msg = getResources().getString(R.string.version)+" "+mApplication.applicationVersionName();

		mTxtVersion.setText(msg);

		mApplication.setSolvovoStore(mStore);

		Utilities.getBaseURL(this);

		// get network country
		TelephonyManager tel = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		mApplication.setNetworkCountry(tel.getNetworkCountryIso());



        // Country behavior is first chosen from the network country code, before any location is
        // known; onConnected later parses country data again using the real coordinates.
        SolvovoApplication.getCountryBehavior(SplashActivity.this).setCountryWithCode(mApplication.getNetworkCountry(), SplashActivity.this, mStore);

		SolvovoApplication.loadCountryBehavior(this);
		SolvovoApplication.loadCountryBehavior(this);

		// check permissions on android M
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestAppPermissions();
		} else {
			// load app configuration
			loadAppConfiguration();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	protected void onStart() {
		super.onStart();

		// The client is null until loadAppConfiguration builds it, and stays null for old users;
		// when the activity comes back from the background, this reconnects it and onConnected
		// runs again.
		if(mGoogleApiClient != null)
			mGoogleApiClient.connect();

	}

	@Override
	protected void onStop() {
		// Paired with the connect in onStart, so the client is never left connected while the
		// activity is stopped.
		if(mGoogleApiClient != null)
			mGoogleApiClient.disconnect();

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the network location updates so the listener does not outlive the activity.
		if (mLocationManager != null && mLocationListener != null)
			mLocationManager.removeUpdates(mLocationListener);

		super.onDestroy();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

		// A resolvable failure opens the Play services resolution screen under request code 9000;
		// any other failure shows an error message chosen by its error code. Neither branch calls
		// nextActivity.
		if(connectionResult.hasResolution()) {
			try {	
				connectionResult.startResolutionForResult(this, CONNECTION_FAILURE_RESOLUTION_REQUEST);
			}
			catch (IntentSender.SendIntentException e) {
				e.printStackTrace();
			}
		}else{
			ErrorMessagesClass.showGooglePlayErrorMessage(connectionResult.getErrorCode(), this);
		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {

		// getLastLocation returns null when no fix is cached; then the starting location and
		// country data are left as they are, but the app still moves on below.
		Location mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

		if (mCurrentLocation != null) {

			mApplication.setStartingLocation(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));

            // Parses the country data from the country_services string resource against this fix,
            // then reloads the country behavior so it uses the result.
            SolvovoApplication.getCountryBehavior(this).parseCountryJson(Utilities.hexToString(getString(R.string.country_services)),mStore,new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()));
            SolvovoApplication.loadCountryBehavior(this);

			// The background location request is started only when NetworkTool reports an internet
			// connection.
			if(NetworkTool.isInternetOn(getApplicationContext()))
				new AsyncRequestLocationThread(mApplication).execute(mCurrentLocation);
		}

		// Skips posting the launch if the activity is already finishing, for example after the
		// user closed it.
		if (!isFinishing()) {
			nextActivity();
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case APP_RUNTIME_PERMISSIONS: {
				// A single denied permission is enough to block. An empty grantResults array (an
				// interrupted request) leaves the flag false, so configuration still loads.
				boolean userHasNotAcceptedPermissions = false;
				for (int grantResult : grantResults) {
					if (grantResult == PackageManager.PERMISSION_DENIED) {
						userHasNotAcceptedPermissions = true;
					}
				}

				if(userHasNotAcceptedPermissions) {
					// The OK button finishes the splash, so the app closes rather than run without
					// the access the message asks for.
					AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar));

					builder.setTitle(R.string.app_name)
							.setMessage(R.string.solvovo_needs_location_and_phone_access)
							.setCancelable(true)
							.setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface d, int id) {
									d.cancel();
									SplashActivity.this.finish();
								}
							});

					AlertDialog dialog = builder.create();
					dialog.show();
				}else{
					loadAppConfiguration();
				}

				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	// -----------------------------------------------------------------------------------------
	// Private Methods
	// -----------------------------------------------------------------------------------------

	/**
	 * Run a new activity and then finish
	 */
	private void nextActivity() {

		// Returns early on a second call, so reconnects and the old-user path can never start two
		// copies of the next screen.
		if (mNextActivityScheduled) {
			return;
		}
		mNextActivityScheduled = true;

		// The Handler is created on the main thread, so run executes there after
		// NEXT_ACTIVITY_TIMEOUT; finish removes the splash so Back does not return to it.
		new Handler().postDelayed(new Runnable() {

			public void run() {

				Intent nextActivity;
					// The geo data country decides the next screen: "PE" or "EC" opens
					// FusionActivity, and every other value, including null, opens MainActivity.
					if ("PE".equals(mApplication.getGeoData().country) || "EC".equals(mApplication.getGeoData().country)){
						nextActivity = new Intent(getApplicationContext(), FusionActivity.class);
					} else{
						nextActivity = new Intent(getApplicationContext(), MainActivity.class);
					}
				startActivity(nextActivity);
				finish();
			}
		}, NEXT_ACTIVITY_TIMEOUT);
	}

	/**
	 * Request application permissions to the user before working with them
	 */
	private void requestAppPermissions() {
		// Collects only the permissions not yet granted. For example, if coarse location is
		// granted but phone state is not, the array holds one entry.
		List<String> userPermissionsList = new ArrayList<String>();

		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			// Permission is not granted
			userPermissionsList.add( Manifest.permission.ACCESS_COARSE_LOCATION);
		}

		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE)
				!= PackageManager.PERMISSION_GRANTED) {
			// Permission is not granted
			userPermissionsList.add( Manifest.permission.READ_PHONE_STATE);
		}

		String[] userPermissions = userPermissionsList.toArray(new String[ userPermissionsList.size() ]);

		// When nothing is missing, no dialog appears and no callback comes, so configuration has
		// to be loaded here directly.
		if (userPermissions.length > 0) {
			ActivityCompat.requestPermissions(this, userPermissions, SplashActivity.APP_RUNTIME_PERMISSIONS);
		} else {
			loadAppConfiguration();
		}
	}

	/**
	 * Load the app configuration (initiate the GoogleApiClient or remove the old positions database)
	 */
	private void loadAppConfiguration() {

		// Network location updates are requested on both branches below, before the old-user
		// check.
		loadCountryConfigOnFirstTime();

		// For old users, the positions.db database is deleted (a failure is only printed) and Play
		// services are skipped, so onConnected never runs and nextActivity is called directly.
		if (mStore.isOldUser()) {
			try {
				getApplicationContext().deleteDatabase("positions.db");
			} catch (Exception e) {
				e.printStackTrace();
			}
			nextActivity();
		} else {
			// register for GCM push notifications
			Intent i = new Intent(this, GCMRegistrationIntentService.class);
			startService(i);

			// For new users, push registration starts first. Then the client is built and
			// connected, and the result arrives in onConnected or onConnectionFailed.
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addApi(LocationServices.API)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.build();

			mGoogleApiClient.connect();
		}
	}

	/**
	 * Method that loads the first country config using the device's network
	 */
	private void loadCountryConfigOnFirstTime() {

		// request location updates from the network provider, if the device has one
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The listener gets the store and this activity; what it does with each fix is defined in
		// SimpleLocationListener.
		LocationListener locationObj = new SimpleLocationListener(mStore, this);

		List<String> lstProviders = locationManager.getAllProviders();
		// getAllProviders lists providers whether or not they are enabled, so this checks only
		// that a network provider exists on the device.
		boolean bNetworkEnabled = lstProviders.contains(LocationManager.NETWORK_PROVIDER);
		if (bNetworkEnabled) {
			// A minimum time and distance of 0 asks for every update the network provider
			// delivers.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationObj);
			mLocationManager = locationManager;
			mLocationListener = locationObj;
		}

	}

}
