package di

import androidx.fragment.app.Fragment

/** What the fragment takes from its activity's component (its view-model factory). */
fun Fragment.component(): ComponentProvider.ScreenComponent = ComponentProvider.get(this)
