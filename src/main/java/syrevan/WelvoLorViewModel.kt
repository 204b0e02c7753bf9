package syrevan

/** The sheet's content for the error it was opened with: its one action, when it has one. */
object WelvoLorViewModel {
    fun create(arguments: WelvoLorEvent): FormAction = FormAction(
        title = arguments.title,
        message = arguments.message,
        imageUrl = arguments.imageUrl,
        actions = listOfNotNull(
            arguments.actionId?.let { FormAction.Action(it, arguments.actionText.orEmpty(), arguments.trackId, arguments.deeplink) },
        ),
    )
}
