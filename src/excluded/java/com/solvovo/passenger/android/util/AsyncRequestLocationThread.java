/*
 * Turns one device location into a normalized address and the city's service list. doInBackground
 * loads country configuration for the coordinate and enqueues a HERE reverse-geocoding request
 * through Retrofit. On success the callback reshapes street, city and state into an AddressV2 and
 * publishes GeoData to the application. It then starts GetCityServicesTask, whose onPostExecute
 * saves the server's service JSON to SolvovoStore and passes the spinner URL, reference flag and
 * city JSON to the application. The currentLocation field carries the address from the callback to
 * getCityServices.
 */
package com.solvovo.passenger.android.util;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.entities.AdditionalData;
import com.solvovo.passenger.android.entities.AddressV2;
import com.solvovo.passenger.android.entities.GeoData;
import com.solvovo.passenger.android.entities.HereAddressView;
import com.solvovo.passenger.android.entities.HereMapsAddress;
import com.solvovo.passenger.android.entities.HereMapsResponse;
import com.solvovo.passenger.android.entities.Results;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.services.IReverseGeocodingService;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Resolves a location into an address and city services. doInBackground returns null at once;
 * results arrive later through the enqueued geocoding call and GetCityServicesTask, which write to
 * the application and SolvovoStore.
 */
public class AsyncRequestLocationThread extends AsyncTask<Location, Void, String> {
    private Context mContext;
    /**
     * Used as the Crashlytics key under which the requested city, state and country are recorded.
     */
    private final static String CLASS_TAG = AsyncRequestLocationThread.class
            .getSimpleName();
    private SolvovoApplication application;
    private SolvovoStore store;

    /**
     * Set only by a successful geocode, and getCityServices reads it right after that assignment.
     */
    private AddressV2 currentLocation;
    /** A failed geocoding call is retried this many times more, then given up. */
    private int geocodingRetriesLeft = 3;
    /**
     * Finds the first street number, optionally followed by a space, letters, a space and an Este
     * or sur/S suffix. In "Calle 26 Sur" it matches "26 Sur".
     */
    private static final Pattern ADDRESS_PATTERN = Pattern.compile("(\\d+)(\\s)?[a-zA-Z]*(\\s)?(Este|este)?(sur|Sur|S|s)?");

    /**
     * The argument must be a SolvovoApplication or the cast throws ClassCastException; the store
     * and context are both built from it.
     */
    public AsyncRequestLocationThread(Application application) {
        this.application = (SolvovoApplication) application;
        store = new SolvovoStore(application);
        mContext = application.getApplicationContext();
    }

    @Override
    protected String doInBackground(Location... params) {
        Location location = params[0];
        LatLng coordinate = new LatLng(location.getLatitude(), location.getLongitude());
        // Country configuration for the coordinate is loaded and the country behaviour reloaded on
        // this worker thread before geocoding is requested.
        SolvovoApplication.getCountryBehavior(mContext).loadCountryConfigFromJson(mContext, store, coordinate);
        SolvovoApplication.loadCountryBehavior(mContext);
        // The request is only enqueued here, and its callback runs after doInBackground has
        // returned.
        requestHereMapsAddress(location.getLatitude(), location.getLongitude());
        return null;
    }

