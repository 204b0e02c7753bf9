/*
 * SQLite extension helpers to check, create and drop tables by name, plus a query that selects all
 * columns. Backticks inside table names are doubled.
 */
package cache

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

fun SQLiteDatabase.tableExists(tableName: String): Boolean {
    val cursor = query("sqlite_master", "(type = 'table') and (name = ?)", arrayOf(tableName))
    try {
        // The count is 1 only when a table of that name exists.
        return cursor.count == 1
    } finally {
        // Errors on close are ignored
        try {
            cursor.close()
        } catch (e: Exception) {
        }
    }
}

fun SQLiteDatabase.createTable(tableName: String, columns: List<String>) {
    require(columns.isNotEmpty())
    require(tableName.isNotBlank())
    // Columns are inserted raw, so listOf("id TEXT", "v BLOB") becomes (id TEXT, v BLOB).
    execSQL("CREATE TABLE IF NOT EXISTS `${tableName.quoteName()}` (${columns.joinToString(", ")});")
}

fun SQLiteDatabase.dropTable(tableName: String) = execSQL("DROP TABLE IF EXISTS `${tableName.quoteName()}`;")

fun String.quoteName(): String = replace("`", "``")

fun SQLiteDatabase.query(tableName: String, where: String? = null, whereArgs: Array<String>? = null): Cursor = query(tableName, null, where, whereArgs, null, null, null)
