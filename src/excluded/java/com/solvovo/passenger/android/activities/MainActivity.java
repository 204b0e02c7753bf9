/*
 * Hosts the app's main screen: a navigation drawer that swaps fragments into one content frame,
 * and the handling of a single active booking from request through waiting, tracking, finishing
 * and rating. Status updates arrive through a local status broadcast and a global push broadcast,
 * and both lead to checkStatus. checkStatus updates the application's current booking and the
 * local booking table, stops or restarts the polling timer, starts or stops the background booking
 * service, and picks the fragment or dialog to show. Polling runs through startTimer, whose
 * CountDownTimer asks the booking controller for the status on each tick. Shared state sits in the
 * application object (current booking), the store (saved booking id), currentFragment,
 * currentBookingKey and one dialog field that each new alert replaces. Both receivers are
 * registered in onResume and removed in onPause.
 */
package com.solvovo.passenger.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.adapter.MenuListAdapter;
import com.solvovo.passenger.android.chat.ChatListener;
import com.solvovo.passenger.android.controllers.BookingController;
import com.solvovo.passenger.android.dialog.CancelServiceDialog;
import com.solvovo.passenger.android.dialog.CriteriaFragment;
import com.solvovo.passenger.android.dialog.PaymentsFragment;
import com.solvovo.passenger.android.dialog.ShareInfoDialog;
import com.solvovo.passenger.android.entities.AddressV2;
import com.solvovo.passenger.android.entities.BookingV2;
import com.solvovo.passenger.android.entities.Criteria;
import com.solvovo.passenger.android.entities.DriverV2;
import com.solvovo.passenger.android.entities.ReasonResponse;
import com.solvovo.passenger.android.entities.UnratedBooking;
import com.solvovo.passenger.android.fragments.CalculatorFragment;
import com.solvovo.passenger.android.fragments.ChatButtonFragment;
import com.solvovo.passenger.android.fragments.EmptyFragment;
import com.solvovo.passenger.android.fragments.FinishFragment;
import com.solvovo.passenger.android.fragments.GPSMapFragment;
import com.solvovo.passenger.android.fragments.HistoryDetailFragment;
import com.solvovo.passenger.android.fragments.HistoryMasterFragment;
import com.solvovo.passenger.android.fragments.MapButtonFragment;
import com.solvovo.passenger.android.fragments.PaymentMethodFragment;
import com.solvovo.passenger.android.fragments.PqrFragment;
import com.solvovo.passenger.android.fragments.ProfileFragment;
import com.solvovo.passenger.android.fragments.PromotionsFragment;
import com.solvovo.passenger.android.fragments.ReOfferFragment;
import com.solvovo.passenger.android.fragments.RequestFragment;
import com.solvovo.passenger.android.fragments.ShareAppFragment;
import com.solvovo.passenger.android.fragments.SolvovoConnectFragment;
import com.solvovo.passenger.android.fragments.TarifarioFragment;
import com.solvovo.passenger.android.fragments.TrackingMapFragment;
import com.solvovo.passenger.android.fragments.TutorialsFragment;
import com.solvovo.passenger.android.fragments.WaitFragment;
import com.solvovo.passenger.android.listeners.OnFinishListener;
import com.solvovo.passenger.android.listeners.OnRequestListener;
import com.solvovo.passenger.android.listeners.OnShareListener;
import com.solvovo.passenger.android.persistence.data.DriverStore;
import com.solvovo.passenger.android.persistence.data.PrefsManager;
import com.solvovo.passenger.android.persistence.data.SolvovoStore;
import com.solvovo.passenger.android.services.BookingService;
import com.solvovo.passenger.android.services.ICancellationReasonsService;
import com.solvovo.passenger.android.services.IRatingService;
import com.solvovo.passenger.android.ui.TypefacedTextView;
import com.solvovo.passenger.android.util.AlertDialogManager;
import com.solvovo.passenger.android.util.AppNotificationManager;
import com.solvovo.passenger.android.util.BookingsDataSource;
import com.solvovo.passenger.android.util.OneSignalHelper;
import com.solvovo.passenger.android.util.PersonalPreferencesManager;
import com.solvovo.passenger.android.util.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the callback interfaces of the fragments and dialogs it hosts, so each screen reports
 * user actions back here and this class does the navigation, booking polling, dialog and sharing
 * work for them.
 */
