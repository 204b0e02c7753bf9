/*
 * Holds a driver's identity, contact, car and rating data and can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the nine fields
 * in the same order and with the same types. The platform rebuilds instances from a parcel through
 * CREATOR.
 */
package com.solvovo.passenger.android.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DriverV2 implements Parcelable {
    private String driverName;
    private String driverPicture;
    private String driverPlates;
    private String driverPhone;
    private String driverCar;
    private double driverRating;
    private String driverCarColor;
    private String driverCarBrand;
    private int ratingsNumber;

    /**
     * Inner, non-static holder of taxi type codes; YELLOW is 1.
     */
    public class TaxiTypes{
        public static final int YELLOW = 1;
    }

    /**
     * Leaves phone, car, colour and brand null, and rating and rating count at 0.
     */
    public DriverV2(String drivername, String picture,String plates){
        this.driverName = drivername;
        this.driverPicture = picture;
        this.driverPlates = plates;
    }

    public DriverV2(String driverName, String driverPicture, String driverPlates, String driverPhone) {
        this.driverName = driverName;
        this.driverPicture = driverPicture;
        this.driverPlates = driverPlates;
        this.driverPhone = driverPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPicture() {
        return driverPicture;
    }

    public void setDriverPicture(String driverPicture) {
        this.driverPicture = driverPicture;
    }

    /**
     * Getter named getPlates, while the matching setter is setDriverPlates.
     */
    public String getPlates() {
        return driverPlates;
    }

    public void setDriverPlates(String driverPlates) {
        this.driverPlates = driverPlates;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverCar() {
        return driverCar;
    }

    public void setDriverCar(String driverCar) {
        this.driverCar = driverCar;
    }

    public double getDriverRating() {
        return driverRating;
    }

    public void setDriverRating(double driverRating) {
        this.driverRating = driverRating;
    }

    public String getDriverCarColor() {
        return driverCarColor;
    }

    public void setDriverCarColor(String driverCarColor) {
        this.driverCarColor = driverCarColor;
    }

    public String getDriverCarBrand() {
        return driverCarBrand;
    }

    public void setDriverCarBrand(String driverCarBrand) {
        this.driverCarBrand = driverCarBrand;
    }

    public int getRatingsNumber() {
        return ratingsNumber;
    }

    public void setRatingsNumber(int ratingsNumber) {
        this.ratingsNumber = ratingsNumber;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.driverName);
        dest.writeString(this.driverPicture);
        dest.writeString(this.driverPlates);
        dest.writeString(this.driverPhone);
        dest.writeString(this.driverCar);
        dest.writeDouble(this.driverRating);
        dest.writeString(this.driverCarColor);
        dest.writeString(this.driverCarBrand);
        dest.writeInt(this.ratingsNumber);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; null strings written with
     * writeString come back as null.
     */
    protected DriverV2(Parcel in) {
        this.driverName = in.readString();
        this.driverPicture = in.readString();
        this.driverPlates = in.readString();
        this.driverPhone = in.readString();
        this.driverCar = in.readString();
        this.driverRating = in.readDouble();
        this.driverCarColor = in.readString();
        this.driverCarBrand = in.readString();
        this.ratingsNumber = in.readInt();
    }

    /**
     * Parcelable requires a static field named CREATOR; newArray only allocates an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<DriverV2> CREATOR = new Parcelable.Creator<DriverV2>() {
        @Override
        public DriverV2 createFromParcel(Parcel source) {
            return new DriverV2(source);
        }

        @Override
        public DriverV2[] newArray(int size) {
            return new DriverV2[size];
        }
    };
}
