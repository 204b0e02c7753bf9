package reflection

import naming.ClassNames
import kotlin.reflect.KClass

// Computed names, kept per class so each one is only computed once.
private val nameCache = ClassNames.createCache()

fun KClass<*>.cachedName(): String {
    // A cache miss computes the name, which also stores it for later calls.
    return nameCache[this] ?: computeName()
}

fun KClass<*>.computeName(): String = ClassNames.nameOf(this)
    .also { nameCache[this] = it }
