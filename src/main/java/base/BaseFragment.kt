package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.hide
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.slideup.banner.BannerView
import mapview.MapViewHolder
import mvp.MvpPresenter
import mvp.MvpMapFragment
import presentation.base2.BasePresenter

/**
 * A journey sheet of the home screen (a BaseMapFragment, whose getSliderConfig it answers): its
 * layout (getLayoutId), its presenter (createPresenter takes it from the host's presenter map; the
 * fragment's lifecycle drives it, and an MVP presenter hears of its view's creation and of the
 * sheet going out of sight) and the host's map.
 */
abstract class BaseFragment : MvpMapFragment() {

    /** The sheet's presenter, kept in an @InjectPresenter field. */
    abstract val presenter: Any

    abstract fun getLayoutId(): Int

    /** The presenter the host activity keeps for this fragment's class. */
    fun createPresenter(): BasePresenter<*> = resolvePresenter()

    /** Runs block with the host's map, while the host has one. */
    fun withMapController(block: (MapController) -> Unit) {
        (activity as? MapViewHolder)?.map?.let(block)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        onViewReady()
        presenterDelegate.onCreate(this)
        (presenter as? MvpPresenter<*>)?.onViewCreated()
    }

    /** The sheet is out of sight: the camera lock it took on the host's map is let go. */
    fun stopUpdates() = withMapController { it.unlockCamera(this::class.java.name) }

    /** Takes away the banner the sheet showed in its slider. */
    fun clearBannerContent() {
        (slideUp?.getContainerView<View>() as? BannerView)?.hide()
    }

    /** The sheet is done: it leaves its host. */
    fun closeScreen() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** Binds the sheet's views, once its view exists and before the presenter sees it. */
    open fun setupViews() = Unit

    /** The sheet's view exists: it sets up its views before the presenter sees them. */
    open fun onViewReady() = Unit

    override fun onPause() {
        super.onPause()
        presenterDelegate.viewWillDisappear()
        presenterDelegate.onPause()
        (presenter as? MvpPresenter<*>)?.onHide()
    }
}
