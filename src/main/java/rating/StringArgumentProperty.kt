/*
 * Exposes a fragment argument as a read-only string, looked up by key each time, empty when
 * missing.
 */
package rating

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class StringArgumentProperty(
        private val fragment: Fragment,
        private val key: String
) : ReadOnlyProperty<Any, String> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
            fragment.arguments?.getString(key).orEmpty()
}
