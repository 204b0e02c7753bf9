/*
 * The sheet's only option, a negative-styled block action; both getters build a new value on every
 * read.
 */
package app.syritor

import app.ui.TextResource
import com.solvovo.passenger.android.R
import options.sheet.ActionStyle
import options.sheet.OptionItem

data object DriverBlockMatchItemUI : OptionItem {

    override val style get() = ActionStyle.Negative

    override val text get() = TextResource(R.string.block_driver_match_button_block)
}
