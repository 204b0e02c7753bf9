/*
 * A bottom sheet fragment that shows the authorities' contact content for one phone number.
 * Confirming opens the dialer with that number and closes the sheet, and cancelling only closes
 * it. The number travels in the fragment's arguments, set by newInstance, so it is read back from
 * there whenever it is needed.
 */
package authorities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvovo.passenger.android.R
import renveno.contactauthorities.RenveNoContactAuthoritiesInfoContent
import theme.AppTheme

/**
 * The sheet that offers to call the emergency services' number: confirming opens the dialer with
 * it, cancelling closes the sheet.
 */
class ContactAuthoritiesDialog : BottomSheetDialogFragment() {

    /**
     * A missing argument gives an empty string, so the dialer would open with "tel:" and no
     * number.
     */
    private val phoneNumber: String get() = requireArguments().getString(KEY_PHONE_NUMBER).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Dark or light theme is chosen by the dark_theme_enabled boolean resource.
                AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                    RenveNoContactAuthoritiesInfoContent(
                        phoneNumber = phoneNumber,
                        confirmAction = ::call,
                        cancelAction = ::dismiss,
                    )
                }
            }
        }

    private fun call() {
        // ACTION_DIAL only fills the number into the dialer; the rider still places the call, so
        // no call permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        // The sheet closes after the dialer is started.
        dismiss()
    }

    companion object {
        private const val KEY_PHONE_NUMBER = "param_phone_number"

        /**
         * Keeps the number in the arguments bundle, which the fragment keeps across recreation.
         */
        fun newInstance(phoneNumber: String): ContactAuthoritiesDialog =
            ContactAuthoritiesDialog().apply { arguments = bundleOf(KEY_PHONE_NUMBER to phoneNumber) }
    }
}
