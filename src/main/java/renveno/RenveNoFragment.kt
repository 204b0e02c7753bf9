/*
 * Renders the safety options by hiding a loader and filling a list, forwards each tap to
 * RenveNoPresenter, and carries out the presenter's view commands. The presenter is assigned in
 * onAttach, so the fragment must be attached before any tap handler runs. Sharing and showing the
 * authorities dialog do nothing without a context, and calling needs an AppCompatActivity host;
 * the dialog path still closes the sheet.
 */
package renveno

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.journey.navigation.Dialog2
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import app.ui.hide
import app.ui.shareText
import app.ui.show
import app.view.onGlobalLayout
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog
import options.sheet.BaseOptionsBottomSheet
import authorities.ContactAuthoritiesDialog as ContactDialogFragment

/**
 * Bottom sheet of safety options. Taps go to the presenter, which answers through RenveNoView.
 */
class RenveNoFragment : BaseOptionsBottomSheet<RenveNoOption>(), RenveNoView, Dialog2 {

    @InjectPresenter
    lateinit var presenter: RenveNoPresenter

    /**
     * Dismiss callback set by create; defaults to a no-op.
     */
    private var onDismiss: () -> Unit = {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected field with the instance from getPresenter, cast to
        // RenveNoPresenter; the cast throws if another type is returned.
        presenter = getPresenter() as RenveNoPresenter
    }

    private fun onCancelAction() {
        presenter.onCancelTapped()
    }

    companion object RenveNoFragmentFactory {
        /**
         * Sets the dismiss callback and turns off cancel by back press or outside touch, so the
         * sheet closes only through its own actions.
         */
        fun create(onDismiss: () -> Unit = {}): RenveNoFragment {
            val renveNoFragment = RenveNoFragment()
            renveNoFragment.onDismiss = onDismiss
            renveNoFragment.isCancelable = false
            return renveNoFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Routes the sheet's cancel action to the presenter, so the cancel tap is tracked before
        // closing.
        this.setOnCancelListener { onCancelAction() }
    }

    override fun getTitleRes(): Int = R.string.safety_kit_title

    override fun getMessageRes(): Int = R.string.safety_kit_description

    override fun hasInverseCancel(): Boolean = true

    override fun getCancelTextRes(): Int = R.string.safety_kit_close

    override fun getImageRes(): Int = R.drawable.il_attention_safety

    /*
        RenveNoView implementation
     */

    override fun shareUrl(url: String) {
        // Does nothing when detached; otherwise hands the URL to shareText under the share-journey
        // title.
        context?.let {
            it.shareText(
                it.getString(R.string.share_journey_title),
                url
            )
        }
    }

    override fun onItemSelected(item: RenveNoOption) {
        // MiraTor and TrustedContacts both open trusted contacts; ContactEmergencies starts the
        // SMS or call flow in the presenter.
        when (item) {
            is RenveNoOption.OpenSafetySection -> presenter.openSafetySection()
            is RenveNoOption.MiraTor, is RenveNoOption.TrustedContacts -> presenter.openTrustedContacts()
            is RenveNoOption.ShareRide -> presenter.shareRide()
            is RenveNoOption.ContactEmergencies -> presenter.loadContactEmergencies()
            is RenveNoOption.ConnectAuthorities -> presenter.onConnectAuthoritiesTapped()
        }
    }

    override fun showRenveNoOptions(renveNoOptions: List<RenveNoOption>) {
        // Hides the loader and reveals the list; after layout, dismissAndRefresh expands the sheet
        // and sets up its behaviors.
        with (binding.loader) {
            hide()
        }
        with(binding.recyclerView) {
            show()
            onGlobalLayout {
                dismissAndRefresh()
            }
        }
        with(adapter) {
            setItems(renveNoOptions)
            notifyDataSetChanged()
        }
    }

    override fun showConnectAuthoritiesDialog() {
        context?.let {
            val titleTR = TextResource(R.string.safety_kit_connect_authorities_dialog_title)
            val descriptionTR = TextResource(R.string.safety_kit_connect_authorities_dialog_description)
            val showButtonTR = TextResource(R.string.safety_kit_connect_authorities_dialog_button_accept)
            val hideButtonTR = TextResource(R.string.safety_kit_connect_authorities_dialog_button_cancel)
            VerticalAlertDialog(
                context = it,
                imageResId = R.drawable.ic_connect_authorities,
                titleText = titleTR,
                descriptionText = descriptionTR,
                acceptButtonText = showButtonTR,
                cancelButtonText = hideButtonTR,
                acceptListener = { dialog -> onConnectAuthoritiesAccepted(dialog) },
                cancelListener = { dialog -> onConnectAuthoritiesDismissed(dialog) },
                acceptButtonColor = R.color.default_action_primary
            ).show()
        }

        // Runs even when no context was available, so the sheet always closes after this call.
        closeScreen()
    }

    /**
     * Expands the sheet and sets up its behaviors once the list has been laid out.
     */
    private fun dismissAndRefresh() {
        expandSheet()
        setupBehaviors()
    }

    private fun onConnectAuthoritiesAccepted(dialog: VerticalAlertDialog) {
        // The presenter tracks the confirmation and sends the share-location server event before
        // the dialog closes.
        presenter.onConnectAuthoritiesConfirmed()
        dialog.dismiss()
    }

    private fun onConnectAuthoritiesDismissed(dialog: VerticalAlertDialog) {
        dialog.dismiss()
    }

    override fun closeScreen() {
        this.dismiss()
    }

    /**
     * Needs an AppCompatActivity host; the contact authorities dialog is shown on the UI thread
     * through runWhenResumed, tagged with its class name.
     */
    override fun callPhoneNumber(phoneNumber: String) {
        (this.activity as? AppCompatActivity)?.let { activity ->
            activity.runWhenResumed {
                activity.runOnUiThread { ContactDialogFragment.newInstance(phoneNumber).show(activity.supportFragmentManager, ContactDialogFragment::class.java.name) }
            }
        }

    }


}
