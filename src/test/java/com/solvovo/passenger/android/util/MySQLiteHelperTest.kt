/*
 * Checks MySQLiteHelper's upgrade from version 3 to 4: the users table keeps its rows and the
 * bookings table ends up empty.
 */
package com.solvovo.passenger.android.util

import android.content.ContentValues
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MySQLiteHelperTest {

    /**
     * Reads the single count(*) value, and use closes the cursor.
     */
    private fun count(db: android.database.sqlite.SQLiteDatabase, table: String) =
        db.rawQuery("select count(*) from $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun anUpgradeKeepsTheUsersAndEmptiesTheBookings() {
        val helper = MySQLiteHelper(ApplicationProvider.getApplicationContext())
        val db = helper.writableDatabase
        // insertOrThrow makes a rejected row fail the test at once, instead of leaving the table
        // silently empty.
        db.insertOrThrow(MySQLiteHelper.TABLE_USERS, null, ContentValues().apply { put("email", "ana@example.com") })
        db.insertOrThrow(MySQLiteHelper.TABLE_BOOKINGS, null, ContentValues().apply {
            put("booking_key", "B1"); put("address", "Calle 1"); put("user_id", 1)
        })

        // Called directly on the open database rather than by reopening it with a newer version.
        helper.onUpgrade(db, 3, 4)

        assertEquals(1, count(db, MySQLiteHelper.TABLE_USERS))
        assertEquals(0, count(db, MySQLiteHelper.TABLE_BOOKINGS))
        helper.close()
    }
}
