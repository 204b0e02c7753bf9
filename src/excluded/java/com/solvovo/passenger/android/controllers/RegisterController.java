/*
 * Turns a Bundle of registration fields into "key:value" strings, posts them as a form from a
 * background AsyncTask, and returns the reply text to RegisterActivity. register fills the shared
 * url and params fields and then starts RegisterUserTask, whose doInBackground reads those same
 * fields. ServerController.getNameValuePairs converts the strings into form pairs. Results this
 * ResultReceiver receives are forwarded to the receiver set through setReceiver.
 */
package com.solvovo.passenger.android.controllers;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.widget.Toast;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.activities.RegisterActivity;
import com.solvovo.passenger.android.util.ApiResultReceiver;
import com.solvovo.passenger.android.util.Constants;
import com.solvovo.passenger.android.util.Utilities;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.restlet.data.Form;
import org.restlet.data.MediaType;
import org.restlet.resource.ClientResource;

public class RegisterController extends ResultReceiver{
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Stays null until setReceiver is called; while null, results go only to the superclass.
     */
    private ApiResultReceiver.Receiver mReceiver;
    public String url = "";
    private ArrayList<String> params;


    public RegisterController(Handler handler) {
        super(handler);
    }

    public void setReceiver(ApiResultReceiver.Receiver receiver){
        mReceiver = receiver;
    }

    /**
     * Does nothing when the bundle is null or when "s6" is missing or empty.
     */
    public void register(Bundle bundle, RegisterActivity activity) {
        if(bundle != null){
            url = bundle.getString("s6");
            if(!TextUtils.isEmpty(url)){
                params = new ArrayList<String>();
                // A missing key defaults to "", which gives "email:"; getNameValuePairs drops any
                // pair with an empty value, so such a field is not posted.
                String email = new String(bundle.getString("s1", "").getBytes(), UTF8);
                String name = new String(bundle.getString("s3", "").getBytes(), UTF8);
                // bundle.get is concatenated directly, so a missing value becomes the literal text
                // "null" and is still posted.
                params.add("push_token:"+bundle.get("s7"));
                params.add("name:"+name);
                String surname = new String(bundle.getString("s10", "").getBytes(), UTF8);
                params.add("lat:"+bundle.getString("s11"));
                params.add("lon:" + bundle.getString("s12"));
                params.add("surname:" + surname);
                params.add("email:" + email);
                params.add("password:" + bundle.getString("s2"));
                params.add("phone:" + bundle.getString("s4"));
                params.add("os_version:" + Build.VERSION.SDK_INT);
                params.add("lang:" + Utilities.getLocales());
                params.add("device_brand:" + Build.MANUFACTURER);
                params.add("device_model:" + Build.MODEL);
                params.add("v:a" + bundle.getString("s5"));
                params.add("imei:" + bundle.getString("s9"));
                params.add("build:" + "142957011552");
                // The task is started last so that params is complete before the task reads it;
                // another register call would replace the fields a pending task has not yet read.
                new RegisterUserTask(activity).execute();
            }
        }
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if(mReceiver != null){
            mReceiver.onReceiveResult(resultCode, resultData);
        }
        super.onReceiveResult(resultCode, resultData);
    }

    private class RegisterUserTask extends AsyncTask<Void, Void, String>{

        private RegisterActivity activity;

        public RegisterUserTask(RegisterActivity context){
            this.activity=context;
        }

        /**
         * Returns the reply text, or null when the post fails, because the exception is only
         * printed.
         */
        @Override
        protected String doInBackground(Void... x) {


            ClientResource cr= new ClientResource(url);
            cr.setRequestEntityBuffering(true);
            cr.setNext(Constants.CLIENT);

            Form form = new Form();
            for (BasicNameValuePair p : ServerController.getNameValuePairs(params)) {
                form.add(p.getName(), p.getValue());
            }

            String answer = null;
            try {
                answer=cr.post(form.getWebRepresentation(), MediaType.APPLICATION_JSON).getText();
            }
            catch (Exception e) {
                e.printStackTrace();
            } finally {
                cr.release();
            }

            return(answer);
        }

        /**
         * Runs after doInBackground and dismisses the dialog in both outcomes; a null or empty
         * reply shows a connection error instead of being parsed.
         */
        @Override
        protected void onPostExecute(String result) {
            activity.dismissProgressDialog();
            if(!TextUtils.isEmpty(result)){
                activity.parseJsonResponse(result);
            }else {
                Toast.makeText(activity, R.string.connectionerror, Toast.LENGTH_LONG).show();
            }
        }
    }
}
