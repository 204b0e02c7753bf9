package option

/** One value a ride preference can take (e.g. "Quiet" for calls); isSelected marks the rider's pick. */
data class OptionModel(
    val id: String,
    val title: String,
    val isSelected: Boolean,
)
