/*
 * Stores and reads passenger bookings in a local SQLite bookings table through MySQLiteHelper.
 * saveBooking, the update methods and delete write through the database field, so they need open()
 * first. dropTable and purgeAllData open and close the database themselves, and the getItem
 * lookups and getLastItemToday fetch a readable handle on their own. cursorTo turns each row these
 * lookups return into a BookingV2.
 */
package com.solvovo.passenger.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.solvovo.passenger.android.entities.BookingV2;
import com.solvovo.passenger.android.entities.DriverV2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BookingsDataSource {
	// Database fields
	private SQLiteDatabase database;
	private MySQLiteHelper dbHelper;

	public BookingsDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	/**
	 * Stores a writable handle in the shared field; the write methods rely on it until close() is
	 * called.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}
	
	// It deletes the table
	public void dropTable() {
		open();
		database.execSQL("DROP TABLE IF EXISTS bookings");
		close();
	}
	
	// Keeps only the 20 most recent bookings
	public void purgeAllData() {
		open();
		Cursor c2 = database.rawQuery("Select * from bookings", null); 
		// The row count only decides whether to prune. With 25 rows, the delete removes the 5 with
		// the oldest date and keeps the 20 picked by ORDER BY date DESC LIMIT 20.
		if(c2.getCount()>20){				
			String count = "DELETE FROM bookings WHERE id NOT IN " +
		              "( SELECT id " +
		              " FROM ( "+
		                "  SELECT id " +
		                "  FROM bookings " +
		                "  ORDER BY date DESC "+
		                "  LIMIT 20 "+
		                " ) foo "+
		            ")";
			database.execSQL(count);
		}
		c2.close();
		close();
	}
	

	public void close() {
		dbHelper.close();
	}

	/**
	 * Needs open() first. Returns the new row id, or -1 if SQLite rejects the insert.
	 */
	public long saveBooking(BookingV2 booking, long user_id) {
		ContentValues values = new ContentValues();		
		values.put("status", booking.getStatus());		
		values.put("booking_key", booking.getBookingKey());
		values.put("address", booking.getAddressV2().getAddress());
		values.put("destination", booking.getDestination());
		values.put("tips", booking.getTip());
		values.put("taxi_type", booking.getTaxiType());
		values.put("payment", booking.getPaymentMethod());
		values.put("latitude", booking.getAddressV2().getLatitude());
		values.put("longitude",	booking.getAddressV2().getLongitude());
		values.put("city", booking.getAddressV2().getCity());
		values.put("state", booking.getAddressV2().getState());
		values.put("nbh", booking.getAddressV2().getNeighborhood());
		values.put("country", booking.getAddressV2().getCountryCode());
		values.put("code", booking.getCode());
		values.put("eta", booking.getEta());
		
		DriverV2 driver=booking.getDriver();
		// Driver, plates, rating, cost, picture and phone are written only when a driver is
		// attached; otherwise this insert leaves those columns unset.
		if(driver!=null){
			values.put("driver", driver.getDriverName());
			values.put("plates", driver.getPlates());
			values.put("rating", booking.getRating());
			values.put("cost", booking.getCost());
			values.put("picture", driver.getDriverPicture());
			values.put("phone", driver.getDriverPhone());
		}
		values.put("user_id",user_id);

		// Inserting Row
		long id = database.insert("bookings", null, values);
		return id;
	}

	// Update status value
	public void updateStatus(long index, int status) {
		ContentValues args = new ContentValues();
		args.put("status", status);
		// Matches the id column through a bound argument, so an index with no row updates nothing.
		database.update("bookings", args, "id"
				+ "=?", new String[] { String.valueOf(index) });
	}
	
	
	// Update rating value
		public void updateRating(long index, int value) {
			ContentValues args = new ContentValues();
			args.put("rating", value);
			database.update("bookings", args, "id"
					+ "=?", new String[] { String.valueOf(index) });
		}
	
	public void updateEta(long index, int value) {
		ContentValues args = new ContentValues();
		args.put("eta", value);
		database.update("bookings", args, "id"
				+ "=?", new String[] { String.valueOf(index) });
	}	
	
	/**
	 * Overwrites all four driver columns, so null fields in data become NULL in the row.
	 */
	public void updateDriver(long index, DriverV2 data) {
		ContentValues args = new ContentValues();
		args.put("driver", data.getDriverName());
		args.put("phone", data.getDriverPhone());
		args.put("plates", data.getPlates());
		args.put("picture", data.getDriverPicture());
		database.update("bookings", args, "id"
				+ "=?", new String[] { String.valueOf(index) });
	}

	public void delete(BookingV2 booking) {
		long id = booking.getIndex();
		// Deletes by booking.getIndex() against the id column; an index that matches no row
		// deletes nothing.
		database.delete("bookings", "id"
				+ " = " + id, null);
	}

	/**
	 * Opens the database itself and leaves it open. Returns at most the 50 newest bookings for
	 * user_id, newest first, or an empty list.
	 */
	public ArrayList<BookingV2> getAllBookingsFromUser(long user_id) {
		// open
		this.open();

		ArrayList<BookingV2> list = new ArrayList<>();
		
		// Select All Query	
		String query="Select bookings.* from bookings"+
				" WHERE bookings.user_id  = "+
				user_id+" ORDER by bookings.date"+
				" desc LIMIT 50";
		

		Cursor cursor = database.rawQuery(query, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				BookingV2 booking = cursorTo(cursor);
				list.add(booking);
			} while (cursor.moveToNext());
		}
		// make sure to close the cursor
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return list;
	}
	
	/**
	 * Parses text in the layout yyyy-MM-dd HH:mm:ss in the default time zone; any other layout
	 * throws ParseException.
	 */
	public static Date formatStringDate(String timeToFormat) throws ParseException
	{
	  SimpleDateFormat iso8601Format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		return iso8601Format.parse(timeToFormat);
	}


	private BookingV2 cursorTo(Cursor c) {
		int iRow = c.getColumnIndex("date");
		Date date = null;		
		try {
			// A date that fails to parse is logged and left null, and the booking is still built.
			date = formatStringDate(c.getString(iRow));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Columns are passed in BookingV2 constructor order, so a new field needs its column in
		// the same position here. NULL integer columns, such as rating for a booking saved without
		// a driver, read as 0.
		BookingV2 booking = new BookingV2(
						c.getInt(c.getColumnIndex("id")),
						c.getString(c.getColumnIndex("booking_key")),
						c.getInt(c.getColumnIndex("status")),
						c.getString(c.getColumnIndex("address")),
						c.getString(c.getColumnIndex("destination")),
						c.getString(c.getColumnIndex("plates")),
						c.getInt(c.getColumnIndex("tips")),
						c.getInt(c.getColumnIndex("taxi_type")),
						c.getInt(c.getColumnIndex("payment")),
						c.getInt(c.getColumnIndex("rating")),
						c.getInt(c.getColumnIndex("cost")),
						c.getString(c.getColumnIndex("driver")),
						c.getString(c.getColumnIndex("picture")),
						c.getString(c.getColumnIndex("phone")),
						c.getDouble(c.getColumnIndex("latitude")),
						c.getDouble(c.getColumnIndex("longitude")),
						c.getString(c.getColumnIndex("city")),
						c.getString(c.getColumnIndex("state")),
						c.getString(c.getColumnIndex("nbh")),
						c.getString(c.getColumnIndex("country")),
						c.getString(c.getColumnIndex("code")),
						c.getInt(c.getColumnIndex("eta")),
						date);

		return booking;
	}

	/**
	 * Get booking data for a specific index 
	 * 
	 * @param id
	 *            : Unique ID of the booking item
	 * @return BookingV2 object with all the information, or null if not found
	 */
	public BookingV2 getItem(long id) {
		// Replaces the shared database field with a readable handle, so this lookup works without
		// open().
		database = dbHelper.getReadableDatabase();

		Cursor cursor = database.query("bookings", null,
				"id" + "=" + String.valueOf(id), null, null,
				null, null, null);

		BookingV2 booking = null;
		// Returns null when no row has this id.
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				booking = cursorTo(cursor);
			}
			cursor.close();
		}
		return booking;
	}
	
	public BookingV2 getItem(String booking_key) {
		database = dbHelper.getReadableDatabase();

		// The key is bound as a selection argument; null is returned when no booking has it.
		Cursor cursor = database.query("bookings", null,
				"booking_key" + "=?", new String[] { String.valueOf(booking_key) }, null,
				null, null, null);

		BookingV2 booking = null;
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				booking = cursorTo(cursor);
			}
			cursor.close();
		}
		return booking;
	}

	public BookingV2 getLastItemToday(){
		BookingV2 p=null;
		database = dbHelper.getReadableDatabase();
		// date('now') is today's UTC date, so comparing it as text with the stored date strings
		// keeps rows dated today or later. The newest of them is returned, or null if there is
		// none.
		String query="Select bookings.* from bookings"+
				" where bookings.date >= date('now')"+
				" order by bookings.date desc limit 0,1";
		Cursor c = database.rawQuery(query, null);
		if(c.getCount()>0){
			if(c.moveToFirst()){
				p=cursorTo(c);
			}
			c.close();
		}
		return p;
	}
}
