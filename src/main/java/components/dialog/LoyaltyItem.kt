package components.dialog

/** One option of an OptionSelectionDialog; id is its key in the list and its selection value. */
data class LoyaltyItem(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val iconUrl: String? = null,
)
