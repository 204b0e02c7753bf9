/*
 * Shows a bottom sheet with a single accept option, whose title and message depend on the service
 * type set before it is shown. The companion create sets the callback and the service type. When
 * the view is created, the sheet shows the list at once. Selecting the accept item runs the
 * callback and then dismisses the sheet.
 */
package app.journey10

import android.os.Bundle
import android.view.View
import app.journey.navigation.Dialog2
import app.state.ServiceType
import app.ui.TextResource
import app.ui.hide
import app.ui.show
import app.view.onLayoutChange
import com.cydaza.rider.domain.state.ServiceTypeNotHandledException
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

class HotHireDialog : BaseOptionsBottomSheet<HotHireDialog.AcceptButton>(), Dialog2 {

    /**
     * Optional; when null, accepting only dismisses the sheet.
     */
    private var onOkButtonClicked: (() -> Unit)? = null
    /**
     * Defaults to Standard, so a dialog built without setServiceType shows the standard title and
     * message.
     */
    private var serviceType: ServiceType = ServiceType.Standard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // The list is shown straight away because its only item is built here rather than loaded.
        binding.loader.hide()
        binding.recyclerView.show()
        // Expanding and behaviour setup wait for the list's layout change, so they run after the
        // item has been laid out rather than during setupViews.
        binding.recyclerView.onLayoutChange {
            expandSheet()
            setupBehaviors()
        }
        adapter.setItems(listOf(AcceptButton()))
    }

    /**
     * Every selection is the accept item, since it is the only item set; the callback runs before
     * dismiss.
     */
    override fun onItemSelected(item: AcceptButton) {
        onOkButtonClicked?.invoke()
        dismiss()
    }

    fun setOnOkButtonClicked(onClick: (() -> Unit)?) {
        onOkButtonClicked = onClick
    }

    fun setServiceType(serviceType: ServiceType) {
        this.serviceType = serviceType
    }

    override fun getImageRes(): Int = R.drawable.il_journey_stop

    /**
     * Only Delivery and Standard have copy. Movo and MibeNix throw
     * ServiceTypeNotHandledException, so the dialog must not be created for them.
     */
    override fun getMessageRes(): Int = when (serviceType) {
        ServiceType.Delivery -> R.string.hot_hire_delivery_dialog_description
        ServiceType.Standard -> R.string.hot_hire_dialog_description
        ServiceType.Movo,
        ServiceType.MibeNix -> throw ServiceTypeNotHandledException(serviceType)
    }

    /**
     * Uses the same mapping as getMessageRes, so Movo and MibeNix throw here as well.
     */
    override fun getTitleRes(): Int = when (serviceType) {
        ServiceType.Delivery -> R.string.hot_hire_delivery_dialog_title
        ServiceType.Standard -> R.string.hot_hire_dialog_title
        ServiceType.Movo,
        ServiceType.MibeNix -> throw ServiceTypeNotHandledException(serviceType)
    }

    /**
     * The sheet's only option; its label is always the same accept string.
     */
    class AcceptButton : OptionItem {

        override val text: TextResource
            get() = TextResource(R.string.hot_hire_dialog_accept_button)
    }

    companion object {
        /**
         * Sets both fields on the new instance before it is returned; the callback may be left
         * null.
         */
        fun create(serviceType: ServiceType, onOkButtonClicked: (() -> Unit)? = null): HotHireDialog =
            HotHireDialog().apply {
                setOnOkButtonClicked(onOkButtonClicked)
                setServiceType(serviceType)
            }
    }
}
