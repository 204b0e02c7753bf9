/*
 * Contract for a sheet option: its text, plus a style and a loading flag, each with a default.
 */
package options.sheet

import app.ui.TextResource

interface OptionItem {

    val text: TextResource

    val style: ActionStyle get() = ActionStyle.Primary

    val isLoading: Boolean get() = false

}
