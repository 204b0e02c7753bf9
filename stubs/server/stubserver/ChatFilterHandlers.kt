// Part of the backend stand-in (see StubServer): the driver chat's offensive-text filter. It judges
// a chat text against BackendState.offensiveWords (a word of the list anywhere in the text, any
// case) and keeps the chats that riders left with a report.
package stubserver

class ChatFilterHandlers(private val state: BackendState) {

    /** A chat a user left with a report. */
    data class ChatReport(val userId: String, val chatId: String)

    fun register(routes: Routes) {
        routes.add("POST", "snowflake/analyze") { analyze(it) }
        routes.add("POST", "snowflake/report") { report(it) }
    }

    private fun analyze(request: Request): Response {
        state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val text = request.json().get("text")?.asString ?: return Response.error(422, "text is required")
        val words = text.lowercase().split(Regex("[^\\p{L}\\p{N}]+"))
        return Response.json(mapOf("offensive" to words.any { it in state.offensiveWords }))
    }

    private fun report(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val chatId = request.json().get("chat_id")?.asString ?: return Response.error(422, "chat_id is required")
        state.chatReports.add(ChatReport(user.id, chatId))
        return Response.noContent()
    }
}
