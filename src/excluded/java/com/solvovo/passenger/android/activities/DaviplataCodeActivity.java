/*
 * Takes a six-character confirmation code and posts it, with the passenger token, to
 * passengers/confirmdaviplata on a background task. The click handler checks the length, shows the
 * progress view and starts the task. The task reads the reply on its worker thread and passes it
 * to the UI thread. A status of 1 shows a non-cancelable dialog whose OK closes the screen, while
 * any other status shows a cancelable dialog and leaves the screen open for another try.
 */
package com.solvovo.passenger.android.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class DaviplataCodeActivity extends AppCompatActivity{


	private EditText daviplataCode;
	private View mProgressView;
	/**
	 * Source of the passenger token, read when the task runs.
	 */
	private SolvovoStore store;


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daviplatacode);
	    setTitleStyle();
	    // The store and progress view are set before the click listener is attached, so the task
	    // and showProgress can rely on them.
	    store = ((SolvovoApplication) getApplication()).getSolvovoStore();
	    mProgressView = findViewById(R.id.daviplata2_progress);
		daviplataCode = (EditText) findViewById(R.id.daviplataCodigo);
		RelativeLayout daviplataCodeBtn = (RelativeLayout) findViewById(R.id.daviplatacode_button);
		daviplataCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// length() counts characters, so any six characters pass; shorter or longer input
				// shows the toast and sends nothing.
				if (daviplataCode.length() != 6) {
					Toast.makeText(getApplicationContext(),
							"El codigo debe ser de 6 digitos", Toast.LENGTH_SHORT)
							.show();
				}else {
					Log.e("Daviplata2", "Davibutton2 pressed");
					showProgress(true);
					// The activity is passed in so the task can build its dialogs with a
					// window-bound context.
					DaviplataRegistrationTask daviPlataTask = new DaviplataRegistrationTask(DaviplataCodeActivity.this,
							daviplataCode.getText().toString());
					daviPlataTask.execute((Void) null);
				}
			}
		});
    }
	
	private void setTitleStyle() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		View titleLayout = getLayoutInflater().inflate(R.layout.toolbar_title, null);
		TypefacedTextView txtToolbarTitle = titleLayout.findViewById(R.id.txt_toolbar_title);
		txtToolbarTitle.setText(R.string.add_daviplata);
		toolbar.addView(titleLayout);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * The same fade logic as the registration form: visibility is applied before and after the
	 * alpha animation, so the view ends in the requested state.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public void showProgress(final boolean show) {
		// on Honeycomb MR2 and later use the ViewPropertyAnimator APIs to
		// fade-in/out views
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(
					android.R.integer.config_shortAnimTime);

			mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			mProgressView.animate().setDuration(shortAnimTime)
					.alpha(show ? 1 : 0)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							mProgressView.setVisibility(show ? View.VISIBLE
									: View.GONE);
						}
					});
		} else {
			// on other devices we just toggle visibility
			mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	//Task to send the DaviPlata confirmation code of the passenger
	private class DaviplataRegistrationTask extends
			AsyncTask<Void, Void, Boolean> {
		private final Activity mContext;
		private final String mDaviCode;

		DaviplataRegistrationTask(Activity context, String daviPlataCode) {
			mContext = context;
			mDaviCode = daviPlataCode;
		}

		/**
		 * The POST is executed and its body read on the worker thread; only UI work is posted to
		 * the main thread. It returns true once the reply is handed over, and false after any
		 * exception.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<>();
			nameValuePairs.add(new BasicNameValuePair("passenger_token", store.getPassengerKey()));
			nameValuePairs.add(new BasicNameValuePair("confirmation_code", mDaviCode));
			HttpClient httpclient = new DefaultHttpClient();
			try {
				String url = Utilities.getBaseURL(getApplication()) + "passengers/confirmdaviplata";

				Log.e("TAG", "url: " + url);

				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				final HttpResponse response = httpclient.execute(httppost);
				final HttpEntity entity = response.getEntity();
				// Read before the finally block shuts the connection manager down, because the
				// stream could no longer be read from the UI runnable after that. A non-200 reply
				// leaves this null, and the UI then only hides the progress view.
				final String text_response = response.getStatusLine().getStatusCode() == 200
						? EntityUtils.toString(entity) : null;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgress(false);
						if (response.getStatusLine().getStatusCode() == 200) {
							try {
								Log.e("Res of POST request", text_response);
								JSONObject jsonResponse = new JSONObject(text_response);
								int status = jsonResponse.getInt("status");
								if (status == 1) {
									// Not cancelable, so the user can leave only through OK, which
									// dismisses the dialog and then finishes the activity.
									final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
									alertDialogBuilder.setTitle(jsonResponse.getString("title"));
									alertDialogBuilder
											.setMessage(jsonResponse.getString("message"))
											.setCancelable(false)
											.setNeutralButton(mContext.getResources().getString(R.string.ok_button_label),new DialogInterface.OnClickListener()
											{
												public void onClick(DialogInterface dialog, int id) {
													dialog.dismiss();
													finish();
												}
											});
									AlertDialog alertDialog = alertDialogBuilder.create();
									alertDialog.show(); // Show the confirmation

								} else {
									// Cancelable and without finish, so the user stays on this
									// screen and can correct the code.
									final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
									alertDialogBuilder.setTitle(jsonResponse.getString("title"));
									alertDialogBuilder
											.setMessage(jsonResponse.getString("message"))
											.setCancelable(true)
											.setNeutralButton(mContext.getResources().getString(R.string.ok_button_label),new DialogInterface.OnClickListener()
											{
												public void onClick(DialogInterface dialog, int id) {
													dialog.dismiss();
												}
											});
									AlertDialog alertDialog = alertDialogBuilder.create();
									alertDialog.show();
								}

							} catch (JSONException e) {
								// A reply lacking status, title or message is only logged; the
								// progress view is already hidden by then.
								e.printStackTrace();
							}
						}
					}
				});
			} catch (Exception e) {
				// Failures while building or sending the request show a fixed connection message
				// instead of a dialog.
				Log.e("HTTP", "Error in http connection "+e.toString());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgress(false);
						Toast.makeText(getApplicationContext(),
								"Error de conexion", Toast.LENGTH_SHORT)
								.show();
					}
				});
				return false;
			} finally {
				// Releases the client's connections on both paths, once the request is done.
				httpclient.getConnectionManager().shutdown();
			}
			return true;
		}

	}
}
