/*
 * Deprecated activity base that inflates a view binding, forwards lifecycle events to a
 * PresenterLifecycleLinker and records whether onStop has happened. It sends back presses to the
 * fragment in the container first. It also stores named screen state through the
 * SavedStateRegistry. onCreate sets the content view, then calls onContentReady, then links the
 * presenter lifecycle, so subclasses can use the views before presenters attach.
 */
package presentation.base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBinding
import app.lifecycle2.PresenterLifecycleLinker
import app.ui.BackPressHandler
import app.ui.findFragmentByContainer
import app.ui.setupBackHandler
import app.viewstate.getState
import app.viewstate.toStateBundle
import com.karumi.dexter.R

@Deprecated("use one-contract activities instead")
abstract class BaseActivity : BaseResultActivity(), StatefulScreen {
    /**
     * Set to false in onStart and to true in onStop, so it stays true from onStop until the next
     * onStart.
     */
    private var stopped: Boolean = false

    @get:IdRes
    open val containerId: Int
        get() = R.id.container

    val lifecycleHelper = PresenterLifecycleLinker()

    /**
     * Starts as InitialState, which isExpired always reports as not expired.
     */
    override var state: TtlState = TtlState.InitialState()

    /**
     * Filled lazily on first access through createViewBinding, so a subclass must override
     * createViewBinding or binding itself to supply the layout.
     */
    open val binding: ViewBinding by lazy { createViewBinding() }

    open fun createViewBinding(): ViewBinding = binding

    /**
     * @return true if activity's onStop lifecycle event was received, false otherwise.
     */
    fun isStopped() = stopped

    open fun onContentReady() {}

    /**
     * Handles back navigation.
     */
    fun goBack() {
        // Calls the platform back behaviour directly, skipping this class's fragment dispatch.
        super.onBackPressed()
    }

    @Deprecated("back press not used")
    override fun onBackPressed() {
        // pass call to child fragments
        val containerId = containerId
        val curFragment = supportFragmentManager.findFragmentByContainer(containerId)
        if (curFragment is BackPressHandler) {
            // A false result from the fragment makes this call setupContainer, which passes the
            // container id and a goBack callback to setupBackHandler.
            if (!curFragment.onBackPressed()) {
                setupContainer(containerId)
            }
        } else {
            // do back-navigation as usual
            goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onContentReady()
        lifecycleHelper.onCreate(this)
    }

    override fun onDestroy() {
        // The helper is told before super.onDestroy, while the activity is still usable.
        lifecycleHelper.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        lifecycleHelper.onDetach()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        lifecycleHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        @Suppress("DEPRECATION")
        lifecycleHelper.onResume(this)
    }
    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        stopped = true
        super.onStop()
    }

    fun setupContainer(@IdRes stackContainerId: Int) {
        supportFragmentManager.setupBackHandler(stackContainerId) {
            goBack()
        }
    }

    /**
     * consumeRestoredStateForKey hands back the restored bundle only once, so a second call for
     * the same name returns null.
     */
    override fun getState2(name: String): String? =
            savedStateRegistry
                    .consumeRestoredStateForKey(name)
                    ?.getState()

    override fun addState(name: String, state: () -> Any) {
        // The lambda runs when state is saved, so it captures the value current at that moment
        // rather than at registration.
        savedStateRegistry.registerSavedStateProvider(name) { state().toStateBundle() }
    }
}
