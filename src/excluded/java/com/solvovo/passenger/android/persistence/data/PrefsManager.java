package com.solvovo.passenger.android.persistence.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.SolvovoApplication;
import com.solvovo.passenger.android.util.Constants;

/**
 * Static access to the app-wide preferences file. Its name and every key come from string
 * resources, and each call reopens the file through the application context, so nothing here holds
 * state between calls.
 */
public class PrefsManager {

    /**
     * This method gets the application resources.
     * @return resources of application
     */
    public static Resources appResources(){
        return SolvovoApplication.getContext().getResources();
    }

    /**
     * This method gets the application preferences.
     * @return preferences of application
     */
    private static SharedPreferences appPrefs(){
        // The file name is a resource string; changing it leaves every value stored under the old
        // name unreachable.
        return SolvovoApplication.getContext().getSharedPreferences(
                appResources().getString(R.string.prefs_app_user), Context.MODE_PRIVATE);
    }

    /**
     * This method gets the preferences editor.
     * @return preferences editor
     */
    private static SharedPreferences.Editor getPrefsEditor(){
        // Each call returns a new editor, so put and apply must be chained on the same instance or
        // the edit is never written.
        return appPrefs().edit();
    }

    /**
     * This method enable the quick request feature.
     */
    public static void enableQuickRequest(boolean enableQuickRequest) {
        SharedPreferences.Editor prefEditor = appPrefs().edit();
        prefEditor.putBoolean(appResources().getString(R.string.prefs_app_quick_access), enableQuickRequest);
        // apply() queues the disk write and returns at once; reads in this process see the new
        // value immediately.
        prefEditor.apply();
    }

    /**
     * This method checks if the quick request feature is enabled or not.
     * @return true if the quick request feature is enabled, otherwise false.
     */
    public static boolean isQuickRequestEnabled() {
        // Stays false until enableQuickRequest stores a value.
        return appPrefs().getBoolean(appResources().getString(R.string.prefs_app_quick_access),
                false);
    }

    /**
     * This method sets the watched videos number.
     * @param counter will be the number of watched videos.
     */
    public static void setCounterWatchedVideos(int counter){
        SharedPreferences.Editor prefEditor = appPrefs().edit();
        prefEditor.putInt(appResources().getString(R.string.prefs_app_watched_videos_counter), counter);
        prefEditor.apply();
    }

    /**
     * This method gets the watched videos number from the preferences.
     * @return the number of watched videos
     */
    public static int getCounterWatchedVideos(){
        // The default is Constants.TUTORIALS.length, not zero. For example, with 3 tutorials an
        // unset counter reads 3.
        return appPrefs().getInt
                (appResources().getString(R.string.prefs_app_watched_videos_counter), Constants.TUTORIALS.length);
    }

    /**
     * This method stores if the latest booking was rated from the Push Notification.
     * @param bookingRated will be true if the user rated the booking from the push notification
     */
    public static void bookingWasRatedFromNotification(boolean bookingRated) {
        SharedPreferences.Editor prefEditor = appPrefs().edit();
        prefEditor.putBoolean(appResources().getString(R.string.prefs_app_booking_rated), bookingRated);
        prefEditor.apply();
    }

    /**
     * This method checks if the latest booking was rated from the Push Notification.
     * @return true if the booking was rated, otherwise will return false
     */
    public static boolean wasBookingRatedFromNotification() {
        // False until bookingWasRatedFromNotification stores a value.
        return appPrefs().getBoolean(
                appResources().getString(R.string.prefs_app_booking_rated), false);
    }

    public static void setGcmToken(String token) {
        getPrefsEditor().putString(appResources().getString(R.string.prefs_app_gcm_token), token).apply();
    }

    public static String getGcmToken() {
        // Returns "no_key" rather than null when no token is stored, the same sentinel
        // SolvovoStore.getPassengerKey uses.
        return appPrefs().getString(
                appResources().getString(R.string.prefs_app_gcm_token), "no_key");
    }

    public static void setCancellationReasons(String reasonsList) {
        getPrefsEditor().putString(appResources().getString(R.string.cancellation_reasons), reasonsList).apply();
    }

    public static String getCancellationReasons() {
        // Returns null when nothing was stored, unlike the token getter, so callers must check
        // before parsing.
        return appPrefs().getString(
                appResources().getString(R.string.cancellation_reasons), null);
    }

    public static void enableRatingAlertMessage(boolean enableMandatoryRating) {
        getPrefsEditor().putBoolean(appResources().getString(R.string.rating_alert), enableMandatoryRating).apply();
    }

    public static boolean isRatingAlertMessageEnabled() {
        return appPrefs().getBoolean(
                appResources().getString(R.string.rating_alert), false);
    }

