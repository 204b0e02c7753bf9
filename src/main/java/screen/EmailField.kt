package screen

/** The text typed in the add-comment screen's field; null until something is typed or preloaded. */
data class EmailField(val text: String? = null) {
    fun withText(text: String?) = copy(text = text)
}
