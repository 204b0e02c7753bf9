/*
 * Creates and upgrades the app's local SQLite database, data.db, with tables for users, saved
 * locations and bookings. SQLiteOpenHelper calls onCreate when the file is first opened and
 * onUpgrade when the stored version is lower than DATABASE_VERSION. onUpgrade rebuilds by dropping
 * and recreating tables. The nested field classes give the column names that other code uses to
 * build queries, and the same constants build the CREATE statements here, so schema and queries
 * stay in step.
 */
package com.solvovo.passenger.android.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Table names, shared by the CREATE statements, the DROP statements and callers' queries.
	 */
	public static final String TABLE_LOCATIONS = "locations";
    public static final String TABLE_USERS = "users";
    public static final String TABLE_BOOKINGS = "bookings";

    //locations
    public class LocationFields {
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_LATITUDE = "lat";
        public static final String COLUMN_LONGITUDE = "lon";
        public static final String COLUMN_ADDRESS = "address";
        public static final String COLUMN_NEIGHBORHOOD = "nbh";
        public static final String COLUMN_CITY = "city";
        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_COUNTRY = "country";
        public static final String COLUMN_USERID = "user_id";
        public static final String COLUMN_DATE = "date";
    }

    //users
    public class UsersFields {
        public static final String COLUMN_INDEX = "id";
        public static final String COLUMN_EMAIL = "email";
    }

    //bookings
    public class BookingsFields {
        public static final String COLUMN_INDEX = "id";
        public static final String COLUMN_BOOKING_KEY = "booking_key";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_ADDRESS = "address";
        public static final String COLUMN_DESTINATION = "destination";
        public static final String COLUMN_DRIVER = "driver";
        public static final String COLUMN_PLATES = "plates";
        public static final String COLUMN_TIP = "tips";
        public static final String COLUMN_TAXI_TYPE = "taxi_type";
        public static final String COLUMN_PAYMENT_METHOD = "payment";
        public static final String COLUMN_RATING = "rating";
        public static final String COLUMN_COST = "cost";
        public static final String COLUMN_DRIVER_PICTURE = "picture";
        public static final String COLUMN_DRIVER_PHONE = "phone";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_CITY = "city";
        public static final String COLUMN_STATE = "state";
        public static final String COLUMN_NBH = "nbh";
        public static final String COLUMN_COUNTRY = "country";
        public static final String COLUMN_USERID = "user_id";
        public static final String COLUMN_CODE = "code";
        public static final String COLUMN_ETA = "eta";
        public static final String COLUMN_DATE = "date";
    }



    private static final String DATABASE_NAME = "data.db";
    /**
     * Raising this number makes the next open call onUpgrade with the old and new values, which
     * drops locations and bookings.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * The if-not-exists form lets onCreate run again from onUpgrade without failing on the users
     * table, which onUpgrade does not drop.
     */
    private static final String DATABASE_USERS_CREATE = "create table if not exists " +
            TABLE_USERS + "(" +
            UsersFields.COLUMN_INDEX + " integer primary key autoincrement, " +
            UsersFields.COLUMN_EMAIL + " text not null);";

    private static final String DATABASE_POSITIONS_CREATE = "create table if not exists " +
            TABLE_LOCATIONS + "(" +
            LocationFields.COLUMN_ID + " integer primary key autoincrement, " +
            LocationFields.COLUMN_LATITUDE + " double, " +
            LocationFields.COLUMN_LONGITUDE + " double, " +
            LocationFields.COLUMN_ADDRESS + " text not null, " +
            LocationFields.COLUMN_NEIGHBORHOOD + " text not null, " +
            LocationFields.COLUMN_CITY + " text not null, " +
            LocationFields.COLUMN_STATE + " text not null, " +
            LocationFields.COLUMN_COUNTRY + " text not null, " +
            LocationFields.COLUMN_USERID + " integer not null, " +
            LocationFields.COLUMN_DATE + " datetime DEFAULT CURRENT_TIMESTAMP);";

    private static final String DATABASE_BOOKINGS_CREATE = "create table if not exists " +
            TABLE_BOOKINGS + "(" +
            BookingsFields.COLUMN_INDEX + " integer primary key autoincrement, " +
            BookingsFields.COLUMN_BOOKING_KEY + " text not null, " +
            BookingsFields.COLUMN_STATUS + " integer, " +
            BookingsFields.COLUMN_ADDRESS + " text not null, " +
            BookingsFields.COLUMN_DESTINATION + " text DEFAULT '', " +
            BookingsFields.COLUMN_DRIVER + " text DEFAULT '', " +
            BookingsFields.COLUMN_PLATES + " text DEFAULT '', " +
            BookingsFields.COLUMN_TIP + " integer, " +
            BookingsFields.COLUMN_TAXI_TYPE + " integer, " +
            BookingsFields.COLUMN_PAYMENT_METHOD + " integer, " +
            BookingsFields.COLUMN_RATING + " integer, " +
            BookingsFields.COLUMN_COST + " integer, " +
            BookingsFields.COLUMN_DRIVER_PICTURE + " text DEFAULT '', " +
            BookingsFields.COLUMN_DRIVER_PHONE + " text DEFAULT '', " +
            BookingsFields.COLUMN_LATITUDE + " double, " +
            BookingsFields.COLUMN_LONGITUDE + " double, " +
            BookingsFields.COLUMN_CITY + " text DEFAULT '', " +
            BookingsFields.COLUMN_STATE + " text DEFAULT '', " +
            BookingsFields.COLUMN_NBH + " text DEFAULT '', " +
            BookingsFields.COLUMN_COUNTRY + " text DEFAULT '', " +
            BookingsFields.COLUMN_USERID + " integer not null, " +
            BookingsFields.COLUMN_CODE + " text DEFAULT '', " +
            BookingsFields.COLUMN_ETA + " integer, " +
            BookingsFields.COLUMN_DATE + " datetime DEFAULT CURRENT_TIMESTAMP);";

	/**
	 * Creating the helper does not open the database; that happens on the first
	 * getReadableDatabase or getWritableDatabase call.
	 */
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The order of these statements does not matter, since no table references another.
		db.execSQL(DATABASE_USERS_CREATE);
        db.execSQL(DATABASE_POSITIONS_CREATE);
        db.execSQL(DATABASE_BOOKINGS_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKINGS);
        onCreate(db);
	}

}
