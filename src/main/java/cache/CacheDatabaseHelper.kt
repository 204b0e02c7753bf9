/*
 * Hands out one shared writable connection, counting holders so it opens on the first acquire and
 * closes when the count returns to zero. The use helper wraps a block in acquire and release. The
 * schema callbacks do nothing.
 */
package cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.util.concurrent.atomic.AtomicInteger

// Shares one reference-counted connection; it is closed when the last user releases it
open class CacheDatabaseHelper(ctx: Context, databaseName: String) : SQLiteOpenHelper(ctx, databaseName, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    private val openCount = AtomicInteger(0)

    @Synchronized
    fun release() {
        if (openCount.decrementAndGet() == 0) {
            database?.close()
        }
    }

    @Synchronized
    fun acquire(): SQLiteDatabase {
        // The first holder opens the connection (count 0 to 1), and later holders reuse it (1 to
        // 2).
        if (openCount.incrementAndGet() == 1) {
            database = writableDatabase
        }
        return database!!
    }

    private var database: SQLiteDatabase? = null

    fun <T> use(f: SQLiteDatabase.() -> T): T {
        try {
            // The finally block releases even when the block throws.
            return acquire().f()
        } finally {
            release()
        }
    }

    companion object {
        private const val DATABASE_VERSION = 1
    }
}
