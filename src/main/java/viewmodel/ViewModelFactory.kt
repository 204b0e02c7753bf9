package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.io.Serializable
import javax.inject.Provider
import up.SavedStateConfig

/** Builds a screen's view models from the providers its Dagger component keys by class. */
class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("unknown view model $modelClass")
        return creator.get() as T
    }

    /** This factory, handing each view model it makes that keeps its state to [config]. */
    @Suppress("UNCHECKED_CAST")
    operator fun <S : Serializable> plus(config: SavedStateConfig<S>): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            this@ViewModelFactory.create(modelClass).also { (it as? SavedStateConfig.Keeper<S>)?.keepStateIn(config) }
    }
}
