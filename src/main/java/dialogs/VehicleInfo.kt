package dialogs

/** A dialog's button: its label, its look and what a tap does. */
data class ButtonData(val label: String, val type: ButtonType, val onClick: () -> Unit = {})

enum class ButtonType { PRIMARY }

/** The vehicle information dialog's content. */
data class VehicleInfo(
    val title: String,
    val description: String,
    val subtitle: String?,
    val isCancelable: Boolean,
    val buttons: List<ButtonData>
)
