package user

import be0.a0_2
import com.cydaza.rider.domain.user.DomainUser

/**
 * Looks up the user that owns the given token.
 */
interface UserByTokenSource {
    fun getUser(token: String): a0_2<DomainUser>
}
