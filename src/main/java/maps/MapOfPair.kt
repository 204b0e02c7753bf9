package maps

/** A map that holds just this pair. */
fun <K, V> mapOfPair(pair: Pair<K, V>): Map<K, V> = mapOf(pair)
