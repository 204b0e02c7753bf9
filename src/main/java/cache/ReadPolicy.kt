/*
 * Whether reads fall through to lower levels or stop after the first.
 */
package cache

enum class ReadPolicy {
  ALL, FIRST_LEVEL_ONLY
}
