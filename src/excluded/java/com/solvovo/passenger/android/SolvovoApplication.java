/*
 * Holds the process-wide state of the passenger app: the HTTP client, the current booking, the
 * city's service settings, fare rates, places, payment methods and the stored credentials.
 * onCreate sets up the static context, the Retrofit client and the crash, push and map services
 * before any getter is used. setCityJson is the main input: it parses a city services payload into
 * the feature flags, the rates map (also written to shared preferences), the criteria and places,
 * and starts the spinner image download. Getters such as getBooking, getSolvovoStore and
 * getUserPaymentMethods create their objects on first use.
 */
package com.solvovo.passenger.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.multidex.MultiDexApplication;
import android.util.Base64;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mapbox.mapboxsdk.MapboxAccountManager;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.onesignal.OneSignal;
import com.solvovo.passenger.android.entities.BookingV2;
import com.solvovo.passenger.android.entities.GeoData;
import com.solvovo.passenger.android.entities.NewPaymentMethod;
import com.solvovo.passenger.android.pattern.CountryBehavior;
import com.solvovo.passenger.android.pattern.CountryMethods;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.util.CryptoUtil;
import com.solvovo.passenger.android.util.OneSignalNotificationOpenedHandler;
import com.solvovo.passenger.android.util.OneSignalNotificationReceivedHandler;
import com.solvovo.passenger.android.util.Utilities;

