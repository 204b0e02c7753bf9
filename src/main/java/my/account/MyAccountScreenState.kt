/*
 * Immutable account screen state whose defaults are empty texts, no avatar and an empty persistent
 * list of rows.
 */
package my.account

import com.cydaza.rider.presentation.my_account.AccountRow
import viewstate.ViewState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MyAccountScreenState(
    val title: String = "",
    val subtitle: String = "",
    val avatarUrl: String? = null,
    val rows: ImmutableList<AccountRow> = persistentListOf()
) : ViewState
