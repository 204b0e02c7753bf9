/*
 * Shows a portrait-only about screen that labels the app version and appends the current year to a
 * text view. The user can close it by tapping the full-screen content or open the terms and
 * privacy pages in a browser. onCreate routes every click to the activity itself, and onClick
 * dispatches on the view id.
 */
package com.solvovo.passenger.android.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AppEventsLogger;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.ui.TypefacedTextView;

import java.util.Calendar;

public class AboutActivity extends FragmentActivity implements View.OnClickListener {
    protected static final String TAG = AboutActivity.class.getSimpleName();

    /**
     * Filled in by ButterKnife.bind in onCreate, so it is null until that call; it stays
     * non-private because ButterKnife writes the field from generated code.
     */
    @BindView(R.id.txt_version) TypefacedTextView mVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView, since it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById(R.id.fullscreen_content).setOnClickListener(this);
        findViewById(R.id.btn_terms_and_conditions).setOnClickListener(this);
        findViewById(R.id.btn_policy_privacy).setOnClickListener(this);
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        TextView txtYear = findViewById(R.id.txt_year_description);
        // Appends a space and the year from the device clock to whatever text the layout already
        // gives this view.
        txtYear.setText(txtYear.getText() + " " + String.valueOf(year));
        // The cast requires the manifest's application class to be SolvovoApplication, or it
        // throws.
        SolvovoApplication application = (SolvovoApplication) getApplicationContext();
        application.reportScreenToGoogleAnalytics(TAG);
        String msg = getResources().getString(R.string.version) + " " + application.applicationVersionName();
        mVersion.setText(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so activateApp is called on each return
        // to this screen.
        AppEventsLogger.activateApp(this, "FACEBOOK_APP_ID");
    }
    @Override
    public void onClick(View v) {
        // Only these three views get this listener; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.fullscreen_content:
                finish();
                break;
            case R.id.btn_policy_privacy: {
                Uri uri = Uri.parse("https://passenger-app.example/privacidad/");
                Intent launchBrowserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowserIntent);
                break;
            }
            case R.id.btn_terms_and_conditions: {
                Uri uri = Uri.parse("http://passenger-app.example/terminos/");
                Intent launchBrowserIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowserIntent);
                break;
            }
        }
    }
}