import io.fabric.sdk.android.Fabric;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SolvovoApplication extends MultiDexApplication {
    private static final String PROPERTY_ID = "UA-00000000-0";
    private static final String TAG = "SolvovoApplication";
    /**
     * Built on first use by getCountryBehavior, or rebuilt at any time by loadCountryBehavior.
     */
    private static CountryBehavior countryBehavior;
    /**
     * Null until onCreate runs.
     */
    private static Context mContext;
    private static Retrofit mRetrofitHelper;
    /**
     * Written on the main thread by DownloadImageTask.onPostExecute; stays null until a download
     * succeeds.
     */
    public static Bitmap spinnerBackgroundImg;
    private BookingV2 booking;
    private JSONArray criteria;
    private GeoData geoData;
    private String networkCountry;
    private JSONArray places;
    private Map<String, Float> rates;
    private LatLng startingLocation;
    private SolvovoStore store;
    private List<NewPaymentMethod> userPaymentMethods;
    private HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    public boolean cityServicesLoaded = false;
    /**
     * The enable flags start with these defaults and are changed only by setCityJson and
     * setReferenceField.
     */
    private boolean enableFareCalculator = true;
    private boolean enableReferenceField = false;
    private boolean enableDeliveryService = false;
    private boolean enableCriteriaService = false;
    /**
     * Held as a plain number; setBookingTimeout replaces it as given.
     */
    private int bookingTimeout = 360;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that static callers of getContext see a value once startup has begun.
        mContext = super.getApplicationContext();
        mRetrofitHelper = new Retrofit.Builder().baseUrl(Utilities.hexToString("68747470733a2f2f6170692e7461707073692e636f2f6170692f76332f757365722f")).addConverterFactory(GsonConverterFactory.create()).build();
        // Crashlytics starts before OneSignal so that the catch below can record a OneSignal
        // failure through Crashlytics.setString.
        Fabric.with(this, new Crashlytics());
        try {
            OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).setNotificationOpenedHandler(new OneSignalNotificationOpenedHandler()).setNotificationReceivedHandler(new OneSignalNotificationReceivedHandler()).init();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.setString(TAG, "Failed OneSignal start " + e.getMessage());
        }
        MapboxAccountManager.start(getApplicationContext(), getString(R.string.access_token));
    }

    public Retrofit getRetrofitHelper() {
        return mRetrofitHelper;
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * Loads lazily, so the first call's context decides the behavior until loadCountryBehavior is
     * called again.
     */
    public static CountryBehavior getCountryBehavior(Context context) {
        if (countryBehavior == null) {
            loadCountryBehavior(context);
        }
        return countryBehavior;
    }

    public static void loadCountryBehavior(Context context) {
        // A missing key yields the sentinel string, which leaves the Colombia default in place.
        String countryAbb = context.getSharedPreferences("co.solvovo.passenger", 0).getString("country_abbreviation", "variable_not_written_in_stored_preferences");
        CountryMethods start = CountryMethods.COLOMBIA;
        // Matching ignores case: "pe" selects PERU, and an unlisted code such as "MX" falls back
        // to COLOMBIA.
        if (!countryAbb.equals("variable_not_written_in_stored_preferences")) {
            if (countryAbb.equalsIgnoreCase("CO")) {
                start = CountryMethods.COLOMBIA;
            } else if (countryAbb.equalsIgnoreCase("PE")) {
                start = CountryMethods.PERU;
            } else if (countryAbb.equalsIgnoreCase("EC")) {
                start = CountryMethods.ECUADOR;
            }
        }
        countryBehavior = new CountryBehavior(start, context);
    }

    public boolean isFareCalculatorEnable() {
        return this.enableFareCalculator;
    }

    public boolean isReferenceFieldEnable() {
        return this.enableReferenceField;
    }

    public boolean isDeliveryServiceEnable() {
        return this.enableDeliveryService;
    }

    public boolean isCriteriaServiceEnable() {
        return this.enableCriteriaService;
    }

    public void setReferenceField(Object enable) {
        // Only a value whose text is exactly "1" enables the field: Integer 1 and "1" give true,
        // while "true" or "01" give false.
        this.enableReferenceField = enable.toString().equals("1");
    }

    public GeoData getGeoData() {
        // The Bogota default is a new object on each call and is not stored, so changes made to it
        // are lost.
        return this.geoData == null ? new GeoData("Bogota", "Cundinamarca", "CO") : this.geoData;
    }

    public void setGeoData(GeoData geoData) {
        this.geoData = geoData;
    }

    public int getBookingTimeout() {
        return this.bookingTimeout;
    }

    public void setBookingTimeout(int bookingTimeout) {
        this.bookingTimeout = bookingTimeout;
    }

    /**
     * Creates an empty booking on first access; haveBooking still reports false until that booking
     * has a key.
     */
    public BookingV2 getBooking() {
        if (this.booking == null) {
            this.booking = new BookingV2();
        }
        return this.booking;
    }

    public boolean haveBooking() {
        // True only when a booking exists and has a non-null booking key.
        return (this.booking == null || this.booking.getBookingKey() == null) ? false : true;
    }

    public void setBooking(BookingV2 booking) {
        this.booking = booking;
    }

    public void removeBooking() {
        this.booking = null;
    }

    /**
     * The loaded flag and the spinner download are set before parsing, so both happen even when
     * jsonRaw is malformed. The store field is used directly, so getSolvovoStore or setSolvovoStore
     * must have run first.
     */
    public void setCityJson(String jsonRaw) {
        this.cityServicesLoaded = true;
        new DownloadImageTask().execute(this.store.getSpinerUrl());
        try {
            JSONObject jsonObject = new JSONObject(jsonRaw);
            // The criteria and delivery flags are set only to true here, so once enabled they stay
            // enabled through later calls.
            if (jsonObject.has("criteria")) {
                this.enableCriteriaService = true;
                setCriteria(jsonObject.getJSONArray("criteria"));
            }
            JSONArray json = jsonObject.getJSONArray("services");
            try {
                JSONObject res = null;
                // The delivery scan runs only when there are at least two services, so a
                // single-service list never enables delivery.
                if (json.length() > 1) {
                    for (int i = 0; i < json.length(); i++) {
                        if (json.getJSONObject(i).has("delivery")) {
                            this.enableDeliveryService = true;
                        }
                    }
                }
                // The taxi entry is taken from the first service, or from the second when the
                // first has neither key; a list with one such service throws here and lands in the
                // inner catch.
                if (json.getJSONObject(0).has("Taxi")) {
                    res = json.getJSONObject(0).getJSONObject("Taxi");
                } else if (json.getJSONObject(0).has("yellowTaxi")) {
                    res = json.getJSONObject(0).getJSONObject("yellowTaxi");
                } else if (json.getJSONObject(1).has("yellowTaxi")) {
                    res = json.getJSONObject(1).getJSONObject("yellowTaxi");
                }
                if (res != null && res.has("rate_type")) {
                    // A missing "version" throws after the flag is set, so the calculator stays
                    // enabled with the old rate version.
                    if (res.has("rates") || res.has("districts") || res.has("fees")) {
                        this.enableFareCalculator = true;
                        String ratesVersion = res.getString("version");
                        this.store.setRateTypeVersion(ratesVersion);
                    } else {
                        this.store.setRateTypeVersion("0");
                        this.enableFareCalculator = false;
                    }
                } else {
                    this.store.setRateTypeVersion("0");
                    this.enableFareCalculator = false;
                }
                // Raw rates and special rates (or "{}") are committed synchronously before
                // conversion, so preferences keep them even if jsonRatesToMap later throws.
                if (res != null && res.has("rates")) {
                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("co.solvovo.passenger", 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("saved_rates", res.getJSONObject("rates").toString());
                    JSONObject specialRates = res.has("specialRates") ? res.getJSONObject("specialRates") : new JSONObject();
                    editor.putString("saved_special_rates", specialRates.toString());
                    editor.commit();
                    JSONObject rates = res.getJSONObject("rates");
                    Map<String, Float> ratesMap = jsonRatesToMap(rates, specialRates);
                    setRates(ratesMap);
                }
                if (res != null && res.has("places")) {
                    // The field is assigned before setPlacesJson runs, so an empty array here
                    // still replaces the previous places.
                    this.places = res.getJSONArray("places");
                    setPlacesJson(this.places);
                }
            } catch (JSONException e) {
                Log.e(TAG, "CityServices json parsing problem!");
            }
            // Both flags are reset and then rebuilt from every service row; this runs even when
            // the inner parsing block failed.
            PrefsManager.solvovoConnectServiceIsAvailable(false);
            PrefsManager.giftCardServiceIsAvailable(false);
            for (int i = 0; i < json.length(); i++) {
                JSONObject row = json.getJSONObject(i);
                if (row.has("tElijo")) {
                    PrefsManager.solvovoConnectServiceIsAvailable(true);
                }
                if (row.has("giftCard")) {
                    PrefsManager.giftCardServiceIsAvailable(true);
                }
            }
        } catch (JSONException ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Each base rate is read as a string and parsed with Float.valueOf, so a missing key throws
     * JSONException and a non-numeric value throws NumberFormatException.
     */
    public Map<String, Float> jsonRatesToMap(JSONObject rates, JSONObject specialRates) throws JSONException {
        Map<String, Float> ratesMap = new HashMap<>();
        ratesMap.put("minumumFare", Float.valueOf(rates.getString("minumumFare")));
        ratesMap.put("chargeDistance", Float.valueOf(rates.getString("chargeDistance")));
        ratesMap.put("chargeTime", Float.valueOf(rates.getString("chargeTime")));
        ratesMap.put("chargeUnitPrice", Float.valueOf(rates.getString("chargeUnitPrice")));
        ratesMap.put("nightHolidayCharge", Float.valueOf(rates.getString("nightHolidayCharge")));
        ratesMap.put("homePickUp", Float.valueOf(rates.getString("homePickUp")));
        if (specialRates.has("airport")) {
            // Reads the first airport entry; getLong truncates a fractional startCharge, so 2.75
            // becomes 2.0. The value is also persisted for later payloads that lack special rates.
            float airportCharge = specialRates.getJSONArray("airport").getJSONObject(0).getLong("startCharge");
            ratesMap.put("airport", Float.valueOf(airportCharge));
            PrefsManager.setAirportCharge(airportCharge);
        } else {
            // Without airport special rates, the last charge saved in PrefsManager is reused.
            ratesMap.put("airport", Float.valueOf(PrefsManager.getAirportCharge()));
        }
        if (specialRates.has("terminal")) {
            float terminalCharge = specialRates.getJSONArray("terminal").getJSONObject(0).getLong("startCharge");
            ratesMap.put("terminal", Float.valueOf(terminalCharge));
            PrefsManager.setTerminalCharge(terminalCharge);
        } else {
            ratesMap.put("terminal", Float.valueOf(PrefsManager.getTerminalCharge()));
        }
        return ratesMap;
    }

    public JSONArray getPlacesJson() {
        return this.places;
    }

    public void setPlacesJson(JSONArray places) {
        // An empty array is ignored, so the previous places are kept.
        if (places.length() != 0) {
            this.places = places;
        }
    }

    public SolvovoStore getSolvovoStore() {
        if (this.store == null) {
            this.store = new SolvovoStore(getApplicationContext());
        }
        return this.store;
    }

    public void setSolvovoStore(SolvovoStore store) {
        this.store = store;
    }

    /**
     * The password and the Base64 form of the key are saved together in the store; getUserPassword
     * needs both to decrypt. Any failure is logged and leaves the store as it was at the point of
     * failure.
     */
    public void saveEncryptedPassword(String pwd) {
        try {
            CryptoUtil crypto = new CryptoUtil();
            byte[] cert = crypto.getSecretKey();
            String encrypted_password = crypto.encrypt(pwd);
            this.store.storePassword(encrypted_password);
            this.store.storeSecret(Base64.encodeToString(cert, 0));
        } catch (Exception e) {
            Log.e(TAG, "Failed Cannot encrypt user password");
        }
    }

    public String getUserPassword() {
        // Rebuilds the cipher from the stored key, using the same default Base64 flags as
        // saveEncryptedPassword.
        byte[] b = Base64.decode(this.store.getSecretKey(), 0);
        try {
            CryptoUtil crypto = new CryptoUtil(b);
            String clear_text = crypto.decrypt(this.store.getPassword());
            return clear_text;
        } catch (Exception e) {
            Log.e(TAG, "Cannot read password user");
            // An empty string signals that the password could not be recovered.
            return "";
        }
    }

    public final String applicationVersionName() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "unknown" when the package lookup fails.
            return "unknown";
        }
    }

    public Map<String, Float> getRates() {
        return this.rates;
    }

    public void setRates(Map<String, Float> rates) {
        this.rates = rates;
    }

    /**
     * False both before any rates are set and for an empty map.
     */
    public boolean hasRates() {
        return this.rates != null && this.rates.size() > 0;
    }

    public String getNetworkCountry() {
        return this.networkCountry;
    }

    public void setNetworkCountry(String networkCountry) {
        this.networkCountry = networkCountry;
    }

    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Synchronized so that concurrent callers share a single tracker per name; each one is created
     * once, with automatic activity tracking on.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!this.mTrackers.containsKey(trackerId)) {
            Tracker t = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
            t.enableAutoActivityTracking(true);
            this.mTrackers.put(trackerId, t);
        }
        return this.mTrackers.get(trackerId);
    }

    public void reportGoogleAnalyticsEvent(String category, String action) {
        Tracker tracker = getTracker(TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }

    /**
     * The screen name is set on the shared tracker and stays set for later hits sent through it.
     */
    public void reportScreenToGoogleAnalytics(String screenName) {
        Tracker t = getTracker(TrackerName.APP_TRACKER);
        t.setScreenName(screenName);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public LatLng getStartingLocation() {
        return this.startingLocation;
    }

    public void setStartingLocation(LatLng startingLocation) {
        this.startingLocation = startingLocation;
    }

    public JSONArray getCriteria() {
        return this.criteria;
    }

    public void setCriteria(JSONArray criteria) {
        this.criteria = criteria;
    }

    /**
     * Returns a live, lazily created list, so callers add to the stored methods directly.
     */
    public List<NewPaymentMethod> getUserPaymentMethods() {
        if (this.userPaymentMethods == null) {
            this.userPaymentMethods = new ArrayList<>();
        }
        return this.userPaymentMethods;
    }

    public void setUserPaymentMethods(List<NewPaymentMethod> userPaymentMethods) {
        this.userPaymentMethods = userPaymentMethods;
    }

    /* Downloads the spinner background image and scales it to the spinner size. */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        public DownloadImageTask() {
        }

        /**
         * Runs off the main thread; any open or decode failure yields a null bitmap, and the
         * stream is always closed.
         */
        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap;
            String urlDisplay = urls[0];
            InputStream in = null;
            try {
                in = new URL(urlDisplay).openStream();
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e(SolvovoApplication.TAG, "Error loading asset");
                bitmap = null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return bitmap;
        }

        /**
         * Runs on the main thread. A null result makes createScaledBitmap throw, which is logged
         * and leaves the previous image in place.
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            try {
                int mDstWidth = SolvovoApplication.this.getResources().getDimensionPixelSize(R.dimen.spiner_bg_width);
                int mDstHeight = SolvovoApplication.this.getResources().getDimensionPixelSize(R.dimen.spiner_bg_height);
                SolvovoApplication.spinnerBackgroundImg = Bitmap.createScaledBitmap(result, mDstWidth, mDstHeight, true);
                // createScaledBitmap can return the same bitmap when no scaling is needed, and
                // that one must not be recycled.
                if (result != SolvovoApplication.spinnerBackgroundImg) {
                    result.recycle();
                }
            } catch (Exception e) {
                Log.e(SolvovoApplication.TAG, "Error" + e.getMessage());
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }
}
