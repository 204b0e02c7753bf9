package advertisement

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.viewstate.ViewState
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.ads.AdvertisementConfiguration

/** The key the tapped banner's interactive ad is handed to its dialog under. */
interface InteractiveAdDestination

/** The tapped banner, the screen it was shown on and the journey, if any. */
data class InteractiveAdArgs(
    val ad: AdvertisementConfiguration.BannerAd,
    val screen: String?,
    val journeyId: String?,
) : ViewState

/**
 * A tapped banner's interactive action: its header and text, and its external link, which opens in
 * the browser. With no ad handed over it closes at once.
 */
class InteractiveAdFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = (requireContext().applicationContext as RiderApplication).getOrCreateCurrentUserComponent()
            ?.viewStateReader()?.consumeState<InteractiveAdArgs>(InteractiveAdDestination::class)
        val content = args?.ad?.interactiveAction?.content
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(content?.header)
            .setMessage(content?.attributedText)
            .setNegativeButton(android.R.string.cancel, null)
        content?.externalLink?.let { link ->
            builder.setPositiveButton(link.title) { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url))) }
        }
        if (content == null) dismissAllowingStateLoss()
        return builder.create()
    }
}
