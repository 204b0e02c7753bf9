package app.company.usersection

/** The members' sections of My Company, by the state of their company account. */
enum class ActivationStatus {
    ACTIVE,
    PENDING,
    DISABLED,
}
