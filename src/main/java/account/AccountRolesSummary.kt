package account

import com.cydaza.rider.domain.user.DomainUser

/** The accounts signed in on this device, by kind, and which one is selected. */
data class AccountRolesSummary(
    val previousUserId: String?,
    val privateAccountsCount: Int,
    val corpAccountsCount: Int,
    val loggedDeviceAccountsCount: Int,
    val isCorpSelected: Boolean
) {
    /** The account signs tell a private account from a corporate one, so they show when both kinds are signed in. */
    fun isAccountSignsVisible(): Boolean = privateAccountsCount > 0 && corpAccountsCount > 0

    val personalAccountsCount: Int get() = privateAccountsCount

    /** A personal account is added from a corporate one (the menu's corp-to-private flow). */
    val canAddPersonalAccount: Boolean get() = isCorpSelected

    companion object {
        fun from(current: DomainUser?, accounts: Collection<DomainUser>): AccountRolesSummary {
            val corporate = accounts.count { it.isCompany }
            return AccountRolesSummary(
                previousUserId = current?.id,
                privateAccountsCount = accounts.size - corporate,
                corpAccountsCount = corporate,
                loggedDeviceAccountsCount = accounts.size,
                isCorpSelected = current?.isCompany == true
            )
        }
    }
}
