package suggestion

/** The stop the suggestions are for. */
enum class SuggestionType {
    DESTINATION
}
