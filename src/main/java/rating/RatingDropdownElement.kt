package rating

import app.ui.TextResource

data class RatingDropdownElement(
    override val reasonKey: String,
    override val reasonDescription: TextResource,
    val options: List<RatingDropdownOption>,
) : RatingReasonElement(reasonDescription, reasonKey) {
    data class RatingDropdownOption(
        val key: String,
        val description: TextResource,
        val selected: Boolean,
    )

    /**
     * Derived once at construction. A later setSelected call can override it, and changing options
     * means building a new instance.
     */
    init {
        // The dropdown counts as selected when any of its options is selected
        this.isSelected = options.any { option -> option.selected }
    }
}
