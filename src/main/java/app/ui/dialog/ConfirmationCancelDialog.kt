/*
 * Bottom sheet offering two options, keep and cancel, with labels taken from resource ids. The
 * title and subtitle can each be given as a resource id or as a string, and the base sheet reads
 * both through the getters. Choosing an option runs its callback, if one is set, and then
 * dismisses. Cancelling the sheet itself only dismisses, without either callback.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import app.ui.TextResource
import app.ui.hide
import app.ui.show

import views.onLayoutChange

import options.sheet.ActionStyle
import options.sheet.BaseOptionsBottomSheet
import options.sheet.OptionItem

@StabilityInferred(parameters = 0)
class ConfirmationCancelDialog(
  private val titleRes: Int? = null,
  val titleResString: String? = null,
  val subtitleRes: Int? = null,
  val subtitleResString: String? = null,
  val keepRes: Int,
  val confirmCancelationRes: Int,
  val onCancelClicked: (() -> Unit)? = null,
  val onKeepClicked: (() -> Unit)? = null
) : BaseOptionsBottomSheet<ConfirmationCancelDialog.DialogItem>() {

  override fun getTitleRes() = titleRes
  override fun getTitleText() = titleResString
  override fun getMessageRes() = subtitleRes
  override fun getMessageText() = subtitleResString

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setOnCancelListener { dismissOnCancel() }
    setupViews()
  }

  private fun setupViews() {
    binding.loader.hide()
    binding.recyclerView.show()
    // On each layout change of the list, the sheet is expanded again and setupBehaviors runs
    // again.
    binding.recyclerView.onLayoutChange { dismissThenRetry() }

    // Keep is listed first; only cancel carries the Negative style.
    adapter.setItems(
      listOf(
        DialogItem.KeepItem(keepRes),
        DialogItem.CancelItem(confirmCancelationRes)
      )
    )
  }

  private fun dismissThenRetry() {
    expandSheet()
    setupBehaviors()
  }

  private fun dismissOnCancel() {
    dismiss()
  }

  override fun onItemSelected(item: DialogItem) {
    when (item) {
      is DialogItem.KeepItem -> onKeepClicked?.invoke()
      is DialogItem.CancelItem -> onCancelClicked?.invoke()
    }
    // Dismissal comes after the callback, so the callback runs while the sheet is still open; with
    // a null callback the sheet simply closes.
    dismiss()
  }

  sealed class DialogItem : OptionItem {
    class KeepItem(keepRes: Int) : DialogItem() {
      override val text: TextResource = TextResource(keepRes)
    }

    class CancelItem(cancelRes: Int) : DialogItem() {
      override val text: TextResource = TextResource(cancelRes)
      override val style: ActionStyle = ActionStyle.Negative
    }
  }
}
