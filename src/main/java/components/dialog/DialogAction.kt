package components.dialog

/** One action row of a VerticalBottomSheetDialog; its id is what onActionSelected receives. */
data class DialogAction(
    val id: String = "",
    val text: String,
    val isDestructive: Boolean = false,
    val testTag: String = id,
)
