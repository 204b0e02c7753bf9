// Scrambled names of kotlinx.collections.immutable classes.
package xh0

typealias f<E> = kotlinx.collections.immutable.ImmutableList<E>
typealias ImmutableList<E> = kotlinx.collections.immutable.ImmutableList<E>
typealias c_2<E> = kotlinx.collections.immutable.PersistentList<E>
typealias SegmentationValues<K, V> = kotlinx.collections.immutable.ImmutableMap<K, V>
