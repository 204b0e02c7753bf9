package app.actions

/** An action the server asks the rider for: what it says, its image and the buttons it offers. */
data class ActionRequested(
    val imageUrl: String?,
    val title: String?,
    val message: String,
    val trackId: String?,
    val actions: List<ActionOption>,
    val extraAction: ActionOption?,
)
