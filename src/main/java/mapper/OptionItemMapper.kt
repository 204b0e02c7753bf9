package mapper

import app.actions.ActionOption
import app.actions.ActionStyle
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle

/** A server action's button as a bottom sheet option; a tap hands its action id to [onClicked]. */
fun ActionOption.toOptionItem(onClicked: (String) -> Unit) = BottomSheetDynamicOptionItem(
    actionId = actionId,
    text = text,
    style = when (style) {
        ActionStyle.PRIMARY -> ButtonStyle.PRIMARY
        ActionStyle.NEGATIVE -> ButtonStyle.DESTRUCTIVE
    },
    onClicked = onClicked,
)
