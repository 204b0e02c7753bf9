/*
 * Shows a WebAlertConfig as a bottom sheet of options. The title, description and icon come from
 * the config, and each WebAlertAction becomes one list row. create() must run first so that the
 * lateinit config is set before any getter or onViewCreated reads it. Picking a row passes its
 * action to clickListener and dismisses the sheet. Cancel only dismisses.
 */
package com.cydaza.rider.web

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.TextResource
import app.ui.getColorCompat as getColorFromRes
import app.ui.hide
import app.ui.setImage as loadImage
import app.ui.show
import app.view.onGlobalLayout as onLayoutChange
import app.webview2.WebAlertConfig
import app.webview2.WebAlertAction
import com.solvovo.passenger.android.R
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

class WebAlertDialog : BaseOptionsBottomSheet<WebAlertDialog.WebAlertDialogItem>() {

    /**
     * Optional; when null, selecting an item still dismisses the sheet.
     */
    var clickListener: ((WebAlertAction) -> Unit)? = null
    /**
     * Read by the text getters, items and bindIcon; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webAlertConfig: WebAlertConfig

    override fun getMessageText(): String? {
        return webAlertConfig.description
    }

    override fun getTitleText(): String? {
        return webAlertConfig.title
    }

    override fun getCancelTextRes() = R.string.document_validation_selfie_instruction_dialog_cancel_button
    /**
     * Null resource ids here, because the title and message are supplied as text by the getters
     * above and the icon is set in bindIcon.
     */
    override fun getTitleRes() = null
    override fun getMessageRes() = null
    override fun getMessageColorRes() = R.color.default_body_text_secondary
    override fun getImageRes() = null
    /**
     * Rebuilt on every read: each config action maps to a fresh WebAlertDialogItem in the same
     * order, so an empty action list gives no rows.
     */
    val items: List<WebAlertDialogItem>
        get() = webAlertConfig.actions.map { item ->
            WebAlertDialogItem(item)
        }

    /**
     * The listener runs before dismiss, so it receives the chosen action while the sheet is still
     * showing.
     */
    override fun onItemSelected(item: WebAlertDialogItem) {
        clickListener?.invoke(item.selection)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCancelButton()
        setupRecyclerView()
        bindIcon()
    }

    private fun setupCancelButton() {
        setOnCancelListener {
            dismiss()
        }

        binding.cancelButton.setTextColor(requireContext().getColorFromRes(R.color.default_action_primary))
        binding.cancelButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.cydaza_circular_bold)
    }

    private fun bindIcon() {
        val width = requireContext().resources.getDimensionPixelSize(R.dimen.web_alert_dialog_icon_width)
        val height = requireContext().resources.getDimensionPixelSize(R.dimen.web_alert_dialog_icon_height)
        // Overwrites the existing layout params in place, so sheetImage must already have layout
        // params.
        binding.sheetImage.layoutParams.width = width
        binding.sheetImage.layoutParams.height = height
        binding.sheetImage.loadImage(webAlertConfig.icon)
    }

    private fun setupRecyclerView() {
        // The loader is hidden at once because the items come straight from the config, with
        // nothing to wait for.
        binding.loader.hide()
        binding.recyclerView.show()

        // expandSheet and setupBehaviors run from the list's layout callback rather than
        // immediately.
        binding.recyclerView.onLayoutChange {
            expandSheet()
            setupBehaviors()
        }

        adapter.setItems(items)
    }

    class WebAlertDialogItem(val selection: WebAlertAction) : OptionItem {

        /**
         * The row label is the action's title.
         */
        override val text: TextResource
            get() = TextResource(selection.title)
    }

    companion object {
        /**
         * Use this instead of the constructor so that webAlertConfig is set before the fragment's
         * view is created.
         */
        fun create(config: WebAlertConfig, webAlertDialogClickListener: ((WebAlertAction) -> Unit)?): WebAlertDialog {
            val dialog = WebAlertDialog()
            dialog.webAlertConfig = config
            dialog.clickListener = webAlertDialogClickListener
            return dialog
        }
    }
}
