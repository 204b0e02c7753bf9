package di

import androidx.fragment.app.Fragment
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory

/** What a fragment takes from its activity's component. */
object ComponentProvider {

    class ScreenComponent(private val factory: ViewModelFactory) {
        fun viewModelFactory(): ViewModelFactory = factory
    }

    fun get(fragment: Fragment) =
        ScreenComponent((fragment.requireActivity() as RiderViewModelFactoryProvider).riderViewModelFactory)
}
