/*
 * Dialog fragment base that inflates a layout resource, finds its presenter through the host
 * activity and forwards lifecycle events to a FragmentLifecycleLinker. After the view is created
 * it runs onViewReady, then queues onFirstLayout for the view's first layout, then calls
 * lifecycleHelper.onCreate. Named screen state is saved and restored through the
 * SavedStateRegistry in the same way as BaseActivity.
 */
package presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialogFragment
import app.view.onGlobalLayout
import app.viewstate.getState
import app.viewstate.toStateBundle
import presentation.base2.BasePresenter

/**
 * Base dialog fragment.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment(), StatefulScreen {
    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * Defaults to LongLivedState, whose TTL is 60 seconds unless given another value.
     */
    override var state: TtlState = TtlState.LongLivedState()

    /**
     * The cast throws if the host activity is absent or does not implement PresenterProvider.
     */
    private val injectableContainer: PresenterProvider get() = activity as PresenterProvider

    /**
     * The lookup is keyed by the runtime subclass, not by BaseDialogFragment.
     */
    fun providePresenter(): BasePresenter<*>? = injectableContainer.findPresenter(javaClass)

    val lifecycleHelper = FragmentLifecycleLinker()

    fun postReleaseHelper() {
        // Does nothing when there is no view yet.
        view?.onGlobalLayout { lifecycleHelper.onFirstLayout() }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            inflater.inflate(layoutResId, container, false)

    open fun onViewReady() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        postReleaseHelper()
        lifecycleHelper.onCreate(this)
    }

    /**
     * Use onViewReady() for initialization.
     */
    final override fun onResume() {
        super.onResume()
        lifecycleHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper.onPause()
    }

    override fun onDestroy() {
        lifecycleHelper.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        lifecycleHelper.onDetach()
        super.onLowMemory()
    }

    /**
     * Returns a restored value once per name; later calls return null.
     */
    override fun getState2(name: String): String? =
            savedStateRegistry
                    .consumeRestoredStateForKey(name)
                    ?.getState()

    override fun addState(name: String, state: () -> Any) {
        savedStateRegistry.registerSavedStateProvider(name) { state().toStateBundle() }
    }
}