    public static void setCounterTopDriverToolTip(int counter){
        SharedPreferences.Editor prefEditor = appPrefs().edit();
        prefEditor.putInt(appResources().getString(R.string.prefs_app_top_driver_tool_tip), counter);
        prefEditor.apply();
    }

    public static int getCounterTopDiverToolTip(){
        // Starts at 0 when unset, unlike the other counters here, which default to -1.
        return appPrefs().getInt(
                appResources().getString(R.string.prefs_app_top_driver_tool_tip), 0);
    }

    /**
     * This method sets the default payment method selected by the user.
     */
    public static void setDefaultPaymentMethodType(int paymentMethodType){
        SharedPreferences.Editor prefEditor = appPrefs().edit();
        prefEditor.putInt(appResources().getString(R.string.prefs_app_default_payment_type), paymentMethodType);
        prefEditor.apply();
    }

    /**
     * This method gets the default payment method selected by the user.
     */
    public static int getDefaultPaymentMethodType(){
        // -1 stands for "nothing stored", so a stored -1 cannot be told apart from an unset value.
        return appPrefs().getInt(
                appResources().getString(R.string.prefs_app_default_payment_type), -1);
    }

    /**
     * This method sets the default payment method identification selected by the user.
     */
    public static void setDefaultPaymentMethodId(int id){
        SharedPreferences.Editor prefEditor = appPrefs().edit();
        prefEditor.putInt(appResources().getString(R.string.prefs_app_default_payment_id), id);
        prefEditor.apply();
    }

    /**
     * This method gets the default payment method identification selected by the user.
     */
    public static int getDefaultPaymentMethodId(){
        // -1 stands for "nothing stored", as for the payment type.
        return appPrefs().getInt(
                appResources().getString(R.string.prefs_app_default_payment_id), -1);
    }

    /**
     * This method set the airport extra charge
     */
    public static void setAirportCharge(float airportCharge) {
        SharedPreferences.Editor prefEditor = appPrefs().edit();
        prefEditor.putFloat(appResources().getString(R.string.prefs_app_airport_charge), airportCharge);
        prefEditor.apply();
    }

    /**
     * This method gets the airport extra charge
     */
    public static float getAirportCharge() {
        // Defaults to 1, not 0, when unset; the terminal charge uses the same default.
        return appPrefs().getFloat(
                appResources().getString(R.string.prefs_app_airport_charge),1);
    }

    /**
     * This method set the terminal extra charge
     */
    public static void setTerminalCharge(float terminalCharge) {
        SharedPreferences.Editor prefEditor = appPrefs().edit();
        prefEditor.putFloat(appResources().getString(R.string.prefs_app_terminal_charge), terminalCharge);
        prefEditor.apply();
    }

    /**
     * This method gets the terminal extra charge
     */
    public static float getTerminalCharge() {
        // Defaults to 1 when unset, matching the airport charge.
        return appPrefs().getFloat(
                appResources().getString(R.string.prefs_app_terminal_charge),1);
    }

    /**
     * This method set the radio stations list
     */
    public static void setRadioStations(String radioStationsList) {
        getPrefsEditor().putString(appResources().getString(R.string.prefs_radio_stations),
                radioStationsList).apply();
    }

    /**
     * This method gets the radio stations list from preferences
     */
    public static String getRadioStations() {
        // Returns null when nothing was stored; the list is returned exactly as it was saved.
        return appPrefs().getString(appResources().getString(R.string.prefs_radio_stations),
                null);
    }

    /**
     * This method set a boolean value when a user requested a top driver
     */
    public static void topDriverWasRequested(boolean topDriverRequested) {
        getPrefsEditor().putBoolean(
                appResources().getString(R.string.prefs_top_driver_requested),
                topDriverRequested).apply();
    }

    /**
     * This method gets a boolean value when a user requested a top driver
     *
     */
    public static boolean wasTopDriverRequested() {
        return appPrefs().getBoolean(
                appResources().getString(R.string.prefs_top_driver_requested), false);
    }

    /**
     * This method sets the counter of the radio stations dialog
     */
    public static void setCounterRadioStationsDialog(int counter) {
        getPrefsEditor().putInt(appResources().getString(R.string.prefs_app_radio_stations_dialog),
                counter).apply();
    }

    /**
     * This method gets the counter of the radio stations dialog
     */
    public static int getCounterRadioStationsDialog() {
        // -1 marks a counter that was never set, distinct from a stored 0.
        return appPrefs().getInt(
                appResources().getString(R.string.prefs_app_radio_stations_dialog),
                -1);
    }

    /**
     * This method sets a boolean value when a radio station was selected
     */
    public static void radioStationWasSelected(boolean radioStationWasSelected) {
        getPrefsEditor().putBoolean(
                appResources().getString(R.string.prefs_app_radio_station_was_already_selected),
                radioStationWasSelected).apply();
    }

