package offensive

import com.google.gson.annotations.SerializedName

/** A chat text for the offensive-text filter to judge. */
data class AnalyzeTextRequest(
    @SerializedName("text") val text: String,
    @SerializedName("chat_id") val chatId: String,
)

/** The filter's verdict on a text. */
data class AnalyzeTextResponse(
    @SerializedName("offensive") val offensive: Boolean,
)

/** A user who leaves a chat and reports it. */
data class ReportChatRequest(
    @SerializedName("chat_id") val chatId: String,
    @SerializedName("user_id") val userId: String,
)
