/*
 * Shows an alert titled with a version name, whose message includes a deadline date. Both values
 * are read from the fragment arguments, so instances must come from newInstance; OK only closes
 * the dialog.
 */
package update

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import com.solvovo.passenger.android.R
import java.util.Date

/** Tells the user of a beta build that this version stops working at the deadline. */
class VersionDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // The deadline is epoch milliseconds shown in the device's short date format; a missing
        // value reads as 0.
        val date = DateFormat.getDateFormat(requireContext()).format(Date(args.getLong(PARAM_DEADLINE)))
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(PARAM_VERSION_NAME))
            .setMessage(getString(R.string.version_dialog_message, date))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val PARAM_VERSION_NAME = "param_version_name"
        private const val PARAM_DEADLINE = "param_deadline"

        fun newInstance(versionName: String, deadline: Long) = VersionDialogFragment().apply {
            arguments = bundleOf(PARAM_VERSION_NAME to versionName, PARAM_DEADLINE to deadline)
        }
    }
}
