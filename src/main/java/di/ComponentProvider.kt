package di

import androidx.fragment.app.Fragment
import viewmodel.RiderViewModelFactoryProvider
import viewmodel.ViewModelFactory

/** What a fragment takes from its activity's component. */
object ComponentProvider {

    class ScreenComponent(private val factory: ViewModelFactory) {
        fun viewModelFactory(): ViewModelFactory = factory

        /** The wallet's balance history takes its view model from the same factory. */
        fun balanceHistoryViewModelFactory(): ViewModelFactory = factory
    }

    fun get(fragment: Fragment) =
        ScreenComponent((fragment.requireActivity() as RiderViewModelFactoryProvider).riderViewModelFactory)
}
