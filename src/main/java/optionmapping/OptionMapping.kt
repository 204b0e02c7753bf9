package optionmapping

import app.actions.ActionOption
import app.actions.ActionStyle
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle

/** One of a server dialog's options as a bottom-sheet button; a tap hands on the option's id. */
fun ActionOption.toDynamicOptionItem(onClicked: (String) -> Unit) = BottomSheetDynamicOptionItem(
    actionId = actionId,
    text = text,
    style = if (style == ActionStyle.NEGATIVE) ButtonStyle.DESTRUCTIVE else ButtonStyle.PRIMARY,
    onClicked = { onClicked(actionId) },
)
