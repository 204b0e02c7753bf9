/*
 * Holds the version and timestamp that expiration policies judge items by.
 */
package cache

abstract class CacheItemHeader(val version: Int, val timestamp: Long) {

}
