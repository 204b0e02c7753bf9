/*
 * Base bottom sheet dialog fragment that inflates a layout chosen by the subclass, gets its
 * presenter from the host activity and forwards its lifecycle callbacks to a
 * FragmentLifecycleLinker. In onViewCreated the order is fixed: first the onSheetReady hook, then
 * a first-layout notice is scheduled, then the linker is created with this screen. Named state is
 * saved and restored through the saved state registry. By default the sheet dismisses itself
 * whenever it pauses.
 */
package presentation.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.BackPressHandler
import app.view.onGlobalLayout
import app.viewstate.getState
import app.viewstate.toStateBundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvovo.passenger.android.R
import presentation.base2.BasePresenter

abstract class BottomSheetPresenterFragment : BottomSheetDialogFragment(), StatefulScreen, BackPressHandler {

    private val lifecycleLinker = FragmentLifecycleLinker()
    private val dismissOnPause = true
    private var onDismissCallback: Function0<Unit>? = null
    private var viewState: TtlState = TtlState.InitialState()

    /**
     * The cast throws if there is no host activity or if the activity does not implement
     * PresenterProvider.
     */
    private fun requireInjectableContainer(): PresenterProvider =
        activity as PresenterProvider

    abstract val layoutResId: Int

    /**
     * The lambda is only run when the registry saves state, so the value captured is the one
     * current at that moment. Registering the same name twice makes the registry throw.
     */
    override fun addState(name: String, state: () -> Any) {
        this.savedStateRegistry.registerSavedStateProvider(name) {
            state().toStateBundle()
        }
    }

    /**
     * The registry hands back a restored bundle only once per key, so a second call for the same
     * name returns null, as does a name that was never saved.
     */
    override fun getState2(name: String): String? {
        val loadedState = savedStateRegistry.consumeRestoredStateForKey(name)?.let {
            return@let it.getState()
        }
        return loadedState
    }

    /**
     * Treats the parent of the fragment view as the sheet container that owns the
     * BottomSheetBehavior. It does nothing when no view exists yet.
     */
    fun expandSheet() {
        view?.apply {
            val containerView = findCoordinatorChild(this)
            val bottomSheetContainerView = parent as View
            val sheetBehavior = BottomSheetBehavior.from(bottomSheetContainerView)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            containerView.parent.requestLayout()
        }
    }

    /**
     * Expands the sheet to full height and sets whether it can be dragged.
     */
    fun configureBottomSheet(draggable: Boolean) {
        (dialog as BottomSheetDialog).findViewById<View>(com.karumi.dexter.R.id.design_bottom_sheet)?.let { bottomSheet ->
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // The container is stretched to full height before it is expanded, so the expanded
            // state fills the screen.
            bottomSheet.setFullHeight()
            sheetBehavior.isDraggable = draggable
            sheetBehavior.isFitToContents = true
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Invoked when the view is created, to allow interactions with the view.
     */
    open fun onSheetReady() {
    }

    /**
     * set callback for when sheet is dismissed
     */
    fun setOnDismissCallback(callback: Function0<Unit>?) {
        onDismissCallback = callback
    }

    /**
     * disable or enable cancelling the sheet.
     */
    fun setDismissBlocked(blocked: Boolean) {
        isCancelable = !blocked
    }

    private fun View.setFullHeight() {
        val layoutParams = layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back is what applies the new height, because changing the field
        // alone does not trigger a relayout.
        setLayoutParams(layoutParams)
    }

    /**
     * Notifies the lifecycle linker once the view gets laid out.
     */
    private fun scheduleViewReady() {
        // The notice runs from a layout callback rather than right away, so presenters hear about
        // it only after the view has been laid out.
        view?.onGlobalLayout {
            lifecycleLinker.onFirstLayout()
        }
    }

    fun expandSheetNoCollapse() {
        view?.apply {
            val containerView = findCoordinatorChild(this)
            val bottomSheetContainerView = parent as View
            val sheetBehavior = BottomSheetBehavior.from(bottomSheetContainerView)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // collapsed height.
            sheetBehavior.skipCollapsed = true
            containerView.parent.requestLayout()
        }
    }

    /**
     * Walks up the view tree and returns the ancestor whose direct parent is a CoordinatorLayout.
     * For example, for content inside a FrameLayout that sits in a CoordinatorLayout, the first
     * call recurses once and returns the FrameLayout. It throws when it reaches a view that has no
     * grandparent.
     */
    fun findCoordinatorChild(view: View): View {
        return if (view.parent is CoordinatorLayout) {
            view
        } else if (view.parent.parent != null) {
            findCoordinatorChild(view.parent as View)
        } else {
            throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
        }
    }

    /**
     * The lookup key is this fragment's runtime class, so the presenter map must hold an entry for
     * the concrete subclass.
     */
    @JvmName("findPresenter")
    fun getPresenter(): BasePresenter<*> {
        return requireInjectableContainer().findPresenter(javaClass)
    }

    /**
     * Subclasses can override this to return false and keep the sheet open across a pause.
     */
    open fun isDismissOnPause(): Boolean {
        return dismissOnPause
    }

    override var state: TtlState
        get() = viewState
        set(value) {
            viewState = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, because onCreate runs before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroy() {
        lifecycleLinker.onDestroy()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onLowMemory() {
        lifecycleLinker.onDetach()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        lifecycleLinker.onPause()

        // With the default setting, every pause, such as leaving the app, closes the sheet.
        if (isDismissOnPause()) {
            this.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleLinker.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSheetReady()
        scheduleViewReady()
        lifecycleLinker.onCreate(this)
    }
}
