/*
 * Renders one Host row with its name, its host string and a check image for the selected flag. It
 * reports row taps and checkbox taps through two optional callbacks. createView must run before
 * bindData and bindListeners, since it sets the lateinit binding they both use.
 */
package app.belribex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HostPanelItemBinding
import renderers.BaseViewHolder
import com.cydaza.rider.domain.admin.belribex.Host
import com.solvovo.passenger.android.R

class HostItemViewHolder(
  private val onClickBlock: ((Host) -> Unit)? = null,
  private val onSelectBlock: ((Host) -> Unit)? = null
) : BaseViewHolder<Host>() {

  private lateinit var binding: HostPanelItemBinding

  private fun notifyClick(view: View) {
    // Passes the host bound to this holder at the moment of the tap; a null callback makes the tap
    // do nothing.
    onClickBlock?.invoke(content)
  }

  private fun notifySelect(view: View) {
    onSelectBlock?.invoke(content)
  }

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any = super.clone()

  override fun bindData() {
    binding.name.text = content.name
    binding.host.text = content.host

    when (content.selected) {
      true -> binding.checkbox.setImageResource(R.drawable.ic_check_on)
      false -> binding.checkbox.setImageResource(R.drawable.ic_check_off)
    }
  }

  override fun bindListeners(rootView: View) {
    rootView.setOnClickListener { notifyClick(it) }
    binding.checkbox.setOnClickListener { notifySelect(it) }
  }

  override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
    binding = HostPanelItemBinding.inflate(inflater, parent, false)
    return binding.root
  }

  override fun onViewRecycled(view: View) {}
}
