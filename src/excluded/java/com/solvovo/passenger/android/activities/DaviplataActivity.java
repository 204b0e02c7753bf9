/*
 * Collects a phone number, an identity document number and type, and a per-payment maximum, and
 * checks them locally. It then posts them to the server's passengers/registerdaviplata endpoint on
 * a background task. The register button is toggled by the terms checkbox; pressing it runs
 * validForm, shows the progress view and starts DaviplataRegistrationTask. The task reads the
 * reply on its worker thread and passes it to the UI thread. There, a status of 1 opens
 * DaviplataCodeActivity and closes this screen, and any other status shows the server's title and
 * message in a dialog.
 */
package com.solvovo.passenger.android.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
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

public class DaviplataActivity extends AppCompatActivity implements View.OnClickListener {

	private EditText numDaviplata;
	private EditText numDocumento;
	private EditText numMaximo;
	private Spinner docType;
	private CheckBox mChkDaviPlataTerms;
	private Button mBtnRegisterDaviPlata;
	/**
	 * Supplies the passenger token sent with the request; it is set in onCreate, before any click
	 * can start the task.
	 */
	private SolvovoStore store;
	private View mProgressView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daviplata);
		
		setTitleStyle();
		
	
		docType = (Spinner) findViewById(R.id.spn_id_type);
		numDocumento = (EditText) findViewById(R.id.edt_id_number);
		numDaviplata = (EditText) findViewById(R.id.edt_daviplata_number);
		numMaximo = (EditText) findViewById(R.id.edt_maximum_amount);
		
		mChkDaviPlataTerms = (CheckBox) findViewById(R.id.chk_daviplata_terms);
		
		mChkDaviPlataTerms.setOnClickListener(this);
		mBtnRegisterDaviPlata = (Button) findViewById(R.id.btn_register_daviplata);
		mBtnRegisterDaviPlata.setOnClickListener(this);
		
		// Shown and hidden only through showProgress, around the network request.
		mProgressView = findViewById(R.id.daviplata_progress);
				
		store = ((SolvovoApplication) getApplication()).getSolvovoStore();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.chk_daviplata_terms:
				// Reads the box's state after the click, so unticking it disables the button
				// again.
				if (mChkDaviPlataTerms.isChecked()) {
					Log.e("Daviplata", "Is checked");
					mBtnRegisterDaviPlata.setEnabled(true);
				} else {
					mBtnRegisterDaviPlata.setEnabled(false);
				}
				break;
			case R.id.btn_register_daviplata:
				Log.e("Daviplata", "Davibutton pressed");
				if (validForm()) {
					showProgress(true);
					// Converts the spinner position into the document-type code sent to the
					// server; see getIdType.
					String idType = getIdType(docType.getSelectedItemPosition());
					DaviplataRegistrationTask daviPlataTask = new DaviplataRegistrationTask(this,
							numDaviplata.getText().toString(), numDocumento.getText().toString(), idType,
							numMaximo.getText().toString());
					// The task takes no execute parameters; all inputs were captured as strings in
					// its constructor.
					daviPlataTask.execute((Void) null);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Position 0 gives "CC", 1 gives "CE" and 2 gives "TI". Any other position, including
	 * Spinner.INVALID_POSITION when nothing is selected, yields "Invalid", which is sent as is.
	 */
	private String getIdType(int selectedIdType) {
		String idType;
		
		// validate id type
		switch (selectedIdType) {
			case 0:
				idType = "CC";
				break;
			case 1:
				idType = "CE";
				break;
			case 2:
				idType = "TI";
				break;
			default:
				idType = "Invalid";
				break;
		}
		return idType;
	}
	
	/**
	 * Checks run in order and stop at the first failure, so only one toast appears and focus moves
	 * to the offending field; the document number is not checked. Example: "3001234567" passes
	 * both number checks, while "300123456" starts with 3 but has nine characters and fails the
	 * second.
	 */
	private boolean validForm() {
		boolean valid = true;
		
		if (numDaviplata.length() < 1 || numDaviplata.getText().charAt(0) != '3') {
			Toast.makeText(getApplicationContext(),
					getString(R.string.number_should_start_by_three), Toast.LENGTH_SHORT)
					.show();
			numDaviplata.requestFocus();
			valid = false;
		} else if (numDaviplata.getText().length() != 10) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.number_should_have_ten_digits),
					Toast.LENGTH_SHORT).show();
			numDaviplata.requestFocus();
			valid = false;
		} else if (numMaximo.length() <= 1 || numMaximo.length() >= 7 ||
				Integer.valueOf(numMaximo.getText().toString())> 40000 ||
				Integer.valueOf(numMaximo.getText().toString())<= 0) {
			// Reached when the maximum has fewer than 2 or more than 6 characters, or parses
			// outside 1 through 40000. Example: "25000" passes, "5" fails the length test before
			// any parsing, and "50000" fails the upper bound. The length tests come first in the
			// || chain, so an empty field short-circuits before Integer.valueOf runs.
			Toast.makeText(getApplicationContext(),
					getString(R.string.the_maximum_amount_allowed_per_payment),
					Toast.LENGTH_SHORT).show();
			numMaximo.requestFocus();
			valid = false;
		}
		
		return valid;
	}
	
	/**
	 * The animated branch uses ViewPropertyAnimator, which the SDK check limits to devices at that
	 * API level or later.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public void showProgress(final boolean show) {
		// on Honeycomb MR2 and later use the ViewPropertyAnimator APIs to
		// fade-in/out views
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(
					android.R.integer.config_shortAnimTime);
			
			// Visibility is set before the fade and again in onAnimationEnd, so the view finishes
			// in the requested state once the alpha animation ends.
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
	
	
	
	//Task to send the DaviPlata information of the passenger
	private class DaviplataRegistrationTask extends
			AsyncTask<Void, Void, Boolean> {
		/**
		 * The launching activity, kept so dialogs can be built with a window-bound context on the
		 * UI thread.
		 */
		private final Activity mContext;
		private final String mNumDaviplata;
		private final String mNumId;
		private final String mIdType;
		private final String mMaxAmount;
		
		DaviplataRegistrationTask(Activity context, String numDaviplata, String numId, String idType, String maxAmount) {
			mContext = context;
			mNumDaviplata = numDaviplata;
			mNumId = numId;
			mIdType = idType;
			mMaxAmount = maxAmount;
		}
		
		/**
		 * Runs on a worker thread: it builds a form-encoded POST, executes it, and posts every UI
		 * change through runOnUiThread, because views may only be touched on the main thread. It
		 * returns true once the reply has been handed to the UI thread, and false after an
		 * exception.
		 */
		@Override
		protected Boolean doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<>();
			// The token is read from the enclosing activity's store when the task runs; the
			// strings in these pairs are the form keys the endpoint receives.
			nameValuePairs.add(new BasicNameValuePair("passenger_token", store.getPassengerKey()));
			nameValuePairs.add(new BasicNameValuePair("daviplata_number", mNumDaviplata));
			nameValuePairs.add(new BasicNameValuePair("identification", mNumId));
			nameValuePairs.add(new BasicNameValuePair("identification_type", mIdType));
			nameValuePairs.add(new BasicNameValuePair("max_amount", mMaxAmount));
			HttpClient httpclient = new DefaultHttpClient();
			try {
				String url = Utilities.getBaseURL(getApplication()) + "passengers/registerdaviplata";

				Log.e("TAG", "url: " + url);

				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				final HttpResponse response = httpclient.execute(httppost);
				final HttpEntity entity = response.getEntity();
				// The body is read here, on the worker thread, because the finally block shuts the
				// connection manager down when the try ends. That would release the response
				// stream before the UI runnable could read it. A non-200 reply leaves this null,
				// and the UI runnable then only hides the progress view.
				final String text_response = response.getStatusLine().getStatusCode() == 200 ? EntityUtils.toString(entity) : null;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgress(false);
						if (response.getStatusLine().getStatusCode() == 200) {
							try {
								Log.e("Res of POST request", text_response);
								// The reply must hold an integer status and a message, plus a
								// title when status is not 1. A missing key or an unparsable body
								// lands in the JSONException catch, after the progress view is
								// already hidden, and the user sees no message.
								JSONObject jsonResponse = new JSONObject(text_response);
								int status = jsonResponse.getInt("status");
								if (status == 1) {
									Log.e("Mensaje exitoso",jsonResponse.getString("message"));
									Intent intent = new Intent(getApplicationContext(), DaviplataCodeActivity.class);
									startActivity(intent);
									// Finishing removes this form from the back stack, so pressing
									// back on the code screen does not return here.
									finish();

								} else {
									Log.e("Mensaje error",jsonResponse.getString("message"));
									// Uses the activity rather than the application context,
									// because an AlertDialog needs a window token.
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
									alertDialog.show(); // Show the error
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
			} catch (Exception e) {
				// Any failure while building or sending the request, including I/O errors, ends
				// here and shows a connection toast instead of a dialog.
				Log.e("HTTP", "Error in http connection "+e.toString());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgress(false);
						Toast.makeText(getApplicationContext(), getString(R.string.connectionerror), Toast.LENGTH_SHORT).show();
					}
				});
				return false;
			} finally {
				// Runs on both paths after the UI runnable has been posted, so the client's
				// connections are released after each request.
				httpclient.getConnectionManager().shutdown();
			}
			return true;
		}
		
	}
	
	
	
	/**
	 * Adds an inflated custom title view to the toolbar, then hides the default title and home
	 * icon so only the custom view shows. It must run after setContentView, because the toolbar is
	 * looked up in that layout.
	 */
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
}
