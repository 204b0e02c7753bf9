/*
 * Builds its dialog from the arguments newInstance stores, so it can be rebuilt after recreation;
 * its only button tries the store app and falls back to the store's web page.
 */
package appupdate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solvovo.passenger.android.R
import java.text.DateFormat
import java.util.Date

/**
 * Tells the rider that this version stops working at the deadline and sends them to the store's
 * page of the app. It can't be cancelled.
 */
class ForceUpdateDialogFragment : DialogFragment() {

    /**
     * Needs arguments; creating the fragment without newInstance makes requireArguments throw.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val versionName = requireArguments().getString(VERSION_NAME).orEmpty()
        // A missing deadline reads as 0, which formats as the epoch date in the device's default
        // locale.
        val deadline = DateFormat.getDateInstance().format(Date(requireArguments().getLong(DEADLINE)))
        // Set on the fragment rather than the dialog, so both back and outside taps are ignored.
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.force_update_title)
            .setMessage(getString(R.string.force_update_message, versionName, deadline))
            .setPositiveButton(R.string.force_update_action) { _, _ -> openStore() }
            .create()
    }

    private fun openStore() {
        val packageName = requireContext().packageName
        // The market scheme needs a store app; without one, ActivityNotFoundException sends the
        // rider to the store's web page instead.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        private const val VERSION_NAME = "versionName"
        private const val DEADLINE = "deadline"

        fun newInstance(versionName: String, deadline: Long) = ForceUpdateDialogFragment().apply {
            arguments = Bundle().apply {
                putString(VERSION_NAME, versionName)
                putLong(DEADLINE, deadline)
            }
        }
    }
}
