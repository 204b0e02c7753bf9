package hermes.data

import app.chat2.ChatMessage
import com.cydaza.hermes.domain.extension.messageText
import hermes.api.ApiClient
import offensive.AnalyzeTextRequest
import offensive.ReportChatRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Calls the chat's API: whether a message is offensive, and a user leaving a chat with a report. */
class ChatClient(private val apiClient: ApiClient) {

    /** [onResult] gets the filter's verdict, or null when it could not be asked. */
    fun isOffensive(chatId: String, message: ChatMessage, onResult: (Boolean?) -> Unit) {
        apiClient.offensiveApi.analyzeText(AnalyzeTextRequest(message.messageText().orEmpty(), chatId))
            .enqueue(callback { response -> onResult(response?.body()?.offensive) })
    }

    fun reportChat(chatId: String, userId: String, onResult: (Boolean) -> Unit) {
        apiClient.offensiveApi.reportChat(ReportChatRequest(chatId, userId))
            .enqueue(callback { response -> onResult(response?.isSuccessful == true) })
    }

    private fun <T> callback(onResponse: (Response<T>?) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            onResponse(response.takeIf { it.isSuccessful })

        override fun onFailure(call: Call<T>, t: Throwable) = onResponse(null)
    }
}