    private void requestHereMapsAddress(final double latitude, final double longitude) {
        IReverseGeocodingService reverseGeocodingService = application.getRetrofitHelper().create(IReverseGeocodingService.class);
        
        // The coordinate is sent as "latitude,longitude" built with String.valueOf; for example
        // 4.6 and -74.1 give "4.6,-74.1".
        Call<HereMapsResponse> hereMapsAddressCall = reverseGeocodingService.reverseGeocode("https://reverse.geocoder.api.here.com/6.2/reversegeocode.json", String.valueOf(latitude) + "," + String.valueOf(longitude), "retrieveAddresses", "YOUR_HERE_APP_ID", "YOUR_HERE_APP_CODE");
        hereMapsAddressCall.enqueue(new Callback<HereMapsResponse>() {
            @Override
            public void onResponse(Call<HereMapsResponse> call, Response<HereMapsResponse> response) {
                // A non-success response, or one with no views or no results, ends here without a
                // retry and leaves currentLocation and the geo data unchanged. Only the first view
                // and its first result are used.
                if (response.isSuccessful()) {
                    if (response.body().getResponseDetail().getViews().isEmpty()
                            || response.body().getResponseDetail().getViews().get(0).getResults().isEmpty()) {
                        return;
                    }
                    HereAddressView view = response.body().getResponseDetail().getViews().get(0);
        
                    Results results = view.getResults().get(0);
        
                    HereMapsAddress address = results.getLocation().getAddress();
        
                    if (address.getStreet() != null) {
                        Matcher matcher = ADDRESS_PATTERN.matcher(address.getStreet());
                        boolean matches = matcher.find();

                        // String.replace appends "# " to every occurrence of the matched text, so
                        // "Calle 26 Sur" becomes "Calle 26 Sur# ".
                        if (matches) {
                            String group = matcher.group();
                            address.setStreet(address.getStreet().replace(group, group + "# "));
                        }
        
                        if (address.getHouseNumber() != null) {
                            // With house number "15-20", the example becomes "Calle 26 Sur#  -
                            // 15-20".
                            address.setStreet(address.getStreet() + " - " + address.getHouseNumber());
                        }
                    }
        
                    AddressV2 tempAddress = new AddressV2();
                    tempAddress.setAddress(address.getStreet());
                    
                    // The district name is mapped to plain "Bogota" before accents are stripped,
                    // so city and state both read "Bogota".
                    if ("Bogot\u00e1, D.C.".equals(address.getCity())) {
                        address.setCity("Bogota");
                    }
        
                    tempAddress.setCity(StringUtils.removeAccents(address.getCity()));
                    // Only the first two characters of the country value are kept as the country
                    // code.
                    tempAddress.setCountryCode(address.getCountry().substring(0, 2));
                    tempAddress.setCountryName(address.getCountryName().get(0).getValue());
                    tempAddress.setNeighborhood(address.getDistrict());
        
                    if ("Bogot\u00e1, D.C.".equals(address.getCounty())) {
                        address.setCounty("Bogota");
                    }
        
                    tempAddress.setState(StringUtils.removeAccents(address.getCounty()));
        
                    currentLocation = tempAddress;
        
                    // GeoData is set before the city services request, so it stays set even if
                    // that request later fails.
                    application.setGeoData(new GeoData(currentLocation.getCity(), currentLocation.getState(), currentLocation.getCountryCode()));
                    // Retrofit on Android delivers this callback on the main thread, where the new
                    // AsyncTask is started.
                    getCityServices();
                }
            }
        
            @Override
            public void onFailure(Call<HereMapsResponse> call, Throwable t) {
                Log.d("", t.getMessage());
                // This is a post-decrement: starting at 3, the test passes at 3, 2 and 1, so one
                // location gets at most four calls. Every retry shares this counter.
                if (geocodingRetriesLeft-- > 0) {
                    requestHereMapsAddress(latitude, longitude);
                }
            }
        });
    }

    private void getCityServices() {
        StringBuilder url = new StringBuilder(Utilities.SERVER);
        url.append("passengers/cityServices");

        // Arguments are positional (url, city, state, country) and match the indexes read in
        // GetCityServicesTask.doInBackground.
        new GetCityServicesTask(application).execute(url.toString(),
                currentLocation.getCity(), currentLocation.getState(),
                currentLocation.getCountryCode());
    }

    /**
     * An inner class, so it uses the outer store, application and CLASS_TAG. It fetches the
     * service JSON on a worker thread and applies it on the main thread.
     */
    private class GetCityServicesTask extends AsyncTask<String, Void, String> {
        private static final String TAG = "GetCityServicesTask";
        
        Context localContext;

