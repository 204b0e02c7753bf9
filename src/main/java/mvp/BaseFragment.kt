package mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.viewstate.getState
import app.viewstate.toStateBundle
import com.cydaza.rider.presentation.customviews.map.MapController
import mapview.MapViewHolder
import presentation.base.FragmentLifecycleLinker
import presentation.base.PresenterProvider
import presentation.base.TtlState
import presentation.base2.BasePresenter

/**
 * A journey sheet on the home screen: its layout (getViewId; 0 when it builds its own view), its
 * presenter, taken from the host's presenter map (presenterInstance) and driven by the fragment's
 * lifecycle, and the host's map.
 */
abstract class BaseFragment : Fragment(), MvpView {

    override var state: TtlState = TtlState.InitialState()

    private val presenterDelegate = FragmentLifecycleLinker()

    abstract fun getViewId(): Int

    abstract val presenter: BasePresenter<*>

    /** The presenter the host activity keeps for this fragment's class. */
    val presenterInstance: BasePresenter<*>
        get() = (activity as PresenterProvider).findPresenter(javaClass)

    /** The host's map, while the host has one. */
    val mapController: MapController?
        get() = (activity as? MapViewHolder)?.map

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (getViewId() != 0) inflater.inflate(getViewId(), container, false) else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenterDelegate.onCreate(this)
    }

    override fun onStart() {
        super.onStart()
        presenterDelegate.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenterDelegate.resume()
        presenterDelegate.viewWillAppear(this)
    }

    override fun onPause() {
        super.onPause()
        presenterDelegate.viewWillDisappear()
        presenterDelegate.onPause()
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