    /**
     * This method gets a boolean value for radio station was selected
     */
    public static boolean wasRadioStationSelected() {
        return appPrefs().getBoolean(
                (appResources().getString(R.string.prefs_app_radio_station_was_already_selected)),
                false
                );
    }

    /**
     * this method sets the current app version when a user has rated
     */
    public static void setRatedAppVersion(int appVersion) {
        getPrefsEditor().putInt(appResources().getString(R.string.prefs_rated_app_version), appVersion).apply();
    }

    /**
     *this method gets the current app version when a user has rated
     */
    public static int getRatedAppVersion() {
        // -1 means no rated version has been stored yet.
        return appPrefs().getInt(
                appResources().getString(R.string.prefs_rated_app_version),
                -1);
    }

    /**
     * this method sets a counter that having access to top drivers mode
     */
    public static void setCounterTopDriverRequests(int counter) {
        getPrefsEditor().putInt(
                appResources().getString(R.string.prefs_top_driver_counter),
                counter)
                .apply();
    }

    /**
     * this method gets a counter that having access to top drivers mode
     */
    public static int getCounterTopDriverRequests() {
        // -1 marks a counter that was never set, distinct from a stored 0.
        return appPrefs().getInt
                (appResources().getString(R.string.prefs_top_driver_counter),
                        -1);
    }

    /**
     * set the iata code for this user
     */
    public static void setIataCode(String iataCode) {
        getPrefsEditor().putString(appResources().getString(R.string.prefs_app_iata_code),
                iataCode).apply();
    }

    /**
     * this method get the iata code for this user
     */
    public static String getIataCode() {
        // Returns null when no code was stored.
        return appPrefs().getString(
                appResources().getString(R.string.prefs_app_iata_code),
                null
        );
    }

    /**
     * this method set a boolean value when a user have open buybonusview
     */
    public static void buyBonusViewWasOpened(boolean viewOpened) {
        getPrefsEditor().putBoolean(
                appResources().getString(R.string.prefs_buy_bonus_view_opened),
                viewOpened
        ).apply();
    }

    /**
     * this method get a boolean value if a user opened buybonusview earlier
     */
    public static boolean wasBuyBonusViewOpened() {
        return appPrefs().getBoolean(
                appResources().getString(R.string.prefs_buy_bonus_view_opened),
                false);
    }

    /**
     * this method set a boolean value if gift card service is available
     */
    public static void giftCardServiceIsAvailable(boolean giftCardAvailable) {
        getPrefsEditor().putBoolean(
                appResources().getString(R.string.prefs_gift_card_service),
                giftCardAvailable
        ).apply();
    }

    /**
     * this method returns a boolean value if gift card service is available.
     */
    public static boolean isGiftCardServiceAvailable() {
        return appPrefs().getBoolean(
                appResources().getString(R.string.prefs_gift_card_service),
                false);
    }

    /**
     * this method set a boolean value if the solvovo connect service is available.
     */
    public static void solvovoConnectServiceIsAvailable(boolean solvovoConnectAvailable) {
        getPrefsEditor().putBoolean(
                appResources().getString(R.string.prefs_solvovo_connect_service),
                solvovoConnectAvailable
        ).apply();
    }

    /**
     * this method returns a boolean value if the solvovo connect service is available.
     */
    public static boolean isSolvovoConnectServiceAvailable() {
        return appPrefs().getBoolean(
                appResources().getString(R.string.prefs_solvovo_connect_service),
                false);
    }

    /**
     * this method set a boolean value saying the user has used TElijo service.
     */
    public static void userhasUsedTElijo(boolean userHasUsedTElijo) {
        getPrefsEditor().putBoolean(
                appResources().getString(R.string.prefs_user_has_used_telijo),
                userHasUsedTElijo
        ).apply();
    }

    /**
     * this method returns a boolean value if the user has used TElijo service.
     */
    public static boolean hasUserUsedTElijo() {
        return appPrefs().getBoolean(
                appResources().getString(R.string.prefs_user_has_used_telijo),
                false);
    }

    /**
     * this method set a boolean value if delivery service is available.
     */
    public static void deliveryServiceIsAvailable(boolean deliveryAvailable) {
        getPrefsEditor().putBoolean(
                appResources().getString(R.string.prefs_user_delivery_service_available),
                deliveryAvailable
        ).apply();
    }

    /**
     * this method returns a boolean value if the delivery service is available.
     */
    public static boolean isDeliveryServiceAvailable() {
        return appPrefs().getBoolean(
                appResources().getString(R.string.prefs_user_delivery_service_available),
                false);
    }
}
