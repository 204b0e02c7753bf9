/*
 * Builds one value from a row given as column name to value.
 */
package cache

interface RowParser<out T> {

  fun parse(columns: Map<String, Any?>): T

}
