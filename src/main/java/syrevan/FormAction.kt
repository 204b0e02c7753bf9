package syrevan

/** What the estimation-error sheet shows: the server's explanation and the actions it offers. */
data class FormAction(
    val title: String? = null,
    val message: String = "",
    val imageUrl: String? = null,
    val actions: List<Action> = emptyList(),
) {
    /** One of the sheet's buttons: [id] names what it does, [deeplink] where it leads. */
    data class Action(val id: String, val text: String, val trackingName: String?, val deeplink: String?)
}
