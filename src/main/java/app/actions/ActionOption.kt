package app.actions

/** One button of an action the server asks the rider for: its id, text, deeplink and style. */
data class ActionOption(
    val actionId: String,
    val deeplink: String?,
    val trackId: String?,
    val text: String,
    val style: ActionStyle,
)
