/*
 * Bottom sheet that offers one block option for the matched driver plus a skip button. newInstance
 * sets the photo URL, both callbacks and the non-cancelable flag; without it the callbacks stay
 * no-ops and the URL stays null. Skipping runs onDismiss and then closes, choosing the option runs
 * onBlockDriver and then closes. The driver photo is loaded once the sheet reports ready, with the
 * static drawable as fallback.
 */
package app.syritor

import android.os.Bundle
import android.view.View
import app.journey.navigation.Dialog2
import app.ui.hide
import app.ui.loadImageWithPlaceholder
import app.ui.show
import views.onLayoutChange as onLayoutChange2
import collections.singletonList
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import scheduling.isNotNullOrEmpty

class SyriTorBottomSheet : BaseOptionsBottomSheet<DriverBlockMatchItemUI>(), Dialog2 {

    override fun getMessageRes() = R.string.block_driver_match_description
    override fun getTitleRes() = R.string.block_driver_match_title
    override fun getCancelTextRes() = R.string.block_driver_match_button_skip
    override fun getImageRes() = R.drawable.ic_driver_blocking_match
    override fun hasInverseCancel() = true

    /**
     * Defaults are no-op lambdas and a null URL; these values live only in fields, not in a
     * Bundle.
     */
    private var onDismiss = {}
    private var onBlockDriver = {}
    private var driverPhotoUrl: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissBlocked(true)
        // onDismiss runs before dismiss(), so the caller hears about the skip first.
        setOnCancelListener {
            onDismiss()
            dismiss()
        }
        setupViews()
    }

    private fun setupViews() {
        binding.loader.hide()
        binding.recyclerView.show()
        // Expanding and behaviour setup wait until the list reports a layout change.
        binding.recyclerView.onLayoutChange2 {
            expandSheet()
            setupBehaviors()
        }
        // A single-item list means the block action is the only selectable row.
        adapter.setItems(DriverBlockMatchItemUI.singletonList())
    }

    override fun onSheetReady() {
        super.onSheetReady()

        // Copies the property to a local so the emptiness check and the load read the same value.
        val driverPhotoUrl = this.driverPhotoUrl
        // A null or empty URL falls back to the same drawable that serves as placeholder.
        if (driverPhotoUrl.isNotNullOrEmpty()) {
            binding.sheetImage.loadImageWithPlaceholder(
                imageUrl = driverPhotoUrl!!,
                placeholder = R.drawable.ic_driver_blocking_match,
            )
        } else {
            binding.sheetImage.setImageResource(R.drawable.ic_driver_blocking_match)
        }
    }

    /**
     * The item argument is not read, since only one option exists.
     */
    override fun onItemSelected(item: DriverBlockMatchItemUI) {
        onBlockDriver()
        dismiss()
    }

    companion object {
        fun newInstance(
            driverPhotoUrl: String?,
            onDismiss: () -> Unit,
            onBlockDriver: () -> Unit,
        ): SyriTorBottomSheet =
            SyriTorBottomSheet().apply {
                this.driverPhotoUrl = driverPhotoUrl
                this.onDismiss = onDismiss
                this.onBlockDriver = onBlockDriver
                // With isCancelable false, back presses and outside taps do not close the sheet.
                this.isCancelable = false
            }
    }
}
