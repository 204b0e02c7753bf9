/*
 * Row view for one stop: a rounded, selectable background with vertical padding, plus a title,
 * subtitle and icon filled from a ContactInfoListItemState. updateState always stores the state
 * but binds the child views only on its first call or when the new state differs, so state must
 * not be read before updateState has run.
 */
package app.journey.stops

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ViewContactInfoListItemBinding
import com.solvovo.passenger.android.R

@StabilityInferred(parameters = 0)
class ContactInfoListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views sit under this ConstraintLayout.
     */
    private val binding: ViewContactInfoListItemBinding =
        ViewContactInfoListItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Unset until the first updateState; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: ContactInfoListItemState
        private set

    init {
        applyStyle()
    }

    // Rebinds the views only when the state actually changed
    fun updateState(state: ContactInfoListItemState) {
        // The isInitialized check comes first because comparing against an unset state would
        // throw.
        if (!this::state.isInitialized || state != this.state) {
            bindState(state)
        }
        this.state = state
    }

    private fun applyStyle() {
        val context = context
        setBackgroundResource(R.drawable.background_selectable_rounded)
        // Only top and bottom padding come from the dimension resource; left and right padding are
        // set to zero.
        val padding = resources.getDimensionPixelSize(R.dimen.list_item_content_vertical_padding)
        setPadding(0, padding, 0, padding)
    }

    private fun bindState(state: ContactInfoListItemState) {
        with(binding) {
            val stop = state.stop
            // The title falls back to the address when the stop has no name.
            txtTitle.text = stop.name ?: stop.address

            // Shows name and phone from formatContactName, or the prompt string when there is no
            // contact or the contact has neither a name nor a phone number.
            txtSubtitle.text =
                stop.contact?.formatContactName() ?: context.getText(R.string.delivery_contact_add_data)

            imgLeftIcon.setImageResource(getStopIconResId(stop.type))
        }
    }
}
