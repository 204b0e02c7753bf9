/*
 * Shows a bottom sheet that the user cannot cancel, which looks up an asset by the name passed to
 * newInstance and reports the outcome through callbacks. The name is read from the fragment
 * arguments and handed to the presenter in onAttach, before the presenter loads in its onResume.
 * The presenter drives the sheet through WelveDexView: it dismisses the sheet and then fires
 * onAssetSelected or onCloseRequested, or swaps the loading views for the error views.
 */
package app.welvedex

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import assets.Asset
import com.solvovo.passenger.android.R
import app.binding.WelveDexDialogBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.lifecycle2.InjectPresenter
import presentation.base.BottomSheetPresenterFragment
import ui.hide
import ui.show
import viewbinding.ViewBindingProperty

@StabilityInferred(parameters = 0)
class WelveDexDialog : BottomSheetPresenterFragment(), WelveDexView {

    override val layoutResId = R.layout.fragment_asset_finder_dialog
    override fun isDismissOnPause(): Boolean = false

    private val binding by ViewBindingProperty(this, WelveDexDialogBinding::bind)
    private val assetName by AssetNameArgument(this, PARAM_NAME)

    @InjectPresenter
    lateinit var presenter: WelveDexPresenter

    var onAssetSelected: ((Asset) -> Unit)? = null
    var onCloseRequested: (() -> Unit)? = null

    companion object {
        private const val PARAM_NAME = "param_name"

        fun newInstance(name: String): WelveDexDialog {

            return WelveDexDialog().also {
                // Turning off cancelation stops back presses and outside taps from dismissing the
                // sheet, so closing is left to the presenter.
                it.arguments = bundleOf(PARAM_NAME to name)
                it.isCancelable = false
            }
        }
    }

    /**
     * Both setters store the callback and return the dialog for chaining; while a callback is null
     * its event is dropped.
     */
    fun setOnAssetSelectedListener(listener: (Asset) -> Unit): WelveDexDialog {
        onAssetSelected = listener

        return this
    }

    fun setOnCloseRequestedListener(listener: () -> Unit): WelveDexDialog {
        onCloseRequested = listener

        return this
    }

    override fun dismissView() = dismiss()

    override fun notifyAssetSelected(asset: Asset) {
        onAssetSelected?.invoke(asset)
    }

    override fun notifyCloseRequested() {
        onCloseRequested?.invoke()
    }

    override fun showError() {
        hide(view = binding.grLoadingViews)
        show(view = binding.grErrorViews)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The asset name is set before any loading starts; a missing argument arrives as an empty
        // string.
        presenter = getPresenter() as WelveDexPresenter
        presenter.setAssetReference(assetName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(0, R.style.VehicleDetailBottomSheetTheme)
    }

    // Reads a string argument of the fragment, empty when it is missing
    class AssetNameArgument (
        private val fragment: Fragment,
        private val key: String
    ) : ReadOnlyProperty<Any, String> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String {
            return fragment.arguments?.getString(key).orEmpty()
        }
    }
}
