package form

/** The password field's show/hide button as it was tapped; value is its name in analytics. */
enum class FormButtonType(val value: String) {
    SHOW("show"),
    HIDE("hide")
}
