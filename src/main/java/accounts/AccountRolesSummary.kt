package accounts

/** How many of the device's accounts are private, company or signed in, and which kind is selected. */
data class AccountRolesSummary(
    val privateAccountsCount: Int,
    val corpAccountsCount: Int,
    val loggedDeviceAccountsCount: Int,
    val isCorpSelected: Boolean,
)
