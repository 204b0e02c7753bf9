/*
 * Holds one taxi booking's state as mutable fields with getters and setters, plus two helpers that
 * record and check the time of the last booking in default shared preferences. The long
 * constructor builds the nested DriverV2 and AddressV2 from flat values; the other constructors
 * leave most fields at Java defaults. setTimeStamp writes the timestamp that isRecentBooking later
 * reads. Both work on one stored value shared by every instance, not on this object's date field.
 */
package com.solvovo.passenger.android.entities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.Date;
import java.util.List;

public class BookingV2 {
    private int cost;
    /**
     * These int codes default to 0 until set; their meaning is decided by the code that reads
     * them.
     */
    private int status, tip, paymentMethod, taxiType, eta, supportChat , rating, units;
    /**
     * Stored as a long, though the full constructor takes it as an int; saveLastInsertId is its
     * setter.
     */
    private long index;
    private String bookingKey;
    private String destination, recipient, messaging;
    private List<Criteria> specialServices;
    private  int timer;
    private boolean rushHour;
    private AddressV2 address;
    private DriverV2 driver;
    private Date date;
    private String code, mapURL , voucherKey;

    /**
     * Status 0 equals the int default, so this behaves like a plain default constructor.
     */
    public BookingV2() {
        status = 0;
    }

    /**
     * Only the key is set; every other field keeps its default of 0, false or null.
     */
    public BookingV2(String bookingKey) {
        this.bookingKey = bookingKey;
    }

    /**
     * Flat-value constructor. Driver name, picture, plates and phone go into a new DriverV2.
     * Address, city, country, neighbourhood, state and the coordinates go into a new AddressV2,
     * whose argument order differs from this constructor's. supportChat, units, recipient,
     * messaging, specialServices, timer, mapURL and voucherKey stay unset.
     */
    public BookingV2(int index, String key, int status, String address, String destination, String plates,
                     int tip, int taxitype, int paymentMethod, int rating, int cost, String drivername, String picture, String phone,
                     Double latitude, Double longitude, String city, String state, String nbh, String country,
                     String code, int eta, Date date){

        // latitude and longitude are boxed Doubles unboxed here, so both must be non-null or
        // construction throws NullPointerException.
        LatLng coordinates  = new LatLng(latitude, longitude);
        DriverV2 driver = new DriverV2(drivername, picture, plates, phone);

        this.index = index;
        this.bookingKey = key;
        this.driver = driver;
        this.status = status;
        this.destination = destination;

        AddressV2 addressv2 = new AddressV2(address, city, country, nbh,state ,coordinates);
        this.address = addressv2;

        this.tip = tip;
        this.taxiType = taxitype;
        this.paymentMethod = paymentMethod;
        this.rating = rating;
        this.cost = cost;
        // rushHour always starts false here, whatever the input; only setRushHour changes it.
        this.rushHour = false;
        this.date = date;
        this.code = code;
        this.eta = eta;

    }

    public String getVoucherKey() {
        return voucherKey;
    }

    public void setVoucherKey(String voucherKey) {
        this.voucherKey = voucherKey;
    }

    public String getBookingKey() {
        return bookingKey;
    }

    public void setBookingKey(String bookingKey) {
        this.bookingKey = bookingKey;
    }

    public boolean isRushHour() {
        return rushHour;
    }

    public void setRushHour(boolean rushHour) {
        this.rushHour = rushHour;
    }

    /**
     * Same effect as setBookingKey; both write bookingKey.
     */
    public void setBooking_key(String bookingKey) {
        this.bookingKey = bookingKey;
    }

    public long getIndex() {
        return index;
    }

    /**
     * Stores the given value as this booking's index, which getIndex returns.
     */
    public void saveLastInsertId(long index) {
        this.index = index;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AddressV2 getAddressV2() {
        return address;
    }

    public void setAddress(AddressV2 address) {
        this.address = address;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getTaxiType() {
        return taxiType;
    }

    public void setTaxiType(int taxiType) {
        this.taxiType = taxiType;
    }

    public int getEta() {
        return eta;
    }

    public void setEta(int eta) {
        this.eta = eta;
    }

    public int getSupportChat() {
        return supportChat;
    }

    public void setSupportChat(int supportChat) {
        this.supportChat = supportChat;
    }

    public DriverV2 getDriver() {
        return driver;
    }

    public void setDriver(DriverV2 driver) {
        this.driver = driver;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMapURL() {
        return mapURL;
    }

    public void setMapURL(String mapURL) {
        this.mapURL = mapURL;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public String getMessaging() {
        return messaging;
    }

    public void setMessaging(String messaging) {
        this.messaging = messaging;
    }

    public List<Criteria> getSpecialServices() {
        return specialServices;
    }

    public void setSpecialServices(List<Criteria> specialServices) {
        this.specialServices = specialServices;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    /**
     * Includes every field, with string fields quoted; address and driver are rendered through
     * their own toString.
     */
    @Override
    public String toString() {
        return "BookingV2{" +
                "index=" + index +
                ", bookingKey='" + bookingKey + '\'' +
                ", date=" + date +
                ", status=" + status +
                ", address=" + address +
                ", destination='" + destination + '\'' +
                ", tip=" + tip +
                ", paymentMethod=" + paymentMethod +
                ", taxiType=" + taxiType +
                ", eta=" + eta +
                ", supportChat=" + supportChat +
                ", driver=" + driver +
                ", code='" + code + '\'' +
                ", mapURL='" + mapURL + '\'' +
                ", rating=" + rating +
                ", units=" + units +
                ", cost=" + cost +
                ", rushHour=" + rushHour +
                ", voucherKey='" + voucherKey + '\'' +
                ", recipient='" + recipient + '\'' +
                ", messaging='" + messaging + '\'' +
                ", specialServices=" + specialServices +
                ", timer=" + timer +
                '}';
    }

    /**
     * Returns true when no timestamp was ever stored (read as the default 0) or when less than two
     * hours have passed since it was. 1000*3600*2 is 7,200,000 ms. A timestamp written 90 minutes
     * ago (5,400,000 ms) gives true; one written 3 hours ago (10,800,000 ms) gives false. The
     * instance's own fields play no part.
     */
    public boolean isRecentBooking(Context cont){
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(cont);
        long lastBooking = preferences.getLong("timestamp_of_last_booking", 0);
        return (lastBooking ==0 || new Date(System.currentTimeMillis()).getTime() - lastBooking < 1000*3600*2);
    }

    /**
     * Stores the current time in milliseconds under the same key isRecentBooking reads. commit
     * writes synchronously, and its boolean result is ignored.
     */
    public void setTimeStamp(Context cont){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(cont);
        SharedPreferences.Editor edit = prefs.edit();

        edit.putLong("timestamp_of_last_booking",new Date(System.currentTimeMillis()).getTime());
        edit.commit();
    }

}
