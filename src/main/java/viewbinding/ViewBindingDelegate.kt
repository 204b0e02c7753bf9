package viewbinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of an activity, inflated with its layout inflater on first read, or of a fragment's
 * view, bound again when the fragment has a new view.
 */
class ViewBindingDelegate<T : ViewBinding> private constructor(
    private val inflate: ((LayoutInflater) -> T)?,
    private val fragment: Fragment?,
    private val bind: ((View) -> T)?,
) : ReadOnlyProperty<Any, T> {

    constructor(inflate: (LayoutInflater) -> T) : this(inflate, null, null)

    constructor(fragment: Fragment, bind: (View) -> T) : this(null, fragment, bind)

    private var binding: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        if (fragment != null) {
            val view = fragment.requireView()
            return binding?.takeIf { it.root === view } ?: bind!!(view).also { binding = it }
        }
        return binding ?: inflate!!((thisRef as Activity).layoutInflater).also { binding = it }
    }
}
