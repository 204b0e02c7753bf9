package injection

import androidx.fragment.app.Fragment
import di.ComponentProvider

/** What a fragment takes from its activity's component (its view-model factory). */
object Injector {
    fun from(fragment: Fragment) = ComponentProvider.get(fragment)
}
