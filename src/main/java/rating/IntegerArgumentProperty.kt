package rating

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads the bundle on every access; a stored -1 can't be told apart from a missing key.
 */
internal class IntegerArgumentProperty(
        private val fragment: Fragment,
        private val key: String
) : ReadOnlyProperty<Any, Int?> {
    // -1 when the key is missing, null when there are no arguments at all
    override fun getValue(thisRef: Any, property: KProperty<*>): Int? =
            fragment.arguments?.getInt(key, -1)
}
