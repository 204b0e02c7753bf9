/*
 * Hosts the QR scanning screen: it wires the scanner view, toolbar and buttons to a
 * JalleNexPresenter and implements the JalleNexView callbacks the presenter uses to drive the
 * screen. Barcode detections flow from the scanner view into presenter.onBarcodesDetected. The
 * presenter answers through methods that show dialogs, bottom sheets or error handling, or that
 * change camera and torch state. The presenter is fetched in onAttach, and the only other state
 * kept is the AssetSelectedDialog between showAssetSelected and hideLoader.
 */
package app.jallenex

import app.assetselected.AssetSelectedDialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.binding.QrScannerBinding as FragmentMibeNixQrScannerBinding
import app.googlepay.GPayResult
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import app.ui.setVisibleState
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.google.android.gms.vision.barcode.Barcode
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog
import brinorel.BrinoRelDialog
import bookingerror.ErrorReporter as ErrorDialogs
import viewbinding.ViewBindingProperty
import presentation.base2.BaseFragment
import booking.BookingError
import app.scanner.isCameraEnabled
import app.scanner.setCameraEnabled

class MibeNixQrScannerFragment : BaseFragment(), JalleNexView {

    companion object

    @InjectPresenter
    lateinit var presenter: JalleNexPresenter

    override val layoutId: Int = R.layout.fragment_asset_sharing_qr_scanner
    private val binding: FragmentMibeNixQrScannerBinding by ViewBindingProperty(
        this,
        FragmentMibeNixQrScannerBinding::bind
    )
    private var bottomSheet: AssetSelectedDialog? = null

    override fun onViewReady() {
        super.onViewReady()
        binding.enterManuallyButton.setText(getString(R.string.asset_sharing_qrscan_button))
        with(binding) {
            enterManuallyButton.setOnClickListener { presenter.trackCloseAndGoBack() }
            toolbar.setOnBackClick { presenter.onBackPressed() }
            // The torch button is visible only while the scanner reports the camera as on.
            qrScanner.setCameraStateListener { isOn ->
                torchButton.setVisibleState(isOn)
            }
            torchButton.setOnClickListener { presenter.showEmptyState() }
        }
    }

    override fun showBookingError(bookingError: BookingError.BookingErrorAction) {
        ErrorDialogs.handle(this, bookingError) { error, actionId ->
            presenter.onBookingActionPressed(error, actionId)
        }
    }

    override fun showBookingFailure(bookingError: BookingError.BookingErrorAction) {
        ErrorDialogs.handleWithFallback(this, bookingError,
            { error, actionId ->
                presenter.onBookingActionPressed(error, actionId)
            },
            { url ->
                presenter.asNordaVanActionLauncher.openWebLink(url)
            }
        )
    }

    override fun showAssetBooked() {
        // Inverts the current camera state: an enabled camera gives false, while a disabled one or
        // a null cameraSource gives true (null != true). The torch icon follows the same value.
        val isEnabled = binding.qrScanner.cameraSource?.isCameraEnabled() != true
        setCameraEnabled(isEnabled)
        setTorchState(isEnabled)
    }

    override fun showNoAssetFound() {
        // Shown only after the activity is resumed, and then on the UI thread; nothing is shown
        // when the host is not an AppCompatActivity. Dismissing the dialog asks the presenter to
        // retry.
        val onDismiss = { presenter.retryLoad() }
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    val brinoRel = BrinoRelDialog.newInstance(
                        R.drawable.ic_payment_method_error,
                        R.string.asset_sharing_qr_scanner_asset_not_found_title,
                        R.string.asset_sharing_qr_scanner_asset_not_found_tip,
                    )
                    brinoRel.setOnDismissCallback(onDismiss)
                    brinoRel.show(
                        appCompatActivity.supportFragmentManager,
                        BrinoRelDialog::class.java.name
                    )
                }
            }
        }
    }

    fun startScanning() {
        binding.qrScanner.startScanning { detections ->
            detections?.let {
                if (detections.detectedItems != null) {
                    // Copies the SparseArray values by index into a plain list, so two detections
                    // give a two-item list. Null detections or null detectedItems skip the
                    // presenter call entirely.
                    val barcodes: List<Barcode> = ArrayList<Barcode>().apply {
                        for (i in 0 until detections.detectedItems.size()) {
                            add(detections.detectedItems.valueAt(i))
                        }
                    }
                    presenter.onBarcodesDetected(barcodes)
                }
            }
        }
    }

    fun setTorchState(isEnabled: Boolean) {
        // A negative attribute id marks the state as absent in Android drawable state sets, so
        // false selects the unchecked torch image.
        val state = if (isEnabled) android.R.attr.state_checked else -android.R.attr.state_checked
        binding.torchButton.setImageState(intArrayOf(state), true)
    }

    fun setCameraEnabled(isEnabled: Boolean) {
        binding.qrScanner.cameraSource?.setCameraEnabled(isEnabled)
    }

    override fun onPaymentResult(result: GPayResult) {
        presenter.onGPayResult(result)
    }

    override fun hideLoader() {
        bottomSheet?.dismiss()
    }

    override fun dismissLoading() {
        context?.let { context ->
            val gpayName = context.getString(R.string.gpay_name)
            VerticalAlertDialog(
                context = context,
                titleText = TextResource(
                    Pair(R.string.native_payment_method_not_supported_title, arrayOf(gpayName))
                ),
                descriptionText = TextResource(
                    R.string.native_payment_method_not_supported_description to arrayOf(gpayName)
                ),
                acceptButtonText = TextResource(R.string.cancel),
                acceptListener = { dialog -> dialog.dismiss() },
            ).show()
        }
    }

    override fun clearCodeInput() {
        // Restart scanning
        startScanning()
    }

    override fun showAssetSelected() {
        // Kept so hideLoader can dismiss this sheet later; hideLoader does nothing if no sheet was
        // shown.
        bottomSheet = AssetSelectedDialog().also {
            it.show(parentFragmentManager, AssetSelectedDialog::class.java.name)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if getPresenter returns another type. It must run before onViewReady,
        // because the listeners set there call presenter.
        presenter = getPresenter() as JalleNexPresenter
    }

    override fun onBackPressed(): Boolean {
        // Only records the dismissal; returning false leaves the back handling to BaseFragment's
        // use of that result.
        presenter.trackScanDismissed()
        return false
    }

    override fun showIdle() {
        binding.qrScanner.stopCamera()
    }
}
