package app.delegate

import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A property holding its value weakly: it reads null once the value is gone. */
class WeakProperty<T>(value: T) : ReadOnlyProperty<Any?, T?> {

    private val reference = WeakReference(value)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
}
