/*
 * Shows the feedback acknowledgment dialog as a bottom sheet drawn with Compose from the
 * presenter's state. newInstance turns the rating ticket action into serializable arguments and
 * stores them in the fragment's bundle. onAttach fetches the presenter, reads that bundle back and
 * passes it to bindArguments, which sets the state the dialog reads. Button taps go straight to
 * the presenter, which calls dismissScreen to close the sheet.
 */
package app.feedback.acknowledgments

import acknowledgments.FeedbackAcknowledgmentsArguments
import acknowledgments.FeedbackAcknowledgmentsDialog
import acknowledgments.toArguments
import android.content.Context
import android.os.Build
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import com.solvovo.passenger.android.R
import app.binding.ViewComposeBinding
import app.lifecycle2.InjectPresenter
import presentation.base.BottomSheetPresenterFragment
import rating.ticket.RatingTicketAction
import theme.AppTheme
import viewbinding.ViewBindingProperty

class FeedbackAcknowledgmentsIsolatedFragment : BottomSheetPresenterFragment(), FeedbackAcknowledgmentsView {

    private val layoutRes = R.layout.view_compose

    @InjectPresenter
    lateinit var presenter: FeedbackAcknowledgmentsIsolatedPresenter

    override val layoutResId: Int get() = layoutRes

    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)

    override fun onSheetReady() {
        super.onSheetReady()
        binding.composeView.setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // remember keeps one function reference across recompositions, so the dialog is
                // not handed a new lambda each time.
                val onActionTapped = remember { presenter::onActionTapped }
                // Reading the MutableState through the delegate subscribes this content to it, so
                // a new value from bindArguments redraws the dialog.
                val screenState by presenter.state
                // The loyalty banner is turned off, and its click handler is a remembered no-op.
                FeedbackAcknowledgmentsDialog(
                    feedbackAcknowledgmentsUI = screenState,
                    onActionClicked = onActionTapped,
                    showLoyaltyBanner = false,
                    onLoyaltyBannerClicked = remember { {} }
                )
            }
        }
    }

    fun readArguments(): FeedbackAcknowledgmentsArguments? = arguments?.run {
        // On API 33 and later the typed getSerializable is used, and older versions fall back to
        // the deprecated untyped call. The as? cast turns a missing bundle, a missing key or a
        // value of another type into null.
        @Suppress("DEPRECATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(ARGUMENTS_KEY, FeedbackAcknowledgmentsArguments::class.java)
        } else { getSerializable(ARGUMENTS_KEY) }
    } as? FeedbackAcknowledgmentsArguments

    override fun dismissScreen() {
        dismiss()
    }

    companion object {
        private const val ARGUMENTS_KEY = "feedback_acknowledgments_arguments"

        fun newInstance(ratingTicketAction: RatingTicketAction) =
            FeedbackAcknowledgmentsIsolatedFragment().apply {
                arguments = bundleOf(
                    ARGUMENTS_KEY to ratingTicketAction.toArguments()
                )
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The presenter must be assigned here before bindArguments on the next line uses it.
        presenter = getPresenter() as FeedbackAcknowledgmentsIsolatedPresenter

        presenter.bindArguments(arguments = readArguments())
    }
}
