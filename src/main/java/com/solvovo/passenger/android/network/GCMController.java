/*
 * Handles push messages that a wakeful receiver forwards to this IntentService. onCreate loads a
 * notification sound. onHandleIntent runs on the service's worker thread and classifies each
 * intent with GoogleCloudMessaging. For "gcm" messages it either reports a repeat of the previous
 * text or, when a push_type is present, plays the sound, vibrates and shows a notification. The
 * wake lock is released at the end of every intent. lastMessage lives on the service instance, so
 * repeat detection covers only intents handled by the same instance.
 */
package com.solvovo.passenger.android.network;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.util.PushNotifier;

public class GCMController
        extends IntentService implements MediaPlayer.OnPreparedListener {

    private static final String TAG = "GCMController";

    /**
     * Vibration length in milliseconds: one second.
     */
    private static final long VIBRATION_MS = 1000;
    /**
     * Request code handed to the Play Services error dialog, so the activity's result callback can
     * recognise it.
     */
    private static final int PLAY_SERVICES_REQUEST_CODE = 9000;

    private MediaPlayer player = null;
    private String lastMessage;
    /**
     * Becomes true only in onPrepared; until then the sound is skipped.
     */
    private boolean prepared = false;


    public GCMController() {
        super("GCMController");
    }

    /**
     * Check the device to make sure it has the Google Play Services APK. If
     * it doesn't, display a dialog that allows users to download the APK from
     * the Google Play Store or enable it in the device's system settings.
     */
    public static boolean checkPlayServices(Activity activity) {
        // Returns true only for SUCCESS. Any other code returns false, and a dialog is shown first
        // only when the error is user-recoverable.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_REQUEST_CODE).show();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(getApplicationContext(), R.raw.new_message);
        player.setOnPreparedListener(this);
    }

    @Override
    public void onDestroy() {
        // Frees the player's native resources and resets the flag, so no stale prepared state
        // outlives the player.
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);


        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.


        String messageType = gcm.getMessageType(intent);
        // Intents of type "send_error" skip all handling but still release the wake lock below.
        if (!"send_error".equals(
                messageType)) {

            if ("gcm".equals(messageType)) {
                
                String message = extras.getString("message_text");

                // A message whose text equals the previous one gets showRepeatedMessage, with no
                // sound or vibration, and lastMessage stays unchanged. For texts "A", "A", the
                // second is a repeat; for "A", "B", "A", none is. Messages without push_type still
                // update lastMessage.
                if (lastMessage != null && lastMessage.equals(extras.getString("message_text"))) {
                    PushNotifier.showRepeatedMessage(getApplicationContext(), message);
                } else {
                    lastMessage = extras.getString("message_text");
                    if (extras.containsKey("push_type")) {

                    	// Playback errors are swallowed, so vibration and the notification still
                    	// happen.
                    	try{
                    		if (player != null && prepared) {
                                player.start();
                            }
                    	}catch(Exception ex){
                    		//Fallo al reproducir por alguna razón
                    		
                    	}
                        
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(VIBRATION_MS);
                        String pushType = extras.getString("push_type");
                        
                        PushNotifier.showNotification(getApplicationContext(), message, pushType);
                    }
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        WakefulBroadcastReceiver.completeWakefulIntent(intent);

    }

    @Override
    public void onPrepared(MediaPlayer player) {
        prepared = true;
    }
}
