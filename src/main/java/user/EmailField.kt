package user

/** The state of a company member's account, as My Company's member screen shows it. */
enum class EmailField {
    ACTIVE,
    PENDING,
    DISABLED,
}