public class MainActivity extends AppCompatActivity implements OnShareListener, HistoryMasterFragment.OnHeadlineSelectedListener,
        OnRequestListener, GPSMapFragment.OnRequestListener, FragmentManager.OnBackStackChangedListener
        , RequestFragment.OnRequestListener, HistoryDetailFragment.OnDetailListener, OnFinishListener
        , WaitFragment.OnBookingStatusListener, PromotionsFragment.OnCouponUsedListener
        , ShareAppFragment.OnSharingAppListener, ChatButtonFragment.OnChatButtonPressed, MapButtonFragment.OnMapButtonPressed,
        CriteriaFragment.OnAcceptCriteria, PaymentsFragment.OnPaymentInteraction {

    /**
     * Simple class name, used both as the log tag and as the screen name reported to analytics in
     * onCreate.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Assigned to the newest instance in onCreate and exposed statically so code outside the
     * activity can reach it; nothing here clears it, so it keeps pointing at the last created
     * instance.
     */
    public static FragmentActivity activity;
    /**
     * Built in onCreate around the static activity reference and likewise exposed as a static
     * field.
     */
    public static ChatListener chatListener;
    private SolvovoApplication application;
    /**
     * Activity class name found for the exact package com.twitter.android in checkSharingServices;
     * onSharingApp builds an explicit component from it, so it only has a value once
     * haveTwitterApp has been set to true.
     */
    private String twitterAppName;
    /**
     * Activity class name found for the exact package com.facebook.katana, used with
     * haveFacebookApp the same way twitterAppName is used with haveTwitterApp.
     */
    private String fbActivityName;
    /**
     * Presence flags that checkSharingServices sets to true when an exact package name matches;
     * they start false and are never reset, so they describe the apps installed when onCreate ran.
     */
    private boolean haveFacebookApp;
    private boolean haveTwitterApp;
    private boolean haveWhatsApp;
    /**
     * Share targets whose package name starts with one of the prefixes from
     * Utilities.getTwitterApps; rebuilt on each checkSharingServices call and passed as the
     * initial intents of a chooser.
     */
    private List<LabeledIntent> twitterAppsIntentList;
    /**
     * Share targets matched against the Utilities.getChatApps prefixes, used by createShareIntent
     * for the generic chooser.
     */
    private List<LabeledIntent> chatAppsIntentList;
    /**
     * Set true in onCreate and onResume and false in onPause, so it tells whether the activity is
     * between resume and pause.
     */
    public boolean isForeground;
    /**
     * Screens created once with the activity and reused. Each selection of the same drawer item,
     * and each back press to the map, puts the same instance back in the content frame, so their
     * state survives switching screens.
     */
    private GPSMapFragment fragmentGPSMap = new GPSMapFragment();
    private Fragment fragmentProfile = new ProfileFragment();
    /**
     * Stays null until the calculator item is first chosen while the fare calculator is enabled;
     * then it is created from the country behavior and reused on later selections.
     */
    private Fragment fragmentCalculator;
    private Fragment fragmentShareApp = new ShareAppFragment();
    private Fragment fragmentPromotions = new PromotionsFragment();
    private Fragment fragmentPqr = new PqrFragment();
    private Fragment fragmentEmpty = new EmptyFragment();
    /**
     * The screen shown while a driver is assigned. A new instance is made whenever a wait screen
     * is built, and the chat, location and button callbacks call it without a null check, so they
     * expect one to exist.
     */
    private WaitFragment waitingFragment;
    /**
     * Created lazily in onRequestSelected; until then callCheckStatus and the push receiver send
     * no status requests, because both test it for null.
     */
    private BookingController controller;
    /**
     * Key of the booking being followed. The status receiver drops updates whose key differs from
     * it, and cleanBooking sets it back to null.
     */
    private String currentBookingKey;
    /**
     * Set when status 11 arrives and consumed by the next startTimer call, which then adds 20
     * seconds to the timeout once and clears it.
     */
    private boolean mIsReOfferService;
    /**
     * Also set on status 11, but kept until the next first-time status 5, where it makes the
     * arrival alert show the new driver's details instead of the plain message.
     */
    private boolean mServiceWasReOffered;
    // Declare Drawer Elements
    private ListView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Title shown while the drawer is open; set to the activity title in onCreate.
     */
    private CharSequence mDrawerTitle;
    /**
     * Title restored when the drawer closes; kept up to date through setTitle.
     */
    private CharSequence mTitle;
    /**
     * Drawer indicator resource, given to the toggle and reapplied as the home-as-up indicator on
     * each selectItem call.
     */
    private int mIconDrawer;
    /**
     * Drawer titles from resources, indexed by the MenuItems positions, so the array order has to
     * match those constants.
     */
    private String[] titlesArray;
    /**
     * Local booking table shared by every method; writers open it before the update and close it
     * after.
     */
    private BookingsDataSource mBookingData;
    private SolvovoStore store;
    /**
     * Plays the new-message sound. soundID comes from the asynchronous load in onCreate, and
     * soundLoaded turns true only in the load-complete callback.
     */
    private SoundPool soundPool;
    private int soundID;
    private boolean soundLoaded = false;
    /**
     * The one alert dialog this activity keeps a handle to. Most show methods dismiss the previous
     * one if it is showing before storing the new one, so only the latest of those alerts stays on
     * screen.
     */
    private AlertDialog dialog;
    /**
     * The fragment last put in the content frame by this class; back handling, menu visibility,
     * drawer titles and several status cases branch on its type.
     */
    private Fragment currentFragment;
    /**
     * Polling timer from startTimer; cancelled before a new one is created, and by checkStatus
     * once the status moves into the 3 to 10 range.
     */
    private CountDownTimer timer;
    private Fragment mTutorialsFragment = new TutorialsFragment();
    private Fragment mPaymentMethodFragment = new PaymentMethodFragment();
    /**
     * True when onCreate restored a booking from the store. It makes checkStatus compare a stored
     * status 10 as 4, so the finish flow still counts as a change; it is cleared when that flow
     * starts.
     */
    private boolean fromOldBooking = false;
    private Ringtone ringtone;
    private TypefacedTextView mToolbarText;
    /**
     * Built along with each wait screen, with the trimmed map URL as its only argument.
     */
    private TrackingMapFragment trackingMapFragment;
    /**
     * Unrated booking fetched by checkUnratedService and shown in the finish fragment in skip
     * mode; cleared in onRatingFinish.
     */
    private BookingV2 mURatedService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The toolbar title is a custom inflated text view added to the toolbar. The built-in
        // title is hidden below, so every title change in this class goes through mToolbarText.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        LayoutInflater inflator = (LayoutInflater) getLayoutInflater();
        View v = inflator.inflate(R.layout.toolbar_title, null);

        mToolbarText = (TypefacedTextView) v.findViewById(R.id.txt_toolbar_title);
        toolbar.addView(v);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Shows a request notification whenever the quick request preference is on.
        if (PrefsManager.isQuickRequestEnabled()) {
            AppNotificationManager.showRequestServiceNotification(this);
        }

        application = (SolvovoApplication) getApplication();
        store = application.getSolvovoStore();
        application.reportScreenToGoogleAnalytics(TAG);
        // Publishes this instance statically before the chat listener is built, because the
        // listener receives that static reference.
        isForeground = true;
        activity = this;
        chatListener = new ChatListener(activity);

        final View spinner = findViewById(R.id.loading_spinner);
        spinner.setVisibility(View.GONE);

        // Up to 10 simultaneous streams on the ring stream. Loading is asynchronous, so the
        // listener flips soundLoaded, and playNewMessageSound stays silent until then.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_RING, 0);
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {
                soundLoaded = true;
            }
        });
        this.soundID = this.soundPool.load(this, R.raw.new_message, 1);
        // Default notification ringtone, kept for playDefaultNotificationSound.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);

        // Both titles start as the activity title; the selectItem(0) call below replaces the
        // visible text with the first drawer title.
        mTitle = mDrawerTitle = getTitle();
        mToolbarText.setText(mDrawerTitle);
        titlesArray = getResources().getStringArray(R.array.navigation_items);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // The 10 icons are listed in drawer order, matching titlesArray and the MenuItems
        // positions 0 to 9; adding an item means changing all three together.
        final MenuListAdapter mMenuAdapter = new MenuListAdapter(MainActivity.this,
                titlesArray, new int[]{R.drawable.menu1, R.drawable.menu2, R.drawable.menu3,
                R.drawable.menu5, R.drawable.menu6, R.drawable.menu0, R.drawable.menu7,
                R.drawable.ic_menu_payment_method, R.drawable.ic_action_tutorial,
                R.drawable.menu9});

        mDrawerList.setAdapter(mMenuAdapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_navdrawer);

        mBookingData = new BookingsDataSource(this);

        // Starts the asynchronous lookup of an unrated finished booking. If one is found, the
        // response can replace the map with the finish fragment after onCreate has returned.
        checkUnratedService();

        Intent intent = getIntent();
        // A launching intent can carry a MESSAGE text, shown as a toast, and a push flag that
        // hands the whole intent to OneSignalHelper for a custom dialog.
        if (intent.hasExtra("MESSAGE")) {
            String message = intent.getStringExtra("MESSAGE");
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }

        if(intent.hasExtra("push") &&
                intent.getBooleanExtra("push", false)){

            OneSignalHelper.launchCustomDialog(this, intent);
        }

        mIconDrawer = R.drawable.ic_drawer;
        // Drawer toggle whose open and close overrides swap toolbar titles and refresh the options
        // menu; opening also hides the soft keyboard.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mIconDrawer,
                R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                // While the wait screen is current, the closed title is the wait title instead of
                // mTitle, because createWaitFragment writes the toolbar text directly without
                // updating mTitle.
                if (!(currentFragment instanceof WaitFragment)) {
                    mToolbarText.setText(mTitle);
                } else {
                    mToolbarText.setText(getResources().getString(R.string.wait_title));
                }
                supportInvalidateOptionsMenu();
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                application.reportGoogleAnalyticsEvent("ImageView", "ImageView: Main Menu MainActivity");
                mToolbarText.setText(mDrawerTitle);
                supportInvalidateOptionsMenu();
                getApplication();
                // Hides the keyboard only when a view has focus and a window token, since
                // hideSoftInputFromWindow needs that token.
                InputMethodManager inputMethodManager =
                        (InputMethodManager) MainActivity.this.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
                }
                super.onDrawerOpened(drawerView);
            }
        };

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setHomeAsUpIndicator(mIconDrawer);

        // On a fresh start currentFragment is null, so the map item is selected; the next line
        // then marks the map as current in either case.
        if (currentFragment == null) {
            selectItem(0);
        }
        currentFragment = fragmentGPSMap;

        // A non-zero stored id means onSaveInstanceState saved a booking. The row is loaded and
        // flagged as restored, and it is reopened through onRequestSelected only when the booking
        // counts as recent. Any failure while loading is printed, and the screen stays on the map.
        if (store.getBookingId() != 0L) {
            long bookingId = store.getBookingId();
            try {
                BookingV2 booking = mBookingData.getItem(bookingId);
                mBookingData.close();
                if (booking.getBookingKey() != null) {
                    fromOldBooking = true;
                    if (booking.isRecentBooking(this)) {
                        this.onRequestSelected(booking);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        checkSharingServices();
        // Fetches cancellation reasons for the device's display language and stores them in
        // preferences as a JSON array string. A failed call only logs its message, so any list
        // stored earlier is kept.
        final ICancellationReasonsService cancellationServices = application.getRetrofitHelper().create(ICancellationReasonsService.class);
        Call<ReasonResponse> cancellationReasons = cancellationServices.getCancellationReasons(ICancellationReasonsService.BOOKINGS, ICancellationReasonsService.CANCELLATION_REASONS, Locale.getDefault().getDisplayLanguage());
        cancellationReasons.enqueue(new retrofit2.Callback<ReasonResponse>() {
            @Override
            public void onResponse(Call<ReasonResponse> call, Response<ReasonResponse> response) {
                if (response.isSuccessful()) {
                    ReasonResponse reasonsResponse = response.body();
                    GsonBuilder builder = new GsonBuilder();
                    Gson gsonReasons = builder.create();
                    JsonArray reasonArray = gsonReasons.toJsonTree(reasonsResponse.getReasons()).getAsJsonArray();

                    PrefsManager.setCancellationReasons(reasonArray.toString());
                }
            }

            @Override
            public void onFailure(Call<ReasonResponse> call, Throwable t) {
                Log.d(TAG, String.valueOf(t.getMessage()));
            }
        });

        // Enables personal preferences when an IATA code is set but no radio station has been
        // chosen yet.
        if(PrefsManager.getIataCode() != null && !PrefsManager.wasRadioStationSelected()){
            PersonalPreferencesManager.setEnabledPersonalPreferences(application);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
        isForeground = true;
        // Both receivers are registered here and removed in onPause, so status and push broadcasts
        // are handled only while the activity is resumed. The local receiver takes booking status
        // updates; the global one takes push notifications.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("com.solvovo.passenger.android.BOOKING_STATUS"));
        registerReceiver(mHandleMessageReceiver,
                new IntentFilter("com.solvovo.passenger.android.PUSH_NOTIFICATION"));
        // Polls once on resume, so a status that changed while the activity was paused is picked
        // up without waiting for the next timer tick.
        if (application.haveBooking()) {
            callCheckStatus(application.getBooking().getBookingKey());
        }
        // Falls back to the map when nothing has been shown yet.
        if (currentFragment == null) {
            mToolbarText.setText(titlesArray[0]);
            selectItem(0);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Removal of the global receiver is wrapped because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        try {
            unregisterReceiver(mHandleMessageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the sound pool; playNewMessageSound must not run after this.
        soundPool.release();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the booking's table index so the next onCreate can reload the booking. An index of
        // 0 is skipped, and onCreate also treats 0 as no saved booking.
        if (application.haveBooking() && application.getBooking().getIndex() != 0) {
            application.getSolvovoStore().storeBookingId(application.getBooking().getIndex());
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // The hide-tracking item is visible only while the tracking map is current.
            // createFragment and backWaitFragment invalidate the menu, so this check runs again
            // after each switch.
            if (currentFragment instanceof TrackingMapFragment) {
                menu.findItem(R.id.action_hide_tracking).setVisible(true);
            } else {
                menu.findItem(R.id.action_hide_tracking).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;

        switch (item.getItemId()) {

            // The home button toggles the drawer instead of navigating up.
            case android.R.id.home: {
                if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.closeDrawer(mDrawerList);
                } else {
                    mDrawerLayout.openDrawer(mDrawerList);
                }
                break;
            }

            // Returns from the tracking map to the wait screen.
            case R.id.action_hide_tracking: {
                hideTrackingMap();
                break;
            }

            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Shows the map under the first drawer title. The empty bundle leaves the reused map
     * fragment's arguments as they were, since createFragment ignores empty bundles.
     */
    @Override
    public void goToRequestMap() {
        mToolbarText.setText(titlesArray[0]);
        createFragment(fragmentGPSMap, new Bundle());
    }

    @Override
    public void bookingCanceled() {
        // Writes status 8 to the booking row, the status checkStatus handles as a canceled
        // request, then clears the booking and returns to the map.
        mBookingData.open();
        mBookingData.updateStatus(application.getBooking().getIndex(), 8);
        mBookingData.close();
        cleanBooking();
        setTitle(titlesArray[0]);
        goToMap();
    }

    /**
     * Shows the screen for a drawer position (one of the MenuItems constants), checks that row,
     * sets the title from titlesArray and closes the drawer. Most cases replace the content frame
     * through the local transaction. History, the first calculator use and the disabled calculator
     * go through createFragment, which commits its own transaction, and ABOUT starts a separate
     * activity.
     */
    private void selectItem(int position) {

        if(PrefsManager.wasBuyBonusViewOpened()){
            mIconDrawer = R.drawable.ic_drawer;
        }

        getSupportActionBar().setHomeAsUpIndicator(mIconDrawer);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fade animations for both the forward change and the back-stack pop.
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        switch (position) {
            case MenuItems.REQUEST_MAP: {
                // Each visit to the map checks again for an unrated booking, which may open the
                // finish fragment when the response arrives.
                checkUnratedService();
                ft.replace(R.id.content_frame, fragmentGPSMap);
                currentFragment = fragmentGPSMap;
                break;
            }
            case MenuItems.PROFILE: {
                ft.replace(R.id.content_frame, fragmentProfile);
                currentFragment = fragmentProfile;
                break;
            }
            case MenuItems.HISTORY: {
                // History is the only drawer screen recreated on every selection, so its list is
                // built again from scratch.
                HistoryMasterFragment newFragment = new HistoryMasterFragment();
                createFragment(newFragment, null);
                break;
            }
            case MenuItems.CALCULATOR: {
                if(application.isFareCalculatorEnable()) {
                    if (fragmentCalculator == null) {
                        Bundle bunCalc = new Bundle();
                        fragmentCalculator = SolvovoApplication.getCountryBehavior(this).getFareCalculatorFragment();
                        createFragment(fragmentCalculator, bunCalc);
                    } else {
                        ft.replace(R.id.content_frame, fragmentCalculator);
                        currentFragment = fragmentCalculator;
                    }
                } else {
                    // With the calculator disabled, the empty fragment gets the
                    // calculator_disabled text under the no_calculator key.
                    Bundle bunCalc = new Bundle();
                    bunCalc.putString("no_calculator", getResources().getString(R.string.calculator_disabled));
                    createFragment(new EmptyFragment(), bunCalc);
                }
                break;
            }
            case MenuItems.SHARE_SOLVOVO: {
                ft.replace(R.id.content_frame, fragmentShareApp);
                currentFragment = fragmentShareApp;
                break;
            }
            case MenuItems.PROMOTIONS: {
                ft.replace(R.id.content_frame, fragmentPromotions);
                currentFragment = fragmentPromotions;
                break;
            }
            case MenuItems.SUGGESTIONS: {
                ft.replace(R.id.content_frame, fragmentPqr);
                currentFragment = fragmentPqr;
                break;
            }
            case MenuItems.PAYMENT_METHOD: {
                ft.replace(R.id.content_frame, mPaymentMethodFragment);
                currentFragment = mPaymentMethodFragment;
                break;
            }
            case MenuItems.TUTORIALS: {
                ft.replace(R.id.content_frame, mTutorialsFragment);
                currentFragment = mTutorialsFragment;
                break;
            }
            case MenuItems.ABOUT: {
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            }
        }
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

        // ABOUT leaves the drawer check and the title unchanged, because it opens another activity
        // instead of a screen in this one.
        if (position != MenuItems.ABOUT) {
            mDrawerList.setItemChecked(position, true);
            setTitle(titlesArray[position]);
        }
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * Keeps the title as mTitle so the drawer can restore it on close, and writes it to the custom
     * toolbar text instead of the hidden action bar title.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        mToolbarText.setText(mTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The toggle syncs its indicator after the activity has restored state, when the drawer's
        // open state is known.
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so the toggle can update its indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLoggedOut() {
        // Begin the login activity.
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP with NEW_TASK starts the login screen without this activity behind it; this
        // activity finishes only when an activity resolves for the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Changes only the visible text and leaves mTitle as it was, so the next drawer close restores
     * the earlier title.
     */
    public void setActionBarTitle(String title) {
        mToolbarText.setText(title);
    }

    @Override
    public void onArticleSelected(BookingV2 booking) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        // Go to the detail of the booking.
        int bookingStatus = booking.getStatus();
        // Statuses 1, 2 and 5 reopen the live request flow; every other status opens the read-only
        // history detail.
        if (bookingStatus == 1 || bookingStatus == 2 || bookingStatus == 5) {
            this.onRequestSelected(booking);
        } else {
            this.showHistoryFragment(bookingStatus, booking);
        }
    }

    @Override
    public void onRequestSelected(BookingV2 booking) {
        // The controller is created once, on first use, with a Handler bound to the calling
        // thread's looper.
        if (controller == null) {
            controller = new BookingController(new Handler());
        }
        // Status 4 goes straight to the wait screen with driver details, and all other statuses
        // show the request screen. Both paths stamp the booking, make it the application's current
        // booking and start polling with the booking's own interval.
        if (booking.getStatus() == 4) {
            booking.setTimeStamp(this);
            application.setBooking(booking);
            currentBookingKey = booking.getBookingKey();
            createWaitFragment();
            startTimer(currentBookingKey, booking.getTimer());
        } else {
            booking.setTimeStamp(this);
            application.setBooking(booking);
            currentBookingKey = booking.getBookingKey();
            // Create an instance of Fragment
            RequestFragment requestFragment = new RequestFragment();
            Bundle bundle = new Bundle();
            bundle.putString("booking_key", currentBookingKey);
            createFragment(requestFragment, bundle);
            setTitle(getResources().getString(R.string.request_title));
            startTimer(currentBookingKey, booking.getTimer());
        }
    }

    /**
     * Builds the wait screen for the application's current booking: a new WaitFragment plus a
     * tracking map fragment, both given the trimmed map URL, with the driver and booking details
     * copied into the wait screen's arguments.
     */
    private void createWaitFragment() {
        waitingFragment = new WaitFragment();
        mToolbarText.setText(getResources().getString(R.string.wait_title));
        String mapUrl = application.getBooking().getMapURL();
        if (!TextUtils.isEmpty(mapUrl)) {
            // Cuts the URL at its first ampersand; for a?b&c&d the map argument becomes a?b.
            if (mapUrl.lastIndexOf("&") != -1) {
                mapUrl = mapUrl.substring(0, mapUrl.indexOf("&"));
            }
        }

        trackingMapFragment = new TrackingMapFragment();
        Bundle bundleMap = new Bundle();
        bundleMap.putString("map", mapUrl);
        trackingMapFragment.setArguments(bundleMap);

        Bundle bundle = new Bundle();
        if (bundle.isEmpty()) {
            bundle = new Bundle();
            // An exception partway through keeps the keys already written; the fallback below
            // tries the stored booking row only when nothing at all was written.
            try {
                bundle.putInt("payment_method", application.getBooking().getPaymentMethod());
                bundle.putDouble("rating", application.getBooking().getDriver().getDriverRating());
                bundle.putString("color", application.getBooking().getDriver().getDriverCarColor());
                bundle.putString("brand", application.getBooking().getDriver().getDriverCarBrand());
                bundle.putInt("num_rating", application.getBooking().getDriver().getRatingsNumber());
                bundle.putInt("supports_chat", application.getBooking().getSupportChat());
                bundle.putString("security_code", application.getBooking().getCode());
                bundle.putString("booking_key", application.getBooking().getBookingKey());
                bundle.putString("driver_name", application.getBooking().getDriver().getDriverName());
                bundle.putString("driver_phone", application.getBooking().getDriver().getDriverPhone());
                bundle.putString("plates", application.getBooking().getDriver().getPlates());
                bundle.putString("driver_picture_url", application.getBooking().getDriver().getDriverPicture());
                bundle.putString("map", mapUrl);
                bundle.putInt("eta", application.getBooking().getEta());
                bundle.putString("trackingmap_user_icon_url", "http://assets.example/markers/iconUser.png");
                bundle.putString("trackingmap_driver_icon_url", "http://assets.example/markers/iconDriver.png");
                // Driver coordinates start at 0.0 and the icon URLs use the fixed defaults;
                // parseTaxiData is the path that fills real values from the server data.
                bundle.putDouble("driver_latitude", 0.0);
                bundle.putDouble("driver_longitude", 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bundle.isEmpty()) {
                try {
                    // Reads the row saved under the stored booking id, then closes the data
                    // source.
                    BookingV2 booking = mBookingData.getItem(store.getBookingId());
                    mBookingData.close();
                    if (booking.getBookingKey() != null) {
                        bundle.putInt("payment_method", application.getBooking().getPaymentMethod());
                        bundle.putDouble("rating", application.getBooking().getDriver().getDriverRating());
                        bundle.putString("color", application.getBooking().getDriver().getDriverCarColor());
                        bundle.putString("brand", application.getBooking().getDriver().getDriverCarBrand());
                        bundle.putInt("num_rating", application.getBooking().getDriver().getRatingsNumber());
                        bundle.putInt("supports_chat", application.getBooking().getSupportChat());
                        bundle.putString("security_code", booking.getCode());
                        bundle.putString("booking_key", booking.getBookingKey());
                        bundle.putString("driver_name", booking.getDriver().getDriverName());
                        bundle.putString("driver_phone", booking.getDriver().getDriverPhone());
                        bundle.putString("plates", booking.getDriver().getPlates());
                        bundle.putString("driver_picture_url", booking.getDriver().getDriverPicture());
                        bundle.putString("map", mapUrl);
                        bundle.putInt("eta", booking.getEta());
                        bundle.putString("trackingmap_user_icon_url", "http://assets.example/markers/iconUser.png");
                        bundle.putString("trackingmap_driver_icon_url", "http://assets.example/markers/iconDriver.png");
                        bundle.putDouble("driver_latitude", 0.0);
                        bundle.putDouble("driver_longitude", 0.0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The wait screen built here always shows the cancel button.
            bundle.putBoolean("cancel_button", true);
        }
        createFragment(waitingFragment, bundle);
    }

    /**
     * Polls the booking status until the application's booking timeout runs out, with one check
     * per interval. An interval of 0 becomes 10 seconds, and a pending re-offer adds 20 seconds to
     * the timeout once. Example: a 60 second timeout with interval 0 gives 60000 ms in 10000 ms
     * ticks, or 80000 ms after a re-offer. Any earlier timer is cancelled first, so only one polls
     * at a time.
     */
    private void startTimer(final String bookingKey, int bookingTimer) {
        if (bookingTimer == 0) {
            bookingTimer = 10;
        }
        int timeout = application.getBookingTimeout();
        if (mIsReOfferService) {
            mIsReOfferService = false;
            timeout += 20;
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeout * 1000, bookingTimer * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                callCheckStatus(bookingKey);
            }

            // When the timeout ends with the booking still at status 1 or 11, the search counts as
            // failed: a status 11 row is rewritten as 7, the booking is cleared and the fail
            // dialog offers a return to the map. Other statuses are left alone.
            @Override
            public void onFinish() {
                // This last check is only requested; the test below uses the status the booking
                // already holds.
                callCheckStatus(bookingKey);
                if (application.getBooking().getStatus() == 1 || application.getBooking().getStatus() == 11) {
                    if (application.getBooking().getStatus() == 11) {
                        mBookingData.open();
                        mBookingData.updateStatus(application.getBooking().getIndex(), 7);
                        mBookingData.close();
                    }
                    cleanBooking();
                    String failMessage = getResources().getString(R.string.fail_message);
                    showFailDialog(failMessage);
                }
            }
        }.start();
        callCheckStatus(bookingKey);
    }

    /**
     * Packs the booking service name and the current booking's key into the bundle that the
     * controller's checkingStatus takes; nothing is sent while the controller has not been
     * created.
     */
    private void callCheckStatus(String bookingKey) {
        Bundle mBundle = new Bundle();
        mBundle.putString("s13", BookingService.SERVICE_NAME);
        mBundle.putString("s0", application.getBooking().getBookingKey());
        if (controller != null) {
            controller.checkingStatus(mBundle);
        }
    }

    /**
     * Replaces the content frame with the fragment, records it as current and pushes the change
     * onto the back stack. The up button is turned back on for every fragment except the finish
     * screen, for which showFinishFragment hides it. Arguments are set only from a non-empty
     * bundle, so an empty or null bundle keeps a reused fragment's earlier arguments.
     * commitAllowingStateLoss lets this run from broadcasts and timers after state has been saved.
     */
    private void createFragment(Fragment fragment, Bundle bundle) {
        if (!(fragment instanceof FinishFragment)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        supportInvalidateOptionsMenu();
        if (bundle != null && !bundle.isEmpty()) {
            fragment.setArguments(bundle);
        }
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.content_frame, fragment);
        this.currentFragment = fragment;
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the up button only while the back stack holds entries; below API level 11 nothing
     * changes.
     */
    @Override
    public void onBackStackChanged() {
// Enable Up button only  if there are entries in the back stack
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            boolean canback = getSupportFragmentManager().getBackStackEntryCount() > 0;
            if (canback) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // Back is handled per screen. Tutorials, connect and the drawer screens go to the map; the
        // history detail falls through to the default handling; the map and wait screens first
        // close their extra panel and otherwise ask to quit; the tracking map returns to the wait
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            supportInvalidateOptionsMenu();

            // Checks every attached fragment, not only the current one, so a tutorials or connect
            // screen anywhere in the manager sends back to the map.
            List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if ((fragment instanceof TutorialsFragment) || (fragment instanceof SolvovoConnectFragment)) {
                    createFragment(fragmentGPSMap, new Bundle());
                    return false;
                }
            }

            if (currentFragment instanceof HistoryDetailFragment) {
                // Leaving the history detail marks the empty fragment as current before the
                // default back handling takes over.
                currentFragment = fragmentEmpty;
                return super.onKeyDown(keyCode, event);
            } else if (currentFragment instanceof ProfileFragment
                    || currentFragment instanceof HistoryMasterFragment
                    || currentFragment instanceof EmptyFragment
                    || currentFragment instanceof CalculatorFragment
                    || currentFragment instanceof TarifarioFragment
                    || currentFragment instanceof ShareAppFragment
                    || currentFragment instanceof PromotionsFragment
                    || currentFragment instanceof PqrFragment
                    || currentFragment instanceof TutorialsFragment
                    || currentFragment instanceof PaymentMethodFragment) {
                createFragment(fragmentGPSMap, new Bundle());
                // Resets the drawer check and the title to the map item as well.
                mDrawerList.setItemChecked(0, true);
                setTitle(titlesArray[0]);
                return false;
            } else if (currentFragment instanceof GPSMapFragment) {
                // On the map, back first closes the extra options panel when it is open; only a
                // later press asks whether to quit.
                if (((GPSMapFragment) currentFragment).isMore()) {
                    ((GPSMapFragment) currentFragment).showMoreOptions();
                } else {
                    showAlertDialogQuit();
                }
            } else if (currentFragment instanceof WaitFragment) {
                // On the wait screen, an open chat is flipped back to the buttons before the quit
                // prompt is offered.
                if(((WaitFragment) currentFragment).isChatShowing){
                    ((WaitFragment) currentFragment).flipButtonsContainer();
                } else {
                    showAlertDialogQuit();
                }
            } else if (currentFragment instanceof TrackingMapFragment) {
                hideTrackingMap();
            } else {
                // Any other screen sends the whole task to the background and reports the key as
                // handled.
                moveTaskToBack(true);
                res = true;
            }
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * Copies driver, map, ETA, chat support and payment method from a status payload onto the
     * application's booking. Every key is read with a throwing getter before any setter runs, so a
     * payload missing any one of them leaves the booking unchanged. Unlike parseTaxiData, it
     * touches neither the booking table nor the driver store.
     */
    protected void updateBooking(JSONObject jsonRaw) {
        try {
            int paymentMethod = jsonRaw.getInt("payment_method");
            String driverName = jsonRaw.getString("driver_name");
            String driverPhone = jsonRaw.getString("driver_phone");
            String driverPicture = jsonRaw.getString("driver_picture_url");
            String driverPlates = jsonRaw.getString("plates");
            String mapURL = jsonRaw.getString("map");
            int eta = jsonRaw.getInt("eta");
            int supportChat = jsonRaw.getInt("supports_chat");
            double driverRating = jsonRaw.getDouble("rating");
            String driverCarColor = jsonRaw.getString("color");
            String driverCarBrand = jsonRaw.getString("brand");
            int ratingsNumber = jsonRaw.getInt("num_rating");
            DriverV2 data = new DriverV2(driverName, driverPicture, driverPlates, driverPhone);
            data.setDriverRating(driverRating);
            data.setDriverCarColor(driverCarColor);
            data.setDriverCarBrand(driverCarBrand);
            data.setRatingsNumber(ratingsNumber);
            application.getBooking().setDriver(data);
            application.getBooking().setMapURL(mapURL);
            application.getBooking().setEta(eta);
            application.getBooking().setSupportChat(supportChat);
            application.getBooking().setPaymentMethod(paymentMethod);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a driver-assigned payload into the wait screen's arguments, and also updates the
     * application's booking and the driver data in the booking row. The security code and booking
     * key are put before the try, so they stay even when the JSON lacks a field. A missing field
     * stops the rest: the arguments are filled only up to that point, and the booking and table
     * are left unchanged.
     */
    protected Bundle parseTaxiData(JSONObject jsonRaw) {
        Bundle bundle = new Bundle();
        String bookingKey = application.getBooking().getBookingKey();
        bundle.putString("security_code", application.getBooking().getCode());
        bundle.putString("booking_key", bookingKey);
        try {
            String driverName = jsonRaw.getString("driver_name");
            String driverPhone = jsonRaw.getString("driver_phone");
            // The driver phone is saved right away, before the later fields are read, so it is
            // stored even if a later key is missing; status 2 reads it back for the call option in
            // the difficulties alert.
            new DriverStore(getApplicationContext()).setPhoneNumber(driverPhone);
            String driverPicture = jsonRaw.getString("driver_picture_url");
            String driverPlates = jsonRaw.getString("plates");
            String mapURL = jsonRaw.getString("map");
            int eta = jsonRaw.getInt("eta");
            int paymentMethod = jsonRaw.getInt("payment_method");
            int supportChat = jsonRaw.getInt("supports_chat");
            double driverRating = jsonRaw.getDouble("rating");
            String driverCarColor = jsonRaw.getString("color");
            String driverCarBrand = jsonRaw.getString("brand");
            int ratingsNumber = jsonRaw.getInt("num_rating");
            // Icon URL keys come from WaitFragment.getUrlIconKey and fall back to the default
            // assets when the payload lacks them; the driver coordinates have no default, and a
            // missing one ends the parse.
            bundle = setIconUrl(bundle, jsonRaw, "user", "http://assets.example/markers/iconUser.png");
            bundle = setIconUrl(bundle, jsonRaw, "driver", "http://assets.example/markers/iconDriver.png");
            bundle.putDouble("driver_latitude", jsonRaw.getDouble("driver_latitude"));
            bundle.putDouble("driver_longitude", jsonRaw.getDouble("driver_longitude"));
            bundle.putString("driver_name", driverName);
            bundle.putDouble("rating", driverRating);
            bundle.putString("driver_phone", driverPhone);
            bundle.putString("plates", driverPlates);
            bundle.putString("driver_picture_url", driverPicture);
            bundle.putString("map", mapURL);
            bundle.putInt("eta", eta);
            bundle.putInt("supports_chat", supportChat);
            bundle.putInt("payment_method", paymentMethod);
            bundle.putDouble("rating", driverRating);
            bundle.putString("color", driverCarColor);
            bundle.putString("brand", driverCarBrand);
            bundle.putInt("num_rating", ratingsNumber);

            // The table index is read from the booking, and the row under that index gets the new
            // driver data.
            long index = application.getBooking().getIndex();
            DriverV2 data = new DriverV2(driverName, driverPicture, driverPlates, driverPhone);
            data.setDriverRating(driverRating);
            data.setDriverCarColor(driverCarColor);
            data.setDriverCarBrand(driverCarBrand);
            data.setRatingsNumber(ratingsNumber);
            application.getBooking().setDriver(data);
            application.getBooking().setMapURL(mapURL);
            application.getBooking().setEta(eta);
            application.getBooking().setSupportChat(supportChat);
            application.getBooking().setPaymentMethod(paymentMethod);
            mBookingData.open();
            mBookingData.updateDriver(index, data);
            mBookingData.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Copies the payload's value for the icon key of the given type, or the default when the
     * payload has no such key, and returns the same bundle so calls can be chained.
     */
    private Bundle setIconUrl(Bundle the_bundle, JSONObject jsonRaw, String type, String default_value) throws JSONException {
        String key = WaitFragment.getUrlIconKey(type);
        if (jsonRaw.has(key)) {
            the_bundle.putString(key, jsonRaw.getString(key));
        } else {
            the_bundle.putString(key, default_value);
        }
        return the_bundle;
    }

    /**
     * Does nothing while a CancelServiceDialog is among the manager's fragments, so an open
     * cancellation dialog is not replaced; otherwise shows the map under the first drawer title.
     */
    @Override
    public void goToMap() {
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof CancelServiceDialog) {
                return;
            }
        }
        mToolbarText.setText(titlesArray[0]);
        createFragment(fragmentGPSMap, new Bundle());
    }

    /**
     * This method is called from BroadcastReceiver to handle the connection response
     *
     * @param status         The booking status
     * @param jsonRaw        The booking data in Json format
     * @param message        The Push Notification message
     */
    private void checkStatus(int status, JSONObject jsonRaw, String message
    ) {
        // Applies one status update. It compares the status with the stored one to decide whether
        // it is new, writes the status and any ETA to the booking and the table, then acts by
        // status. Most alerts and sounds fire only on the first arrival of a status, so repeated
        // polls returning the same status stay quiet.
        Bundle bundle = new Bundle();
        int oldStatus = application.getBooking().getStatus();
        // A restored booking still holding status 10 is compared as if it were 4, so a repeated 10
        // counts as new and the finish flow runs for a booking reopened after a restart.
        if (fromOldBooking && oldStatus == 10) {
            oldStatus = 4;
        }
        // firstTime is true only when the status differs from the stored one, for example stored 2
        // and received 5.
        boolean firstTime = oldStatus != status;
        application.getBooking().setStatus(status);
        mBookingData.open();
        mBookingData.updateStatus(application.getBooking().getIndex(), status);
        try {
            // The ETA is taken when present; a malformed value is only printed, and the table is
            // closed afterwards either way.
            if (jsonRaw.has("eta")) {
                int eta = jsonRaw.getInt("eta");
                mBookingData.updateEta(application.getBooking().getIndex(), eta);
                application.getBooking().setEta(eta);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mBookingData.close();
        // Statuses 3 through 10 stop the polling timer; 1, 2 and 11 leave it running.
        if (status > 2 && status < 11 && timer != null) {
            timer.cancel();
        }
        switch (status) {
            case 2:
                /**
                 * Taxi on the way
                 * Notify user
                 * Sound alert
                 * Parse taxi data
                 */
                bundle = parseTaxiData(jsonRaw);
                try {
                    String driverPlates = application.getBooking().getDriver().getPlates();
                    // The taxi data parsed just above becomes the wait screen's arguments after
                    // the switch. With plates known, the first status 2 plays the message sound,
                    // and repeats show the payload's last_message, when present, in the
                    // difficulties alert with the stored driver phone. A notification with the
                    // plates follows in both cases.
                    if (driverPlates != null) {
                        if (firstTime) {
                            playNewMessageSound();
                        } else {
                            try {
                                if (jsonRaw.has("last_message")) {
                                    message = jsonRaw.getString("last_message");
                                    String phoneNumber = new DriverStore(getApplicationContext()).getPhoneNumber();
                                    showTaxiDifficultiesAlert(message, phoneNumber);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        String msg = getResources().getString(R.string.accepted_booking);
                        String messagePlates = String.format(msg, driverPlates);
                        notifyUser(messagePlates);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 3:
                /**
                 * Canceled request
                 * Back to map, reset booking status, remove old booking, handle broadcast service
                 */
                if (waitingFragment != null) {
                    waitingFragment.finishChat();
                }
                if (timer != null) {
                    timer.cancel();
                }
                stopBookingService();
                // The cancellation text falls back to the payload's last_message when the
                // broadcast carried none.
                if (TextUtils.isEmpty(message)) {
                    try {
                        message = jsonRaw.getString("last_message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showAlertBookingCanceled(message);
                cleanBooking();
                break;
            case 4:
                /**
                 * Stop booking service, so we don't listen state anymore
                 */
                if (waitingFragment != null) {
                    waitingFragment.finishChat();
                    waitingFragment.showShareInfoFragment();
                }
                // Status 4 ends chat, calls showShareInfoFragment and stops the background
                // service. The first time, when no message came with it, the new message sound
                // plays and the security code text with the passenger's name is shown.
                if (firstTime) {
                    if (TextUtils.isEmpty(message)) {
                        String str = getResources().getString(R.string.security_code_status);
                        String name = store.getName();
                        playNewMessageSound();
                        message = String.format(str, name);
                    }
                    showAlertDialog(message);
                }
                stopBookingService();
                // Turns the rating alert back on; checkUnratedService reads it to decide whether
                // to prompt before opening the rating screen.
                PrefsManager.enableRatingAlertMessage(true);
                break;
            case 5:
                /**
                 * Taxi arrived
                 * Notify user
                 * Sound alert
                 */
                if (firstTime) {
                    // On the first arrival the sound plays; after a re-offer, the new driver's
                    // details replace the plain arrival message and the re-offer flag is cleared
                    // here.
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.arrival_message);
                    }
                    playNewMessageSound();
                    if(mServiceWasReOffered){
                        mServiceWasReOffered = false;
                        AlertDialogManager.showNewDriverInformation(this, application.getBooking());
                    } else {
                        showAlertDialog(message);
                    }
                }
                break;
            case 6:
            case 7:
                /**
                 * Fail request
                 * Back to map, reset booking status, remove old booking, handle broadcast service
                 */
                if (timer != null) {
                    timer.cancel();
                }
                // Statuses 6 and 7 are both handled as a failed request: polling and the service
                // stop, the booking is cleared, and a dialog offers a return to the map.
                stopBookingService();
                cleanBooking();
                String failMessage = getResources().getString(R.string.fail_message);
                showFailDialog(failMessage);
                break;
            case 8:
                /**
                 * Canceled request
                 * Back to map, reset booking status, remove old booking, handle broadcast service
                 */
                if (waitingFragment != null) {
                    waitingFragment.finishChat();
                }
                if (timer != null) {
                    timer.cancel();
                }
                // Status 8 stops chat, polling and the service, clears the booking and goes to the
                // map without a dialog.
                stopBookingService();
                cleanBooking();
                goToMap();
                break;
            //Service finished
            case 10:
                // Status 10 acts only when it is new, the finish screen is not already shown and
                // the booking has a table index. An unrated booking (rating 0) opens the finish
                // screen and is kept for rating; a rated one has its rating written, is cleared
                // and returns to the map.
                if (timer != null) {
                    timer.cancel();
                }
                if (firstTime && !(currentFragment instanceof FinishFragment)) {
                    if (application.getBooking().getIndex() != 0) {
                        fromOldBooking = false;
                        if (application.getBooking().getRating() == 0) {
                            showFinishFragment(application.getBooking(), false);
                            stopBookingService();
                        } else {
                            updateRating(application.getBooking().getIndex(), application.getBooking().getRating());
                            stopBookingService();
                            cleanBooking();
                            goToMap();
                        }
                    }
                }
                break;

        }

        // Statuses 2 and 5 keep the background service running for the current key and, unless the
        // wait or tracking screen is already shown, build a new wait screen. For status 5 the
        // arguments do not come from parseTaxiData, so they are rebuilt from the current booking
        // or, when that writes nothing, from the stored row.
        if (status == 2 || status == 5) {
            startBookingService(currentBookingKey);
            if (!(currentFragment instanceof WaitFragment) && !(currentFragment instanceof TrackingMapFragment)) {
                waitingFragment = new WaitFragment();
                mToolbarText.setText(getResources().getString(R.string.wait_title));
                String mapUrl = application.getBooking().getMapURL();
                if (!TextUtils.isEmpty(mapUrl)) {
                    if (mapUrl.lastIndexOf("&") != -1) {
                        mapUrl = mapUrl.substring(0, mapUrl.indexOf("&"));
                    }
                }

                trackingMapFragment = new TrackingMapFragment();
                Bundle bundleMap = new Bundle();
                bundleMap.putString("map", mapUrl);
                trackingMapFragment.setArguments(bundleMap);

                if (bundle.isEmpty()) {
                    bundle = new Bundle();
                    try {
                        bundle.putString("security_code", application.getBooking().getCode());
                        bundle.putString("booking_key", application.getBooking().getBookingKey());
                        bundle.putString("driver_name", application.getBooking().getDriver().getDriverName());
                        bundle.putString("driver_phone", application.getBooking().getDriver().getDriverPhone());
                        bundle.putString("plates", application.getBooking().getDriver().getPlates());
                        bundle.putString("driver_picture_url", application.getBooking().getDriver().getDriverPicture());
                        bundle.putString("map", mapUrl);
                        bundle.putInt("eta", application.getBooking().getEta());
                        bundle.putString("trackingmap_user_icon_url", "http://assets.example/markers/iconUser.png");
                        bundle.putString("trackingmap_driver_icon_url", "http://assets.example/markers/iconDriver.png");
                        bundle.putDouble("driver_latitude", 0.0);
                        bundle.putDouble("driver_longitude", 0.0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bundle.isEmpty()) {
                        try {
                            BookingV2 booking = mBookingData.getItem(store.getBookingId());
                            mBookingData.close();
                            if (booking.getBookingKey() != null) {
                                bundle.putString("security_code", booking.getCode());
                                bundle.putString("booking_key", booking.getBookingKey());
                                bundle.putString("driver_name", booking.getDriver().getDriverName());
                                bundle.putString("driver_phone", booking.getDriver().getDriverPhone());
                                bundle.putString("plates", booking.getDriver().getPlates());
                                bundle.putString("driver_picture_url", booking.getDriver().getDriverPicture());
                                bundle.putString("map", mapUrl);
                                bundle.putInt("eta", booking.getEta());
                                bundle.putString("trackingmap_user_icon_url", "http://assets.example/markers/iconUser.png");
                                bundle.putString("trackingmap_driver_icon_url", "http://assets.example/markers/iconDriver.png");
                                bundle.putDouble("driver_latitude", 0.0);
                                bundle.putDouble("driver_longitude", 0.0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Within statuses 2 and 5 this is false for 2 and true for 5.
                    bundle.putBoolean("cancel_button", status >= 4);
                }

                //Tappsista Superstar
                if(jsonRaw.has("driver_profile")) {
                    // Sets tappsista_superstar when the payload's driver_profile holds that array
                    // with the string si as its first element; any JSON error just leaves the flag
                    // out.
                    try {
                        JSONObject driverProfile = jsonRaw.getJSONObject("driver_profile");
                        if(driverProfile.has("tappsista_superstar")) {
                            JSONArray array = driverProfile.getJSONArray("tappsista_superstar");
                            if ("si".equals(array.get(0))) {
                                bundle.putBoolean("tappsista_superstar", true);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // The fragment change is skipped once the activity is finishing.
                if (!isFinishing()) {
                    createFragment(waitingFragment, bundle);
                }
            }
        }

        // Status 11 notifies the passenger and sets both re-offer flags. Unless the re-offer
        // screen is already shown, it ends chat, stops polling and the service, forgets the driver
        // phone, shows the re-offer screen and restarts the timer, which adds 20 seconds this
        // time. Any other status clears the pending timeout extension.
        if(status == 11){
            AppNotificationManager.showDefaultNotification(this, getString(R.string.we_are_looking_for_another_solvovo_for_you));
            mIsReOfferService = true;
            mServiceWasReOffered = true;

            if((currentFragment instanceof ReOfferFragment)){
                return;
            }

            if (waitingFragment != null) {
                waitingFragment.finishChat();
            }
            if (timer != null) {
                timer.cancel();
            }
            stopBookingService();


            new DriverStore(getApplicationContext()).removePhoneNumber();
            ReOfferFragment offerFragment = new ReOfferFragment();
            Bundle bundleRO = new Bundle();
            bundleRO.putString("booking_key", currentBookingKey);
            createFragment(offerFragment, bundleRO);
            startTimer(currentBookingKey, application.getBooking().getTimer());
        } else {
            mIsReOfferService = false;
        }
    }

    /**
     * Blocking alert for a problem reported during the trip; its neutral button calls the driver
     * through onCallDriver with the phone saved by parseTaxiData.
     */
    private void showTaxiDifficultiesAlert(String message, final String phoneNumber) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_problem);
        builder.setMessage(message);
        builder.setNegativeButton(R.string.ok_button_label, null);
        builder.setNeutralButton(R.string.wait_call, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                MainActivity.this.onCallDriver(phoneNumber);
                d.dismiss();
            }
        });
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Play the new message sound, once it has been loaded.
     */
    public void playNewMessageSound() {
        float volume = 1.0f; // whatever in the range = 0.0 to 1.0
        // play sound with same right and left volume, with a priority of 1,
        // zero repeats (i.e play once), and a playback rate of 1f
        if (soundLoaded) {
            // Requests made before loading has finished are dropped, not queued.
            this.soundPool.play(soundID, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Play the default notification sound and vibrate
     */
    public void playDefaultNotificationSound() {
        // Uses the default notification ringtone loaded in onCreate.
        ringtone.play();

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 1000 milliseconds
        v.vibrate(1000);
    }

    /**
     * BroadcastReceiver for booking status updates
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            int resultCode = intent.getIntExtra("result_code", 0);
            // result_code 1 carries a status update: m2 is the status, m1 an optional message, m3
            // the JSON payload and key the booking key. result_code 3 reports a connection error.
            // Other codes, including a missing one read as 0, are ignored.
            switch (resultCode) {
                case 1:
                    int bookingStatus = intent.getIntExtra("m2", 0);
                    String msg = "";
                    if (intent.hasExtra("m1")) {
                        msg = intent.getStringExtra("m1");
                    }
                    String bookingKey = "";
                    if (intent.hasExtra("key")) {
                        bookingKey = intent.getStringExtra("key");
                    }
                    // The update is applied when either key is empty or both match, so updates for
                    // another booking are dropped while one is being followed. updateBooking runs
                    // first so checkStatus works on the refreshed booking; a payload that fails to
                    // parse skips both.
                    if (TextUtils.isEmpty(currentBookingKey) || TextUtils.isEmpty(bookingKey) || (currentBookingKey.equals(bookingKey))) {
                        try {
                            JSONObject jsonRaw = new JSONObject(intent.getStringExtra("m3"));
                            updateBooking(jsonRaw);
                            checkStatus(bookingStatus, jsonRaw, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 3:
                    String connString = MainActivity.this.getResources().getString(R.string.connectionerror);
                    int statusCode = intent.getIntExtra("error_code", 0);
                    // A non-zero error_code is appended in parentheses; for example 503 gives the
                    // connection error text followed by (503).
                    if (statusCode != 0) {
                        connString = connString + " (";
                        connString = connString + String.valueOf(statusCode);
                        connString = connString + ")";
                    }
                    Toast.makeText(getApplicationContext(), connString, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Starts the background booking service for the given key; stopBookingService stops it by
     * class, whatever key it was started with.
     */
    private void startBookingService(String bookingKey) {
        Intent service = new Intent(MainActivity.this, BookingService.class);
        service.putExtra("key", bookingKey);
        startService(service);
    }

    private void stopBookingService() {
        Intent service = new Intent(MainActivity.this, BookingService.class);
        stopService(service);
    }

    /**
     * Non-cancelable message dialog closed only by its button; it is a local variable and does not
     * replace the shared dialog field.
     */
    @Override
    public void onCityNotSupportedDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks the user to rate the app. Rate tries the store app's market URI and falls back to the
     * web store page when starting it throws, then records appVersionNumber so onRatingFinish
     * stops asking for that version. Later only closes the dialog; dislike opens the suggestions
     * screen.
     */
    protected void showRateAlertApplication(final int appVersionNumber) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.rate_app_dialog);
        dialog.setTitle(R.string.rate_app);
        dialog.findViewById(R.id.btn_rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                final String marketUrl = "market://details?id=%1$s&reviewId=0";
                final String playStoreUrl = "http://play.google.com/store/apps/details?id=%1$s&reviewId=0";
                String packageName = MainActivity.this.getApplicationContext().getPackageName();
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(marketUrl, packageName)));
                    MainActivity.this.startActivity(in);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(playStoreUrl, packageName)));
                    MainActivity.this.startActivity(intent);
                }
                PrefsManager.setRatedAppVersion(appVersionNumber);
            }
        });
        dialog.findViewById(R.id.btn_rate_app_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_dislike_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                MainActivity.this.createFragment(fragmentPqr, bundle);
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Lists each entry's company_name as a label and its phone_number on a button that places a
     * call to that number and closes the dialog; a failed call start is printed and the dialog
     * still closes.
     */
    @Override
    public void onCityPhoneNumberDialog(ArrayList<HashMap<String, String>> list) {
        final Dialog cityDialog = new Dialog(this);
        cityDialog.setTitle(R.string.no_city_supported_title);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textview = new TextView(this);
        textview.setText(R.string.no_city_supported);
        layout.addView(textview);
        for (int i = 0; i < list.size(); i++) {
            final HashMap<String, String> map = list.get(i);
            TextView child = new TextView(this);
            child.setText(map.get("company_name"));
            layout.addView(child);
            Button button = new Button(this);
            button.setText(map.get("phone_number"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    try {
                        callIntent.setData(Uri.parse("tel:" + map.get("phone_number")));
                        MainActivity.this.startActivity(callIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    cityDialog.dismiss();
                }
            });
            layout.addView(button);
            cityDialog.setCancelable(false);
            cityDialog.setContentView(layout);
            cityDialog.show();
        }
    }

    @Override
    public void onRatingComment(BookingV2 booking) {
        // Opens the finish screen only for a booking whose rating is 0 or below; a null or rated
        // booking is ignored.
        if (booking != null) {
            if (booking.getRating() <= 0) {
                showFinishFragment(booking, false);
            }
        }
    }

    /**
     * Writes the rating to the booking row, opening and closing the table around it.
     */
    protected void updateRating(long index, int rating) {
        mBookingData.open();
        mBookingData.updateRating(index, rating);
        mBookingData.close();
    }

    /**
     * Finishing a rating clears the unrated booking, the notification with id 8745 and the current
     * booking, stores the rating, may ask to rate the app and returns to the map.
     */
    @Override
    public void onRatingFinish(long index, int rating) {
        mURatedService = null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppNotificationManager.clearNotification(this, 8745);
        updateRating(index, rating);
        cleanBooking();
        // Minor digit of the app version name
        int appVersionVectorReference = Integer.parseInt(String.valueOf("2.6.2".charAt(2)));
        // Example: character 2 of 2.6.2 is 6, so a 5-star rating asks to rate the app until
        // PrefsManager holds a rated version of 6 or more.
        if (rating == 5 && appVersionVectorReference > PrefsManager.getRatedAppVersion()) {
            showRateAlertApplication(appVersionVectorReference);
        }
        goToMap();
    }

    /**
     * Dismissing the comment stores -1 as the rating; the test for 0 or below in onRatingComment
     * still treats that as unrated.
     */
    @Override
    public void onCancelComment(long index) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updateRating(index, -1);
        cleanBooking();
        goToMap();
    }

    private void notifyUser(String message) {
        AppNotificationManager.showDefaultNotification(this, message);
    }

    /**
     * Like createFragment, but with slide animations and a plain commit, which throws if called
     * after the activity has saved its state; the menu is invalidated after the switch so the
     * hide-tracking item disappears.
     */
    private void backWaitFragment(Fragment fragment) {
        // Replace whatever is in the fragment_container view with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.replace(R.id.content_frame, fragment);
        this.currentFragment = fragment;
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
        supportInvalidateOptionsMenu();
    }

    /**
     * Callback for a cancellation completed elsewhere; unlike bookingCanceled it writes no status
     * to the table.
     */
    @Override
    public void onBookingCanceled() {
        cleanBooking();
        setTitle(titlesArray[0]);
        goToMap();
    }

    /**
     * Forgets the active booking everywhere this class keeps it: the followed key, the
     * application's booking, the saved id read by onCreate and the driver phone. It stops neither
     * the timer nor the service; callers that need that do it themselves.
     */
    private void cleanBooking() {
        currentBookingKey = null;
        application.removeBooking();
        store.removeBookingId();
        new DriverStore(getApplicationContext()).removePhoneNumber();
    }

    /**
     * A valid coupon returns to the map first, then shows the message in a neutral dialog.
     */
    @Override
    public void onValidCouponAlert(String message) {
        this.goToMap();
        showNeutralDialog(getResources().getString(R.string.solvovo_message), message);
    }

    /**
     * Standalone dialog for an invalid code; it leaves the shared dialog field alone.
     */
    @Override
    public void onCouponAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.invalid_credit_code);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Expects the map to be current, since the cast fails for any other screen. The map's options
     * panel is closed before the card activity starts with request code 444, which
     * onActivityResult matches.
     */
    @Override
    public void showCreditCardScanner() {
        if (((GPSMapFragment) currentFragment).isMore()) {
            ((GPSMapFragment) currentFragment).showMoreOptions();
        }
        Intent intent = new Intent(this, NewCardActivity.class);
        startActivityForResult(intent, 444);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 444 result with an add_card extra shows that extra's text.
        if (resultCode == RESULT_OK && requestCode == 444) {
            if (data.hasExtra("add_card")) {
                showNeutralDialog(getResources().getString(R.string.solvovo_message), data.getExtras().getString("add_card"));
            }
        }
    }

    /**
     * ACTION_CALL is tried only when the device reports telephony; otherwise an alert says
     * telephony was not detected.
     */
    @Override
    public void onCallDriver(String phoneNumber) {
        boolean isPhoneEnabled = getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_TELEPHONY);
        if (isPhoneEnabled) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);
        } else {
            showAlertDialog(R.string.telephony_not_detected);
        }
    }

    /**
     * Blocking alert titled with the app name; it replaces any alert held in the shared field.
     */
    protected void showAlertDialog(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.ok_button_label, null);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same alert, with the message taken from a string resource id.
     */
    protected void showAlertDialog(int id) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage(id);
        builder.setNeutralButton(R.string.ok_button_label, null);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Retry dismisses the dialog and goes to the map. Nothing is shown once the activity is
     * finishing, which matters because the timer can call this late.
     */
    protected void showFailDialog(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!this.isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.fail_message_title);
            alertDialogBuilder
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(R.string.fail_message_retry,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    goToMap();
                                }
                            });
            dialog = alertDialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * Canceled-booking alert whose button dismisses it and goes to the map.
     */
    public void showAlertBookingCanceled(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_title_problem);
        builder.setMessage(message);
        builder.setNeutralButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                goToMap();
            }
        });
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Returns from tracking to the wait screen, creating a WaitFragment only when none exists;
     * such a new one has no arguments.
     */
    protected void hideTrackingMap() {
        if (waitingFragment == null) {
            waitingFragment = new WaitFragment();
        }
        backWaitFragment(waitingFragment);
    }

    @Override
    public void onShowInternetSettingsDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder.setTitle(this.getResources().getString(R.string.map_internet_disabled));
        alertDialogBuilder
                .setMessage(this.getResources().getString(R.string.map_internet_text))
                .setCancelable(true)
                .setNeutralButton(this.getResources().getString(R.string.ok_button_label),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Offers to open the location settings; it replaces the shared dialog field without dismissing
     * a dialog already showing.
     */
    @Override
    public void onShowGPSSettingsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder.setTitle(this.getResources().getString(R.string.map_gps_disabled));
        alertDialogBuilder
                .setMessage(this.getResources().getString(R.string.map_gps_text))
                .setCancelable(true)
                .setPositiveButton(this.getResources().getString(R.string.action_settings),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                MainActivity.this.startActivity(intent);
                            }
                        })
                .setNegativeButton(this.getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onShowGPSBadSignalDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(this.getResources().getString(R.string.map_gps_bad_signal));
        alertDialogBuilder
                .setMessage(this.getResources().getString(R.string.map_gps_bad_text))
                .setCancelable(true)
                .setNeutralButton(this.getResources().getString(R.string.ok_button_label),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Close cancels the dialog and finishes the activity; cancel only closes the dialog.
     */
    protected void showAlertDialogQuit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder.setTitle(R.string.map_close_app);
        alertDialogBuilder
                .setMessage(this.getResources().getString(R.string.map_close_text))
                .setCancelable(true)
                .setPositiveButton(this.getResources().getString(R.string.close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                MainActivity.this.finish();
                            }
                        })
                .setNegativeButton(this.getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Queries every activity that accepts plain-text ACTION_SEND and sorts them into the two share
     * lists by package prefix, labelling each with the shareservice text plus the app label. A
     * package matching several prefixes is added once per match. Exact package names set the
     * presence flags and remember the activity class for direct sharing; with several matching
     * activities in one package, the last one listed wins.
     */
    private void checkSharingServices() {
        String[] twitterApps = Utilities.getTwitterApps();
        String[] chatApps = Utilities.getChatApps();

        PackageManager packageManager = getApplicationContext().getPackageManager();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        List<ResolveInfo> activities = packageManager.queryIntentActivities(sharingIntent, PackageManager.MATCH_DEFAULT_ONLY);
        chatAppsIntentList = new ArrayList<>();
        twitterAppsIntentList = new ArrayList<>();

        for (ResolveInfo launchable : activities) {
            ActivityInfo activity = launchable.activityInfo;

            String pname = activity.packageName;
            String appname = " " + activity.applicationInfo.loadLabel(packageManager).toString();

            for (String value : twitterApps) {
                if (pname.startsWith(value)) {
                    twitterAppsIntentList.add(new LabeledIntent(pname, getResources().getString(R.string.shareservice) + appname, activity.icon));
                }
            }

            for (String value : chatApps) {
                if (pname.startsWith(value)) {
                    chatAppsIntentList.add(new LabeledIntent(pname, getResources().getString(R.string.shareservice) + appname, activity.icon));
                }
            }

            if ("com.facebook.katana".equals(pname)) {
                haveFacebookApp = true;
                fbActivityName = activity.name;
            }
            if ("com.whatsapp".equals(pname)) {
                haveWhatsApp = true;
            }
            if ("com.twitter.android".equals(pname)) {
                haveTwitterApp = true;
                twitterAppName = activity.name;
            }
        }
    }

    /**
     * Chooser for plain text whose initial intents are the chat-app targets, added to the
     * chooser's usual targets.
     */
    private Intent createShareIntent(String shareTweet) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        LabeledIntent[] extraIntents = chatAppsIntentList
                .toArray(new LabeledIntent[chatAppsIntentList.size()]);
        // Add all the rest options in the chooser
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        intent.putExtra(Intent.EXTRA_TEXT, shareTweet);
        // Create a chooser for the final intent
        return Intent.createChooser(intent, "Share");
    }

    /**
     * Same chooser, seeded with the targets matched by the Twitter prefixes instead.
     */
    private Intent createTwitterShareIntent(String shareTweet) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        LabeledIntent[] extraIntents = twitterAppsIntentList
                .toArray(new LabeledIntent[twitterAppsIntentList.size()]);
        // Add all the rest options in the chooser
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        intent.putExtra(Intent.EXTRA_TEXT, shareTweet);
        // Create a chooser for the final intent
        return Intent.createChooser(intent, "Share");
    }

    /**
     * From KitKat on, the chooser is started as built; on older versions it is wrapped in a second
     * chooser with the app's share title.
     */
    protected void showOpenChooserMenu(String shareTweet) {
        Intent sharingIntent = createShareIntent(shareTweet);
        String title = getResources().getString(R.string.sharetappsi);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            startActivity(sharingIntent);
        } else {
            startActivity(Intent.createChooser(sharingIntent, title));
        }
    }

    /**
     * The message/rfc822 type narrows the chooser to mail apps; when none can take it, a toast
     * says no mail client exists.
     */
    @Override
    public void onSharingEmailMessage(String subject, String body) {
        final Intent in = new Intent(android.content.Intent.ACTION_SEND);
        in.setType("message/rfc822");
        in.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        in.putExtra(android.content.Intent.EXTRA_TEXT, body);
        try {
            startActivity(Intent.createChooser(in, getResources().getString(R.string.send_mail)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.noemailclient), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called when the user selects a booking in the ListView.
     */
    private void showHistoryFragment(int status, BookingV2 booking) {
        // Create fragment and give it an argument specifying the article it should show
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace the existing Fragment with the new Fragment.
        HistoryDetailFragment newFragment = new HistoryDetailFragment();
        // The detail gets the booking key, status, address, driver data and rating as arguments;
        // it is committed with a plain commit and added to the back stack.
        Bundle args = new Bundle();
        args.putString("booking_key", booking.getBookingKey());
        args.putInt("status", status);
        args.putParcelable("booking_address", booking.getAddressV2());
        args.putString("plates", booking.getDriver().getPlates());
        args.putString("driver", booking.getDriver().getDriverName());
        args.putString("driver_photo", booking.getDriver().getDriverPicture());
        args.putString("phone", booking.getDriver().getDriverPhone());
        args.putInt("rating", booking.getRating());
        newFragment.setArguments(args);
        transaction.replace(R.id.content_frame, newFragment);
        this.currentFragment = newFragment;
        transaction.addToBackStack(null);
        // Commit the transaction
        transaction.commit();
    }

    /**
     * Opens the rating screen for a booking with its driver, car, address, key and table index;
     * skip mode is true for bookings found by checkUnratedService. The up button is hidden, and
     * createFragment leaves it hidden for this fragment type.
     */
    private void showFinishFragment(BookingV2 booking, boolean skipModeEnabled) {
        Bundle bundle = new Bundle();
        bundle.putString("driver_picture_url", booking.getDriver().getDriverPicture());
        bundle.putString("driver_name", booking.getDriver().getDriverName());
        bundle.putString("plates", booking.getDriver().getPlates());
        bundle.putString("driver_car", booking.getDriver().getDriverCar());
        bundle.putString("driver_car_color", booking.getDriver().getDriverCarColor());
        bundle.putString("add", booking.getAddressV2().getAddress());
        bundle.putString("booking_key", booking.getBookingKey());
        bundle.putLong("position", booking.getIndex());
        bundle.putBoolean("skip_mode", skipModeEnabled);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        createFragment(new FinishFragment(), bundle);
    }

    /**
     * Shares text by channel name. twitter prefers the exact app's activity, then the prefix
     * targets, then the web page in WebActivity; facebook and whatsapp need their exact package or
     * show a toast; mail and sms reuse the mail and generic chooser paths. Other names do nothing.
     */
    @Override
    public void onSharingApp(String type, String shareTweet) {
        String title = getResources().getString(R.string.sharetappsi);
        String noInstalledApp = getResources().getString(R.string.no_installed_app);
        Log.e(TAG, "MeNSaJe: " + shareTweet);
        switch (type) {
            case "twitter":

                if (haveTwitterApp) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setComponent(new ComponentName("com.twitter.android", twitterAppName));
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareTweet);
                    startActivity(Intent.createChooser(sharingIntent, title));
                } else if (twitterAppsIntentList.size() != 0) {
                    Intent sharingIntent = createTwitterShareIntent(shareTweet);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        startActivity(sharingIntent);
                    } else {
                        startActivity(Intent.createChooser(sharingIntent, title));
                    }
                } else {
                    Intent in = new Intent(this, WebActivity.class);
                    in.putExtra("URL", ("http://twitter.com/home?status=" + shareTweet));
                    startActivity(in);
                }
                break;

            case "facebook":
                if (haveFacebookApp) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.facebook.katana", fbActivityName));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            "Desde la app, su taxi seguro");
                    intent.putExtra(Intent.EXTRA_TEXT, shareTweet);
                    intent.setPackage("com.facebook.katana");
                    startActivity(Intent.createChooser(intent, title));
                } else {
                    Toast.makeText(this, String.format(noInstalledApp, "Facebook"), Toast.LENGTH_LONG).show();
                }
                break;

            case "whatsapp":
                if (haveWhatsApp) {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_TEXT, shareTweet);
                    i.setPackage("com.whatsapp");

                    try {
                        startActivity(Intent.createChooser(i, getResources().getString(R.string.send_mail)));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(this, String.format(noInstalledApp, "Whatsapp"), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, String.format(noInstalledApp, "Whatsapp"), Toast.LENGTH_LONG).show();
                }
                break;

            case "mail":
                String mailSubject = getResources().getString(R.string.mailmessageshareappsubject);
                this.onSharingEmailMessage(mailSubject, shareTweet);
                break;

            case "sms":
                this.showOpenChooserMenu(shareTweet);
                break;
        }
    }

    @Override
    public void onAlertShareOthers(String shareTweetMessage) {
        final Bundle bundle = new Bundle();
        bundle.putString("view_title", getString(R.string.social));

        DialogFragment newFragment = new ShareInfoDialog();
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "ShareInfoFragmentDialog");
    }

    /**
     * Error codes 10, 11 and 12 each pick their own voucher message; any other code shows the
     * title with an empty message.
     */
    @Override
    public void onVoucherRestriction(int errorCode) {
        String dialogTitle = getResources().getString(R.string.voucher_error_title);
        String dialogMessage = "";
        if (errorCode == 10) {
            dialogMessage = getResources().getString(R.string.voucher_error_cash);
        } else if (errorCode == 11) {
            dialogMessage = getResources().getString(R.string.voucher_error_used);
        } else if (errorCode == 12) {
            dialogMessage = getResources().getString(R.string.voucher_error_days);
        }
        this.showNeutralDialog(dialogTitle, dialogMessage);
    }

    /**
     * Non-cancelable one-button dialog that is not stored in the shared field, so it stays when
     * another alert replaces that one.
     */
    public void showNeutralDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(getResources().getString(R.string.ok_button_label),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Splits the message at its first http: the text before it is shown and the rest is opened in
     * WebActivity. A message containing !http gets a single accept button; one with only http gets
     * accept and cancel. For Promo !http… the shown text is Promo ! and the URL starts at http.
     */
    public void showWebpageDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        if (message.contains("!http")) {
            final String clean = message.substring(message.indexOf("http"));
            String showmsg = message.substring(0, message.indexOf("http"));
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder
                    .setMessage(showmsg)
                    .setCancelable(false)
                    .setNeutralButton(this.getString(R.string.accept),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getApplication(), WebActivity.class);
                                    intent.putExtra("URL", clean);
                                    startActivity(intent);
                                }
                            });
        } else if (message.contains("http")) {
            final String clean = message.substring(message.indexOf("http"));
            String showmsg = message.substring(0, message.indexOf("http"));
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder
                    .setMessage(showmsg)
                    .setCancelable(false)
                    .setPositiveButton(this.getString(R.string.accept),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getApplication(), WebActivity.class);
                                    intent.putExtra("URL", clean);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton(this.getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * Posts to the UI thread so callers on other threads can use it; waitingFragment must exist
     * when the runnable runs.
     */
    public void openChatWithUser(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitingFragment.notifyNewChatMessage(message);
            }
        });
    }

    /**
     * Unlike openChatWithUser, this and animateDriver call the wait screen directly without
     * switching threads, and a wait screen must exist.
     */
    public void updateChatMessages(){
        waitingFragment.updateChatMessages();
    }

    public void animateDriver(LatLng driverLocation) {
        waitingFragment.updateDriverLocation(driverLocation);
    }

    /**
     * BOOKING EXTRA FEATURES
     */
    @Override
    public void onChatButtonClicked() {
        // The chat and map buttons both call the same toggle on the wait screen.
        waitingFragment.showChatFragmentButton();
    }

    @Override
    public void onMapButtonClicked() {
        waitingFragment.showChatFragmentButton();
    }

    @Override
    public void onMapCallDriverSelected() {
        // Both call options dial the phone of the current booking's driver.
        this.onCallDriver(application.getBooking().getDriver().getDriverPhone());
    }

    @Override
    public void onCallDriverSelected() {
        this.onCallDriver(application.getBooking().getDriver().getDriverPhone());
    }

    @Override
    public void onCriteriaSelected() {
        // Shows the criteria list dialog on the UI thread; any exception while showing it is only
        // logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final FragmentManager fm = getSupportFragmentManager();
                    CriteriaFragment.newInstance().show(fm, "fragment_criteria_list");
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    public void onPaymentSelected() {
        // Shows the payments list dialog the same way, on the UI thread with exceptions logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final FragmentManager fm = getSupportFragmentManager();
                    PaymentsFragment.newInstance().show(fm, "fragment_payments_list");
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    public void onAcceptCriteria() {
        // Turns the map's criteria view on if any special service is selected and off if none is;
        // a null list changes nothing.
        if (application.getBooking().getSpecialServices() != null) {
            for (Criteria c : application.getBooking().getSpecialServices()) {
                if (c.isSelected()) {
                    fragmentGPSMap.turnOnCriteriaView();
                    return;
                }
            }
            fragmentGPSMap.turnOffCriteriaView();
        }
    }

    /**
     * PAYMENT DIALOG METHODS
     * */
    @Override
    public void onPaymentClicked(int position) {
        // Payment choices are forwarded to the map fragment, and discarding the dialog falls back
        // to cash.
        fragmentGPSMap.selectPaymentMethod(position);
    }

    @Override
    public void onPaymentDiscarded() {
        fragmentGPSMap.selectCashPaymentMethod();
    }

    @Override
    public void showDaviplataRegister() {
        // Expects the map to be current, like showCreditCardScanner: its options panel is closed
        // before the registration activity starts.
        if (((GPSMapFragment) currentFragment).isMore()) {
            ((GPSMapFragment) currentFragment).showMoreOptions();
        }
        Intent intent = new Intent(this, DaviplataActivity.class);
        startActivity(intent);
    }

    /**
     * Handles push broadcasts that carry a message_body. push_type 2 shows the text in a neutral
     * dialog and 3 as a webpage dialog; anything else leads to a status check. The followed key is
     * first taken from the application's booking when it is empty.
     */
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("message_body")) {
                if (application.haveBooking() && TextUtils.isEmpty(currentBookingKey)) {
                    currentBookingKey = application.getBooking().getBookingKey();
                }
                String message = intent.getStringExtra("message_body");
                if(intent.hasExtra("push_type") &&
                        intent.getStringExtra("push_type").equals("2")){
                    showNeutralDialog(MainActivity.this.getResources().getString(R.string.solvovo_message), message);

                } else if(intent.hasExtra("push_type") &&
                        intent.getStringExtra("push_type").equals("3")){

                    showWebpageDialog(MainActivity.this.getResources().getString(R.string.solvovo_message), message);

                } else {

                    // A message containing terminado or finished with no key looks up today's last
                    // booking to follow; if there is none, the server is asked for an unrated
                    // booking instead.
                    if ((message.contains("terminado") || message.contains("finished")) && currentBookingKey == null) {
                        BookingV2 booking = mBookingData.getLastItemToday();
                        if (booking != null) {
                            currentBookingKey = booking.getBookingKey();
                        } else {
                            checkUnratedService();
                        }
                    }
                    // The status check goes through the controller with the same bundle keys
                    // callCheckStatus uses, but carries currentBookingKey instead of the
                    // application's booking key.
                    if (currentBookingKey != null && controller != null) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("s13", BookingService.SERVICE_NAME);
                        mBundle.putString("s0", currentBookingKey);
                        controller.checkingStatus(mBundle);
                    }
                }
            }
        }
    };

    /**
     * Passes the drawer row position straight to selectItem, so row order has to equal MenuItems
     * order.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Drawer positions used by selectItem; they index titlesArray and the icon array in onCreate,
     * so the three must stay in the same order.
     */
    public class MenuItems {
        public static final int REQUEST_MAP = 0;
        public static final int PROFILE = 1;
        public static final int HISTORY = 2;
        public static final int CALCULATOR = 3;
        public static final int SHARE_SOLVOVO = 4;
        public static final int PROMOTIONS = 5;
        public static final int SUGGESTIONS = 6;
        public static final int PAYMENT_METHOD = 7;
        public static final int TUTORIALS = 8;
        public static final int ABOUT = 9;
    }

    /**
     * Asks the rating service for the passenger's last unrated booking. A successful non-null
     * answer becomes a minimal BookingV2 with key, address and driver, kept in mURatedService.
     * Then either the rating alert comes first, when enabled, or the finish screen opens in skip
     * mode with the drawer locked closed and the up button hidden. Failures only print the stack
     * trace.
     */
    private void checkUnratedService() {
        IRatingService ratingService = application.getRetrofitHelper().create(IRatingService.class);

        Call<UnratedBooking> lastUnratedBooking = ratingService.getLastUnratedBooking("bookings", "rating", store.getPassengerKey());
        lastUnratedBooking.enqueue(new retrofit2.Callback<UnratedBooking>() {
            @Override
            public void onResponse(Call<UnratedBooking> call, Response<UnratedBooking> response) {

                if(response.isSuccessful() && response.body() != null) {
                    UnratedBooking unratedBooking = response.body();

                    mURatedService = new BookingV2();
                    DriverV2 driver = new DriverV2(unratedBooking.getDriverName(), unratedBooking.getDriverPhoto(),
                            unratedBooking.getPlates());
                    mURatedService.setBooking_key(unratedBooking.getBookingKey());
                    mURatedService.setAddress(new AddressV2(unratedBooking.getAddress()));
                    mURatedService.setDriver(driver);

                    if(PrefsManager.isRatingAlertMessageEnabled()){
                        showAlertMessageRating();
                    } else {
                        showFinishFragment(mURatedService, true);
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<UnratedBooking> call, Throwable e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The alert flag is turned off before showing, so the alert appears once per enable, and
     * status 4 turns it on again. Accepting opens the finish screen in skip mode and locks the
     * drawer.
     */
    private void showAlertMessageRating() {
        PrefsManager.enableRatingAlertMessage(false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set dialog message
        alertDialogBuilder.setTitle(R.string.help_us_to_improve);
        alertDialogBuilder
                .setMessage(this.getResources().getString(R.string.rating_driver_you_help_us))
                .setCancelable(true)
                .setPositiveButton(this.getResources().getString(R.string.ok_button_label),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                showFinishFragment(mURatedService, true);
                                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                            }
                        });
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = alertDialogBuilder.create();
        dialog.show();
    }
}
