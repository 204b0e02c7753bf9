/*
 * Gives each cached value a key, covariant in its type.
 */
package cache

interface Keyed<out K> { val key: K }
