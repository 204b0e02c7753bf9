package viewmodel

/** An activity whose fragments take their view models from its factory. */
interface RiderViewModelFactoryProvider {
    var riderViewModelFactory: ViewModelFactory
}
