package api

import com.google.gson.JsonParser
import retrofit2.HttpException

/** An error answer of the API with what its body says. */
class ApiException(val code: Int, val payload: ErrorPayload?) : Exception("HTTP $code") {

    companion object {
        /** Reads the field errors of a refused request: {"errors": [{"field": ..., "message": ...}]}. */
        fun from(error: Throwable): Throwable {
            val http = error as? HttpException ?: return error
            val body = http.response()?.errorBody()?.string()
            val fields = runCatching {
                JsonParser.parseString(body).asJsonObject.getAsJsonArray("errors").map {
                    val item = it.asJsonObject
                    ErrorPayload.FieldError(item.get("field").asString, item.get("message").asString)
                }
            }.getOrNull()
            return ApiException(http.code(), fields?.let { ErrorPayload.FieldErrors(it) })
        }
    }
}
