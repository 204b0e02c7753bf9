package mvp

import app.viewstate.getState
import app.viewstate.toStateBundle
import journey.ui2.BaseMapFragment
import presentation.base.FragmentLifecycleLinker
import presentation.base.PresenterProvider
import presentation.base.TtlState
import presentation.base2.BasePresenter

/**
 * What the journey sheets' MVP bases (mvp.BaseFragment, base.BaseFragment, app.base.BaseFragment)
 * share: the presenter taken from the host's presenter map and driven by the fragment's lifecycle
 * (each base links it in onViewCreated and unlinks it in onPause as its sheets expect), and the
 * view's saved state.
 */
abstract class MvpMapFragment : BaseMapFragment(), MvpView {

    override var state: TtlState = TtlState.InitialState()

    protected val presenterDelegate = FragmentLifecycleLinker()

    /** The presenter the host activity keeps for this fragment's class. */
    fun resolvePresenter(): BasePresenter<*> = (activity as PresenterProvider).findPresenter(javaClass)

    override fun onStart() {
        super.onStart()
        presenterDelegate.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenterDelegate.onResume(this)
        presenterDelegate.viewWillAppear(this)
    }

    override fun onStop() {
        super.onStop()
        presenterDelegate.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenterDelegate.onDestroy()
    }

    override fun hideLoading() = Unit

    override fun addState(name: String, state: () -> Any) {
        savedStateRegistry.registerSavedStateProvider(name) { state().toStateBundle() }
    }

    override fun getState2(name: String): String? = savedStateRegistry.consumeRestoredStateForKey(name)?.getState()
}
