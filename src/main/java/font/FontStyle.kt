package font

/** The weights of the brand font that a BrandButton's text can take. */
enum class FontStyle {
    NORMAL,
    BOLD
}
