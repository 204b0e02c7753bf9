package cache

/** The cached value under [key] in the first level that holds it. */
operator fun <K, V : Keyed<K>> TieredCache<K, V>.get(key: K): V? = getByKey(key)

/** Every cached value, read through the levels with the default validation. */
fun <K, V : Keyed<K>> RxTieredCache<K, V>.observeAll(): ValidatedListQuery<K, V> = withValidation()