        public GetCityServicesTask(Context context) {
            localContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            String city = params[1];
            String state = params[2];
            String country = params[3];
            String passengerKey = store.getPassengerKey();
            String version = store.getRateTypeVersion();

            String ret = "";

            try {
                String urlcam;
                // For Lima the state is the literal "Lima", and the stored rate type version is
                // sent instead of the passenger key. Elsewhere the state is URL-encoded and the
                // passenger key is sent. Country is appended unencoded in both branches.
                if ("Lima".equals(city)) {
                    Log.e(TAG, "PERUUU");
                    urlcam = url + "?city=" + URLEncoder.encode(city, "UTF-8")
                            + "&state=" + "Lima" + "&country=" + country
                            + "&version=" + version;
                } else {
                    urlcam = url + "?city=" + URLEncoder.encode(city, "UTF-8")
                            + "&state=" + URLEncoder.encode(state, "UTF-8")
                            + "&country=" + country + "&passenger_key="
                            + passengerKey;
                }
                Crashlytics.setString(CLASS_TAG, " " + city + " " + state + " "
                        + country);

                // The full request URL carries the passenger key, so only the base URL is logged
                Log.e(TAG, "URLcam: " + url);
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpGet request = new HttpGet(urlcam);
                    HttpResponse response = httpClient.execute(request);
                    // Only a 200 reply fills ret. Any other status, or an IOException, leaves it
                    // empty, and onPostExecute reports that as a connection error.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        ret = EntityUtils.toString(response.getEntity());
                        Log.e("CityServices: ", ret);
                    }
                } finally {
                    // Shutting down in finally releases the client's connections whether the
                    // request succeeds or throws.
                    httpClient.getConnectionManager().shutdown();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return ret;
        }

        /**
         * Reads the version of the first service, looked up under "Taxi" or, if that is absent,
         * "yellowTaxi". A missing key or a parse error yields "0";
         * {"services":[{"Taxi":{"version":4}}]} gives "4".
         */
        String getJsonVersion(String json) {
            String version = "0";
            try {
                JSONArray jsonArray = new JSONObject(json).getJSONArray("services");
                JSONObject res = null;
                if (jsonArray.getJSONObject(0).has("Taxi")) {
                    res = jsonArray.getJSONObject(0).getJSONObject("Taxi");
                } else {
                    res = jsonArray.getJSONObject(0).getJSONObject("yellowTaxi");
                }

                Object jsonVersion = res.get("version");
                version = jsonVersion.toString();
            } catch (JSONException ignored) {
            }
            return version;
        }

        /**
         * True only when the first service has a "Taxi" entry whose rate_type is "RATELIST"; any
         * JSON error counts as false.
         */
        boolean hasTarifario(String json) {
            boolean hasTarifario = false;
            try {
                JSONArray jsonArray = new JSONObject(json).getJSONArray("services");
                if (jsonArray.getJSONObject(0).has("Taxi") &&
                        jsonArray.getJSONObject(0).getJSONObject("Taxi").getString("rate_type").equals("RATELIST")) {
                    hasTarifario = true;
                }
            } catch (JSONException ignored) {
            }
            return hasTarifario;
        }

        boolean hasServicesArray(String json) {
            boolean hasServicesArray = false;
            try {
                JSONArray jsonArray = new JSONObject(json).getJSONArray("services");
                if (jsonArray.length() > 0) {
                    hasServicesArray = true;
                }
            } catch (JSONException ignored) {
            }
            return hasServicesArray;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(application, application.getResources().getString(R.string.connectionerror), Toast.LENGTH_LONG)
                        .show();
            } else {
                // A rate-list reply saves both the JSON and its version, which doInBackground
                // later sends for Lima. A plain non-empty services array saves only the JSON.
                // Otherwise the earlier stored city values are kept.
                if (hasTarifario(result)) {
                    Log.e(TAG, "1. Limaaa...");
                    store.setCityValues(result);
                    store.setRateTypeVersion(getJsonVersion(result));
                } else if (hasServicesArray(result)) {
                    Log.e(TAG, "2. Bogooota...");
                    store.setCityValues(result);
                } else {
                    Log.e(TAG, "3. No hago nada...en Lima");
                }

                try {
                    // Reads back from the store, so when nothing new was saved these fields come
                    // from the earlier city values. A missing spiner_url_android or show_reference
                    // key skips the remaining steps.
                    JSONObject json = new JSONObject(store.getCityValues());
                    Log.e(TAG, "JSON FINAL: " + json);
                    store.setSpinerUrl(json.getString("spiner_url_android"));
                    application.setReferenceField(json.get("show_reference"));
                    application.setCityJson(store.getCityValues());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
