package suggestion

/** Why no suggestions came: no connection, or the API refused with an error key. */
sealed class SuggestionsError {
    object Network : SuggestionsError()
    data class Failure(val key: String) : SuggestionsError()
}
