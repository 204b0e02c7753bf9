/*
 * Shows a popup as a full-width dialog with a transparent background, filled with content that the
 * presenter pushes in. onAttach takes the presenter from the base fragment. The presenter then
 * calls showPopupDisplay, which sets the icon, title and button text and renders the item texts as
 * a list. The button sends the tap back to the presenter, and the presenter answers by calling
 * close, which dismisses the dialog.
 */
package popupdisplay

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentVerificationPopupdisplayBinding
import app.lifecycle2.InjectPresenter
import app.ui.setImage
import viewbinding.ViewBindingProperty
import com.solvovo.passenger.android.R
import presentation.base.BaseDialogFragment
import presentation.base.RendererAdapter
import presentation.listitem.ListItem
import presentation.listitem.ListItemRenderer

class PopupDisplayDialogFragment : BaseDialogFragment(), PopupDisplayView {

    @InjectPresenter
    lateinit var presenter: PopupDisplayPresenter

    override val layoutResId = R.layout.fragment_verification_popupdisplay

    private val bindingProperties = ViewBindingProperty(this, FragmentVerificationPopupdisplayBinding::bind)
    val binding by bindingProperties

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The base fragment hands out the injected presenter
        presenter = providePresenter() as PopupDisplayPresenter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An empty container, match-parent wide and wrap-content tall, becomes the dialog's
        // content view.
        val layout = RelativeLayout(activity)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return Dialog(requireActivity(), R.style.DialogFragment).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(layout)
            // A transparent window background removes the default dialog frame, so only the
            // layout's own drawing shows.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // This is set after setContentView so the window spans the full width and takes the
            // height of its content.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun showPopupDisplay(popupDisplay: PopupDisplayUI) {
        // Set content from Popupdisplay
        binding.icon.setImage(popupDisplay.icon)
        binding.title.text = popupDisplay.title.resolve(context)
        binding.actionButton.text = popupDisplay.dismissButtonText.resolve(context)
        // The tap is not handled here; it goes through the presenter, which decides to call close.
        binding.actionButton.setOnClickListener { presenter.onCloseTapped() }
        // Create listItems from Popupdisplay
        val renderer = ListItemRenderer()
        val adapter = RendererAdapter(renderer)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list moves with its parent instead of scrolling on its
        // own.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        // Item ids start at 1, not 0. Pointers appear only when there are several items: with 3
        // items each gets a pointer, and a single item gets none.
        adapter.setItems(popupDisplay.items.mapIndexed { index, textResource ->
            ListItem(
                id = index + 1,
                text = textResource.resolve(context),
                hasPointer = popupDisplay.items.size != 1
            )
        })
    }

    override fun close() {
        dismiss()
    }
}
