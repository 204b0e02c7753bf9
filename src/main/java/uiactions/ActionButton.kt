package uiactions

import upsellingactions.AlsalorAction

/** A dialog button: its text and what a tap does with its id. */
data class ActionButton(val id: String, val title: String, val onClick: () -> Unit)

fun toActionButton(action: AlsalorAction, onClick: (String) -> Unit) =
    ActionButton(action.id, action.title) { onClick(action.id) }
