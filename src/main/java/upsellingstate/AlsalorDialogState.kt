package upsellingstate

import bottomsheet.BottomSheetDynamicOptionItem

/**
 * What the upgrade dialog shows: the seconds left, its image and texts (the first occurrence of
 * [highlight] in [message] in bold) and its buttons.
 */
data class AlsalorDialogState(
    val remainingSeconds: Long,
    val imageUrl: String?,
    val title: String?,
    val message: String,
    val highlight: String?,
    val actions: List<BottomSheetDynamicOptionItem>,
)
