/*
 * One bottom sheet button: an id, a label, a style and a click handler that takes a String.
 */
package bottomsheet

import androidx.compose.runtime.Stable

@Stable
data class BottomSheetDynamicOptionItem(
	val actionId: String = "",
	val text: String,
	val style: ButtonStyle = ButtonStyle.PRIMARY,
	val onClicked: (String) -> Unit = { },
)
