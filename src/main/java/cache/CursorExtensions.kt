/*
 * Converts cursor rows into maps keyed by column name, then hands each map to a RowParser, either
 * for every row or for exactly one.
 */
package cache

import android.database.Cursor
import android.database.sqlite.SQLiteException

/**
 * Null columns and unrecognized types yield null; integers come back as Long and floats as Double.
 */
fun Cursor.getColumnValue(i: Int): Any? = when {
  isNull(i) -> null

  getType(i) == Cursor.FIELD_TYPE_STRING -> getString(i)

  getType(i) == Cursor.FIELD_TYPE_INTEGER -> getLong(i)

  getType(i) == Cursor.FIELD_TYPE_FLOAT -> getDouble(i)

  getType(i) == Cursor.FIELD_TYPE_BLOB -> getBlob(i)

  else -> null
}

fun <T : Any> Cursor.mapToList(parser: RowParser<T>): List<T> {
  val rows = ArrayList<T>(count)
  // Rewinds first, so rows the cursor has already passed are still read.
  moveToFirst()
  while (!isAfterLast) {
    rows.add(parser.parse(rowToMap(this)))
    moveToNext()
  }
  return rows
}

fun <T : Any> Cursor.parseSingle(parser: RowParser<T>): T {
  if (count != 1) {
    throw SQLiteException("parseSingle accepts only cursors with getCount() == 1")
  }

  moveToFirst()
  return parser.parse(rowToMap(this))
}


fun rowToMap(cursor: Cursor): Map<String, Any?> {
  val columnCount = cursor.columnCount
  val result = HashMap<String, Any?>()

  for (i in 0..columnCount - 1) {
    result.put(cursor.getColumnName(i), cursor.getColumnValue(i))
  }
  return result
}
