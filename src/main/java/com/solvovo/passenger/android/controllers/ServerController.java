package com.solvovo.passenger.android.controllers;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.solvovo.passenger.android.util.HttpCustomException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * As an IntentService, requests run one at a time on a worker thread, in the order the intents
 * arrive.
 */
public class ServerController extends IntentService {

    /** Constants **/

    /**
     * Intent extras
     */
    public static final String RECEIVER = "receiver";
    public static final String OUTGOING_DATA = "out_data";
    public static final String INCOMING_DATA = "in_data";
    public static final String HTTP_VERB = "http_verb";
    public static final String URI_KEY = "uri";
    public static final String METHOD = "methodCode";

    /**
     * Result parameters
     */
    public static final int CONNECTION_OK = 200;
    public static final int CONNECTION_FAIL = 500;

    /**
     * HTTP Verbs
     */
    public static final String GET = "GET";
    public static final String POST = "POST";

    /**
     * Connection timeout in milliseconds
     */
    private static final int TIMEOUT = 8000;

    /** Constructor **/

    public ServerController() {
        super("Solvovo.ServerController");
    }

    /**
     * Performs the requested HTTP operation and sends the result to the receiver
     * @param intent Intent containing params to perform the requested operation
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // RECEIVER and HTTP_VERB are required; without them the code below throws. A verb other
        // than GET or POST gets no reply.
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        List<String> outgoingData = intent.getStringArrayListExtra(OUTGOING_DATA);
        String httpVerb = intent.getStringExtra(HTTP_VERB);
        String uri = intent.getStringExtra(URI_KEY);
        // Defaults to -1 when absent and is echoed back only in success bundles.
        int methodCode = intent.getIntExtra(METHOD, -1);

        if(httpVerb.equals(POST)) {
            List<BasicNameValuePair> params = null;
            try {
                // Without outgoing data the POST is sent with no body.
                if (outgoingData != null) {
                    // Parse outgoing data
                    params = getNameValuePairs(outgoingData);

                }
                String content = postJSON(uri, params);
                if (content != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(INCOMING_DATA, content);
                    bundle.putInt(METHOD, methodCode);
                    // POST SUCCESSFUL
                    receiver.send(CONNECTION_OK, bundle);
                    return;
                }
                // UNKNOWN ERROR
                receiver.send(CONNECTION_FAIL, null);
                return;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (HttpCustomException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // HANDLE EXCEPTION
            receiver.send(CONNECTION_FAIL, null);
        }else if(httpVerb.equals(GET)){
            try {
                // getJSON returns null for any non-200 status, and that is sent as
                // CONNECTION_FAIL.
                String content = getJSON(uri, TIMEOUT);
                if (content == null) {
                    receiver.send(CONNECTION_FAIL, null);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(INCOMING_DATA, content);
                bundle.putInt(METHOD, methodCode);
                // GET SUCCESSFUL
                receiver.send(CONNECTION_OK, bundle);
            }catch (Exception e){

                // UNKNOWN ERROR
                receiver.send(CONNECTION_FAIL, null);
            }
        }
    }

    private String getJSON(String url, int timeout) throws IOException {
        HttpURLConnection c = null;
        URL u = new URL(url);
        c = (HttpURLConnection) u.openConnection();
        try {
            c.setRequestMethod("GET");
            c.setRequestProperty("Content-length", "0");
            c.setUseCaches(false);
            c.setAllowUserInteraction(false);
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.connect();
            int status = c.getResponseCode();

            switch (status) {
                case 200:
                    // The body is decoded with the platform default charset.
                    BufferedReader br = new BufferedReader(new InputStreamReader(c.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    try {
                        String line;
                        while ((line = br.readLine()) != null) {
                            // Every line gets a trailing newline, including the last, and the server's own
                            // line endings become "\n".
                            sb.append(line+"\n");
                        }
                    } finally {
                        br.close();
                    }
                    return sb.toString();
            }
            return null;
        } finally {
            c.disconnect();
        }
    }

    /**
     * Sends a POST request to the server
     * @param uriAPI Server url
     * @param nameValuePairs Parameters to send in the POST request
     * @return Server response
     * @throws IOException
     * @throws HttpCustomException
     * @throws URISyntaxException
     */
    public static String postJSON(String uriAPI, List<BasicNameValuePair> nameValuePairs) throws IOException , HttpCustomException, URISyntaxException {
        URI url = new URI(uriAPI);
        // Create HTTP/POST request
        HttpParams httpParameters = new BasicHttpParams();

        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = TIMEOUT;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 20000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        // Makes an HTTP request to the server
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        try {
            HttpPost httpPost = new HttpPost(url);
            // Set POST params
            if(nameValuePairs != null){
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            }

            HttpResponse httpResponse = httpClient.execute(httpPost);
            int httpStatusCode = httpResponse.getStatusLine().getStatusCode();
            // Any status other than exactly 200, including other 2xx codes, is raised as
            // HttpCustomException.
            if (httpStatusCode != 200) {
                // Throw exception
                throw new HttpCustomException(httpStatusCode);
            }
            // Retrieve final response
            return EntityUtils.toString(httpResponse.getEntity());
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Converts a list of "key:value" Strings to a list of NameValuePair. It will be used to post data
     * @param dataArray incoming array data
     */
    public static List<BasicNameValuePair> getNameValuePairs(List<String> dataArray){
        // Input order is kept, and duplicate keys become separate pairs.
        List<BasicNameValuePair> dataParams = new ArrayList<BasicNameValuePair>();
        for (String s : dataArray) {
            // Split only at the first colon so values may contain colons
            String[] pa = s.split(":", 2);
            // For example, "lat:4.6:x" gives key "lat" and value "4.6:x". Both "email:" and
            // "novalue" are skipped.
            if(pa.length > 1 && pa[0] != null && pa[1] != null && !pa[1].isEmpty()) {
                dataParams.add(new BasicNameValuePair(pa[0], pa[1]));
            }
        }
        return dataParams;
    }

}
