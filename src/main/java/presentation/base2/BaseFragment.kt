/*
 * Connects the Android fragment lifecycle to a presenter: the fragment inflates the subclass's
 * layoutId, forwards each lifecycle callback to a FragmentLifecycleLinker, and keeps saved state
 * in the AndroidX saved-state registry. In onViewCreated the onViewReady hook runs first, then a
 * global-layout callback is registered, and then the linker's onCreate receives this fragment.
 * Because of that order, onCreate always runs before the first-layout notification reaches the
 * linker.
 */
package presentation.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.BackPressHandler
import app.view.onGlobalLayout
import app.viewstate.getState
import app.viewstate.toStateBundle
import presentation.base.FragmentLifecycleLinker
import presentation.base.PresenterProvider
import presentation.base.StatefulScreen
import presentation.base.TtlState

abstract class BaseFragment : Fragment(), StatefulScreen, BackPressHandler {

    override var state: TtlState = TtlState.InitialState()

    abstract val layoutId: Int

    @JvmField
    val presenterDelegate = FragmentLifecycleLinker()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onStart() {
        super.onStart()

        presenterDelegate.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onViewReady()
        postViewReady()

        presenterDelegate.onCreate(this)
    }

    /**
     * The cast throws if the host activity is null or does not implement PresenterProvider, so
     * getPresenter works only while the fragment is attached to such an activity.
     */
    private val injectableContainer: PresenterProvider
        get() = activity as PresenterProvider

    fun getPresenter(): BasePresenter<*> = injectableContainer.findPresenter(this.javaClass)

    override fun onResume() {
        super.onResume()

        presenterDelegate.resume()
    }

    override fun onPause() {
        super.onPause()

        presenterDelegate.onPause()
    }

    override fun onStop() {
        super.onStop()

        presenterDelegate.onStop()
    }

    open fun onScreenDetached() {
        presenterDelegate.viewWillDisappear()
    }

    open fun onViewReady() {
        // no op override
    }

    open fun attachPresenter() {
        presenterDelegate.viewWillAppear(this)
    }

    override fun onDestroy() {
        // This is the one forwarding call made before the super call; every other callback calls
        // super first.
        presenterDelegate.onDestroy()

        super.onDestroy()
    }

    override fun onLowMemory() {
        presenterDelegate.onDetach()

        super.onLowMemory()
    }

    private fun postViewReady() {
        view?.onGlobalLayout {
            dispatchViewReady(this)
        }
    }

    override fun addState(name: String, state: () -> Any) {
        // The lambda runs each time the registry saves state, not when it is registered, so it
        // captures the value current at save time; registering the same name twice throws
        // IllegalArgumentException.
        savedStateRegistry.registerSavedStateProvider(name) {
            state().toStateBundle()
        }
    }

    override fun getState2(name: String): String? {
        // Returns null when nothing was restored under name, and the registry drops the restored
        // bundle once consumed, so a second call for the same name also returns null.
        return savedStateRegistry.consumeRestoredStateForKey(name)?.getState()
    }

    companion object {
        private fun dispatchViewReady(fragment: BaseFragment) {
            fragment.presenterDelegate.onFirstLayout()
        }
    }
}
