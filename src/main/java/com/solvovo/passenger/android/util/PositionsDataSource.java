/*
 * Keeps recent positions, made of coordinates, address parts and a user id, in the SQLite table
 * locations opened through MySQLiteHelper. open must run before purge, savePosition and
 * deletePosition, which use the writable handle; the three readers fetch a readable handle
 * themselves and store it in the same field. Every read selects the stored date converted to epoch
 * milliseconds with strftime and maps rows through cursorToLocation, which depends on column
 * order. Before inserting, savePosition removes rows that share the coordinates or the address,
 * and purge trims the table to the 50 newest rows.
 */
package com.solvovo.passenger.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.solvovo.passenger.android.entities.Position;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PositionsDataSource {

    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;

    public PositionsDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Counts rows with a full select, then keeps the 50 ids with the latest dates; for example, 53
     * rows lose their 3 oldest. With 50 or fewer rows nothing is deleted.
     */
    public void purge() {
        final Cursor c1 = database.rawQuery("Select * from locations",
                null);
        int size = c1.getCount();
        // keep only the 50 most recent positions
        if (size > 50) {
            database.execSQL("DELETE FROM locations" +
                    " WHERE id NOT IN ( SELECT id" +
                    "  FROM (    SELECT id    FROM " +
                    "locations    ORDER BY date" +
                    " DESC    LIMIT 50" +
                    "  ) foo);");
        }
        c1.close();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Looks up and deletes rows with the same lat/lon, then rows with the same address, inserts
     * the new row and reads it back by its id. The lookups' results are overwritten by that final
     * read, so the returned Position is always the freshly inserted row. No date is put in the
     * values, so the row's date comes from the table definition.
     */
    public Position savePosition(double lat, double lon, String address,
                                 String nbh, String city, String state, String country, long userid) {
        // The coordinates are bound as decimal strings, for example 4.6 becomes "4.6", and only
        // rows that compare equal to them are treated as the same place.
        String where[] = {lat + "", lon + ""};
        Position newLocation = null;
        // check if similar location exist in database
        final Cursor c1 = database.rawQuery("Select locations.*,(strftime('%s', locations.date) * 1000) as date from locations where lat=? and lon=?",
                where);
        c1.moveToFirst();
        if (c1.getCount() != 0) {
            newLocation = cursorToLocation(c1);
        }

        database.execSQL("delete from locations" +
                " where lat=?" + " and lon=?", where);


        where = new String[]{address};
        Cursor c = database.rawQuery("Select locations.*,(strftime('%s', locations.date) * 1000) as date from " +
                "locations" +
                " where address= ? ", where);
        c.moveToFirst();
        if (c.getCount() != 0) {
            newLocation = cursorToLocation(c);
        }

        database.execSQL("delete from locations" +
                " where address= ? ", where);


        ContentValues values = new ContentValues();
        values.put("lat", lat);
        values.put("lon", lon);
        values.put("address", address);
        values.put("nbh", nbh);
        values.put("city", city);
        values.put("state", state);
        values.put("country", country);
        values.put("user_id", userid);

        // insert returns the new row id, which the next query uses to read back the stored row
        // with its converted date.
        long insertId = database.insert("locations", null, values);

        where = new String[]{insertId + ""};
        final Cursor cursor = database.rawQuery("Select locations.*,(strftime('%s', locations.date) * 1000) as date from locations" +
                " where id=?", where);
        cursor.moveToFirst();
        c1.close();
        c.close();
        newLocation = cursorToLocation(cursor);
        cursor.close();

        return newLocation;
    }

    /**
     * Deletes by the position's id; an id not in the table deletes nothing.
     */
    public void deletePosition(Position position) {
        long id = position.getId();
        database.delete("locations", "id"
                + " = " + id, null);
    }


    /**
     * The condition 2>1 is always true, so every row is returned, newest date first; an empty
     * table gives an empty list.
     */
    public List<Position> getAllPositions() {
        database = dbHelper.getReadableDatabase();

        List<Position> positions = new ArrayList<Position>();
        String where = " 2>1 ";
        final Cursor c = database.rawQuery("Select locations.*,(strftime('%s', locations.date) * 1000) as date from " +
                        "locations" + " where" + where + " order by " + "locations" + "." + "date" + " desc",
                null);

        c.moveToFirst();

        while (!c.isAfterLast()) {
            Position position = cursorToLocation(c);
            positions.add(position);
            c.moveToNext();
        }
        c.close();
        return positions;
    }

    public Position getPosition(int id) {
        database = dbHelper.getReadableDatabase();
        Position position = null;
        String where[] = {"" + id};
        // The stored date is converted the same way as in getAllPositions and
        // savePosition.
        final Cursor c = database.rawQuery("Select locations.*,(strftime('%s', locations.date) * 1000) as date from " +
                "locations" + " where id=?", where);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                position = cursorToLocation(c);
            }
        }
        c.close();
        return position;
    }

    /**
     * Distance is the sum of the absolute degree differences, and only rows under 0.0009 qualify.
     * For a stored point (4.6000, -74.0000) and a query of (4.6005, -74.0003), 0.0005 + 0.0003 =
     * 0.0008 matches. Equal distances go to the higher id, and null is returned when nothing
     * qualifies.
     */
    public Position getClosestPosition(double lat, double lon) {
        database = dbHelper.getReadableDatabase();
        Position position = null;
        String where[] = {"" + lat, "" + lon};
        final Cursor c = database.rawQuery("Select locations.*,(strftime('%s', locations.date) * 1000) as date," +
                " (abs(locations.lat-?)+abs(locations.lon-?)) as distance " +
                "from " +
                "locations" + " where distance<0.0009 order by distance asc, " + "id" + " desc limit 1", where);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                position = cursorToLocation(c);
            }
        }
        c.close();
        return position;
    }

    /**
     * Reads id, lat and lon from columns 0 to 2 and five strings from columns 3 to 7 by position,
     * so the table's column order must match the Position constructor. The date is found by name
     * and holds the milliseconds aliased in the queries.
     */
    private Position cursorToLocation(Cursor cursor) {
        int iRow = cursor.getColumnIndex("date");
        Position position = new Position(cursor.getLong(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                new Date(cursor.getLong(iRow)));
        return position;
    }
}
