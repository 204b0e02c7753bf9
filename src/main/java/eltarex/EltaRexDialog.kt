/*
 * Hosts a non-cancelable bottom sheet whose Compose content draws an EltaRexState kept in a
 * Compose mutable state. The presenter is set in onAttach and pushes each new state through
 * showState, which replaces that value so the content recomposes. The presenter closes the sheet
 * through dismissDialog. Once the sheet is ready, a show listener strips the container background
 * and expands the sheet.
 */
package eltarex

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.binding.ViewComposeBinding
import app.journey.navigation.Dialog2
import app.lifecycle2.InjectPresenter
import com.solvovo.passenger.android.R
import presentation.base.BottomSheetPresenterFragment
import theme.AppTheme
import viewbinding.ViewBindingProperty

class EltaRexDialog : BottomSheetPresenterFragment(), EltaRexView, Dialog2 {

    companion object {
        /**
         * With isCancelable false, back presses and outside taps do not close the sheet, so it
         * closes only through dismiss, which dismissDialog calls.
         */
        fun create() = EltaRexDialog().apply {
            isCancelable = false
        }
    }

    @InjectPresenter
    lateinit var presenter: EltaRexPresenter

    /**
     * The content lambda reads sheetState, which reads this value, so every setState call triggers
     * a recomposition with the new state.
     */
    private val uiState = mutableStateOf(EltaRexState())
    private val sheetState: EltaRexState
        get() = uiState.value

    fun setState(state: EltaRexState) {
        uiState.value = state
    }

    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)
    override val layoutResId: Int = R.layout.view_compose

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as EltaRexPresenter
    }

    override fun onSheetReady() {
        super.onSheetReady()
        setupOnShowListener()

        with(binding.composeView) {
            // Ties disposal of the composition to the lifecycle of the view tree rather than to
            // detaching the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    EltaRexContent(modifier = Modifier.padding(16.dp), state = sheetState)
                }
            }
        }
    }

    override fun showState(state: EltaRexState) {
        setState(state)
    }

    override fun dismissDialog() = dismiss()

    fun setupOnShowListener() {
        // The listener is set only if the dialog already exists at this point; otherwise the
        // background and expansion steps never run.
        dialog?.setOnShowListener {
            // remove the default background of the bottom sheet container
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background = null
            expandSheet()
        }
    }
}
