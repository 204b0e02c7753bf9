package com.solvovo.passenger.android.persistence.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.Map;

/**
 * Per-user passenger data in the "co.solvovo.passenger" file: credentials, session, booking and
 * country settings. Writes use apply(), so they reach disk asynchronously but are visible to reads
 * in this process at once.
 */
public class SolvovoStore {

    private Context ctx;
    private SharedPreferences preferences;

    public SolvovoStore(Context ctx) {
        this.ctx = ctx;
        preferences = ctx.getSharedPreferences("co.solvovo.passenger", Context.MODE_PRIVATE);
    }

    /**
     * This method check if exists stored keys for a previous user.
     */
    public boolean isOldUser(){
        // Reads the legacy "solvovo.solvovo" file, not the current one. Any stored key at all marks
        // an earlier install.
        SharedPreferences prefs = ctx.getSharedPreferences("solvovo.solvovo", Context.MODE_PRIVATE);
        Map<String, ?> all = prefs.getAll();

        if(all.size() != 0) {
            return true;
        }
        return false;
    }

    public void clearOldStoredKeys(){
        // This local variable shadows the field, so only the legacy file is cleared and current
        // user data stays.
        SharedPreferences preferences = ctx.getSharedPreferences("solvovo.solvovo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * This method stores the bonus status.
     */
    public void setBonus(boolean bonus){
        preferences.edit().putBoolean("bonus",bonus).apply();
    }

    /**
     * This method stores a path to the picture perfil
     * @param picture_url is the path
     */
    public void setPicture(String picture_url){
        preferences.edit().putString("user_picture",picture_url).apply();
    }

    /**
     * This method stores a flag that indicates if the user is registered or not.
     */
    public void setRegistrationDone(boolean done){
        preferences.edit().putBoolean("registration_ok",done).apply();
    }

    /**
     * This method stores all parameters related to the specific country.
     */
    public void setCountryParams(String url_base, String num_emergency, String num_support, String country_abbreviation, int country_code,
                                 String polygon, String format, String name, int precision, String unit, String separator, String decimal){
        // All twelve country values go through one editor and one apply(), so they are stored
        // together rather than partly.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("url_base",url_base);
        editor.putString("num_emergency",num_emergency);
        editor.putString("num_support",num_support);
        editor.putString("country_abbreviation",country_abbreviation);
        // country_code and currency_precision are stored as ints; every other country value is a
        // string.
        editor.putInt("country_code",country_code);
        editor.putString("polygon",polygon);
        editor.putString("currency_format",format);
        editor.putString("currency_name",name);
        editor.putInt("currency_precision",precision);
        editor.putString("currency_unit",unit);
        editor.putString("currency_separator",separator);
        editor.putString("currency_decimal_separator",decimal);
        editor.apply();
    }

    /**
     * This method stores the phone number of the user.
     * @param numberPhone is the phone number
     */
    public void storePhoneNumber(String numberPhone) {
        preferences.edit().putString("phone",numberPhone).apply();
    }

    /**
     * This method stores the session time.
     * @param sessionTime The session time
     */
    public void storeSessionTime(long sessionTime){
        preferences.edit().putLong("session",sessionTime).apply();
    }

    /**
     * This method stores the current booking id.
     * @param bookingId is the current booking id.
     */
    public void storeBookingId(long bookingId){
        // The key "index" is shared with getBookingId and removeBookingId, so all three must use
        // the same name.
        preferences.edit().putLong("index",bookingId).apply();
    }

    /**
     *This method stores the password of this user
     * @param password this is the password of this user
     */
    public void storePassword(String password){
        // Stored under the key "change"; getPassword reads the same key, so both must change
        // together.
        preferences.edit().putString("change",password).apply();
    }

    /**
     * This method stores the secret key that provide the security with the server
     * @param secret is the secret key
     */
    public void storeSecret(String secret){
        // Stored under the key "time"; getSecretKey reads the same key.
        preferences.edit().putString("time",secret).apply();
    }

    /**
     *  This method stores the id of the user.
     * @param userId is the user id
     */
    public void storeUserId(long userId){
        preferences.edit().putLong("user_id",userId).apply();
    }

    /**
     * This method stores a flag if the user has been advice about the VIP
     * @param isVIPFirstTimeUser is true if the user needs the advice.
     */
    public void setVIPFirstTimeUser(boolean isVIPFirstTimeUser){
        // Writes "vip_message", the key isNotVIPFirstTime returns unchanged.
        preferences.edit().putBoolean("vip_message",isVIPFirstTimeUser).apply();
    }

    /**
     * This method stores a flag if the user logged with facebook account.
     * @param isFacebookUser is the flag
     */
    public void setFacebookUser(boolean isFacebookUser){
        preferences.edit().putBoolean("facebook_user",isFacebookUser).apply();
    }

    /**
     * This method gets the token of the user.
     * @return the passenger token key
     */
    public String getPassengerKey(){
        // Returns "no_key" when no token is stored, which is also the result after userLogout
        // removes it.
        return preferences.getString("token","no_key");
    }

    /**
     * This method stores the token of the user.
     * @param passenger_key is the token
     */
    public void setPassengerKey(String passenger_key){
        preferences.edit().putString("token",passenger_key).apply();
    }

    /**
     * This method gets the name of the user.
     * @return the name
     */
    public String getName() {
        return preferences.getString("name","");
    }

    /**
     * This method stores the name of the user.
     * @param name of the user
     */
    public void setName(String name){
        preferences.edit().putString("name",name).apply();
    }

    /**
     * This method gets the last name of the user.
     * @return the last name
     */
    public String getLastName(){
        return preferences.getString("last_name","");
    }

    /**
     * This method stores the last name of the user.
     * @param last_name is the last name of the user
     */
    public void setLastName(String last_name){
        preferences.edit().putString("last_name",last_name).apply();
    }

    /**
     * This method gets the phone number of the user.
     * @return the phone number.
     */
    public String getPhoneNumber() {
        return preferences.getString("phone","");
    }

    /**
     * This method gets the real email
     * @return the email
     */
    public String getEmail() {
        return preferences.getString("email","");
    }

    /**
     * This method stores the real email
     * @param email is the real email
     */
    public void setEmail(String email){
        preferences.edit().putString("email",email).apply();
    }

    /**
     * This method gets the security code
     * @return the security code
     */
    public String getSecurityCode(){
        return preferences.getString("security_code","");
    }

    /**
     * This method stores the security code
     * @param code is the security code
     */
    public void setSecurityCode(String code){
        preferences.edit().putString("security_code",code).apply();
    }

    /**
     * This method gets the password stored.
     * @return the password.
     */
    public String getPassword() {
        return preferences.getString("change","");
    }

    /**
     * This method gets the secret key stored.
     * @return the secret key.
     */
    public String getSecretKey() {
        return preferences.getString("time","");
    }

    /**
     * This method gets the current booking id.
     * @return the current booking id.
     */
    public long getBookingId() {
        // Returns 0 when no booking is stored, including after removeBookingId.
        return preferences.getLong("index",0);
    }

    /**
     * This method gets the current user id.
     * @return the user id.
     */
    public long getUserId(){
        return preferences.getLong("user_id",0);
    }

    /**
     * This method gets the url of the profile picture.
     * @return the url of the picture.
     */
    public String getPicturePath() {
        return preferences.getString("user_picture","");
    }

    /**
     * This method gets the status of the credit card feature.
     */
    public boolean isCreditCardEnabled(){
        return preferences.getBoolean("enable",false);
    }

    /**
     * This method stores the status of the credit card feature.
     * @param enable will be true if the credit card feature is available.
     */
    public void setCreditCardEnabled(boolean enable){
        preferences.edit().putBoolean("enable",enable).apply();
    }

    /**
     * This method gets the flag if the advice was shown.
     * @return true if the advice was showed, otherwise return false.
     */
    public boolean isNotVIPFirstTime(){
        // Returns the flag stored by setVIPFirstTimeUser, or false when it was never set.
        return preferences.getBoolean("vip_message",false);
    }

    /**
     * this method gets the number of successful books.
     * @return Trips Successful. Will return 0 if none was stored.
     */
    public int getSuccessfulBooks(){
        return preferences.getInt("successful_books",0);
    }

    /**
     * This method stores the number of successful books.
     */
    public void setSuccessfulBooks(int books){
        preferences.edit().putInt("successful_books",books).apply();
    }

    /**
     * This method gets the city values JSON.
     * @return the city values JSON.
     */
    public String getCityValues(){
        return preferences.getString("city_values","");
    }

    /**
     * This method stores the JSON string containing city values.
     */
    public void setCityValues(String cityValues){
        preferences.edit().putString("city_values",cityValues).apply();
    }

    /**
     * This method gets the rate type version number.
     * @return the version number.
     */
    public String getRateTypeVersion(){
        // The version is kept as a string and defaults to "0" on a fresh install.
        return preferences.getString("ratetype_version","0");
    }

    /**
     * This method stores the rate type version number.
     * @param rateTypeVersion is the version number.
     */
    public void setRateTypeVersion(String rateTypeVersion){
        preferences.edit().putString("ratetype_version",rateTypeVersion).apply();
    }

    /**
     * This method gets the spinner url.
     * @return the url of the spinner.
     */
    public String getSpinerUrl(){
        return preferences.getString("spiner_url_android","");
    }

    /**
     * This method stores the spiner url string
     */
    public void setSpinerUrl(String spinerUrl){
        preferences.edit().putString("spiner_url_android",spinerUrl).apply();
    }

    /**
     * This method gets the status of the Vouchers Feature.
     */
    public boolean isVoucherEnabled(){
        return preferences.getBoolean("vouchers",false);
    }

    /**
     * This method stores the status of the Vouchers Feature.
     * @param enable will be true if the vouchers feature is available.
     */
    public void setVoucherEnabled(boolean enable){
        preferences.edit().putBoolean("vouchers",enable).apply();
    }

    /** This method gets the number of credits for payment using bonus
     *
     */
    public long getCredits(){
        // Stored under the key "temp", shared with setCredits; returns 0 when unset.
        return preferences.getLong("temp",0);
    }


    public void setCredits(long credits){
        preferences.edit().putLong("temp",credits).apply();
    }

    /**
     * this method set the maximum tip for the city
     */
    public void setMaxTip(float maxTip){
        preferences.edit().putFloat("max_tip",maxTip).apply();
    }

    /**
     * This method gets the maximum tip associated with the current selected city
     * returns -1 if no maximum tip is stored.
     */
    public float getMaxTip(){
        return preferences.getFloat("max_tip",-1);
    }

    public void setRequestLatitude(Long latitude){
        preferences.edit().putLong("request_lat", latitude).apply();
    }

    public float getRequestLatitude() {
        return preferences.getLong("request_lat",0);
    }

    public void setRequestLongitude(Long longitude){
        preferences.edit().putLong("request_lon", longitude).apply();
    }

    public float getRequestLongitude() {
        return preferences.getLong("request_lon",0);
    }

    /**
     * This method deletes the booking id.
     */
    public void removeBookingId() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("index");
        editor.apply();
    }

    /**
     * This method returns a String with the IMEI code of the device
     */
    public String getDeviceIMEI(Context context){
        TelephonyManager telephonyManager  = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE ));
        // getDeviceId needs the phone-state permission and can return null, which is passed
        // straight to the caller.
        String imei=telephonyManager.getDeviceId();
        return imei;
    }

    /**
     * This method logout the user from the APP deleting the passenger key from the
     * shared preferences.
     */
    public void userLogout() {
        SharedPreferences.Editor editor = preferences.edit();
        // Only the token is removed; name, phone, password, secret and booking values stay stored.
        editor.remove("token");
        editor.apply();
    }

    public String getCurrencyUnit() {
        // Written by setCountryParams; returns an empty string until country parameters have been
        // stored.
        return preferences.getString("currency_unit", "");
    }
}
