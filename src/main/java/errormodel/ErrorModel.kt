package errormodel

import app.actions2.ActionRequestedApiModel
import bottomsheet.ButtonStyle
import com.google.gson.Gson
import com.google.gson.JsonObject
import erroractions.ActionButton
import erroractions.ActionRequested

/**
 * An error with the actions offered for it, its code and the extra information sent with it.
 */
data class ErrorModel(
    val actionRequested: ActionRequested?,
    val code: String,
    val extraInfo: Map<String, Any?> = emptyMap(),
) {
    companion object {
        /**
         * A refused request's body as the API sends it ({"error_code", "action_requested",
         * "extra_info"}); null when it requests no action.
         */
        fun fromBody(body: String?): ErrorModel? = runCatching {
            val gson = Gson()
            val json = gson.fromJson(body, JsonObject::class.java)
            val action = gson.fromJson(json.get("action_requested"), ActionRequestedApiModel::class.java)
            val buttons = action.actions.map { option ->
                val style = ButtonStyle.values().firstOrNull { it.name.equals(option.style, ignoreCase = true) }
                ActionButton(option.actionId, option.text, style ?: ButtonStyle.PRIMARY, option.deeplink)
            }
            @Suppress("UNCHECKED_CAST")
            val extraInfo = gson.fromJson(json.get("extra_info"), Map::class.java) as Map<String, Any?>?
            ErrorModel(ActionRequested(buttons, action.title, action.message, action.trackId), json.get("error_code")?.asString.orEmpty(), extraInfo.orEmpty())
        }.getOrNull()
    }
}
