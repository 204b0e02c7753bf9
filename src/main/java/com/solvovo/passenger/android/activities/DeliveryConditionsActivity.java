/*
 * Shows the delivery conditions and returns the user's choice to the starting activity through
 * custom result codes. Cancel and accept each set a result and finish. The terms button opens a
 * web page in a browser and keeps this screen open.
 */
package com.solvovo.passenger.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.solvovo.passenger.android.R;

public class DeliveryConditionsActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * The two result codes below are plain ints rather than RESULT_OK or RESULT_CANCELED, so a
     * caller must compare the result it receives against these fields.
     */
    public static int CONDITIONS_DELIVERY_REQUEST = 8978;
    public static int CONDITIONS_DELIVERY_CANCELED = 4569;
    public static int CONDITIONS_DELIVERY_ACCEPTED = 7404;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_conditions);
        findViewById(R.id.btn_check_terms_conditions).setOnClickListener(this);
        findViewById(R.id.btn_delivery_cancel).setOnClickListener(this);
        findViewById(R.id.btn_delivery_accept).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check_terms_conditions:
                Uri uriUrl = Uri.parse("https://passenger-app.example/terminos-envios/");
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                startActivity(launchBrowser);
                break;
            case R.id.btn_delivery_cancel:
                // The empty intent carries no extras, so only the result code tells the caller
                // which button was pressed. Leaving by the back button skips setResult, so the
                // caller then receives the platform's RESULT_CANCELED (0) instead of either custom
                // code.
                Intent returnIntent = new Intent();
                setResult(CONDITIONS_DELIVERY_CANCELED,returnIntent);
                finish();
                break;
            case R.id.btn_delivery_accept:
                Intent returnIntentAccept = new Intent();
                setResult(CONDITIONS_DELIVERY_ACCEPTED,returnIntentAccept);
                finish();
                break;
        }
    }
}
