/*
 * Immutable view state for one user: id, name, photo URL, EmailField state and external URL.
 */
package app.company.userform

import user.EmailField
import app.viewstate.ViewState

class UserItem(
    val userId: String,
    val userName: String,
    val userPhotoUrl: String,
    val userState: EmailField,
    val userExternalUrl: String,
) : ViewState
