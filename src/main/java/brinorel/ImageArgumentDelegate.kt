/*
 * Reads the image resource id from the fragment's arguments: null without a bundle, and -1 when
 * the key is absent or holds null.
 */
package brinorel

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ImageArgumentDelegate(
    private val fragment: Fragment,
    private val key: String
) : ReadOnlyProperty<Any, Int?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int? {
        return fragment.arguments?.getInt(key, -1)
    }
}
