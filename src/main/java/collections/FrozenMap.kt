package collections

/** A map that can no longer change (the state of screens keeps them). */
typealias FrozenMap<K, V> = kotlinx.collections.immutable.ImmutableMap<K, V>
