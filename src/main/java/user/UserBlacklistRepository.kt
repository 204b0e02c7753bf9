/*
 * Repository contract exposing blacklist information as a stream of nullable values.
 */
package user

import com.cydaza.rider.domain.user.UserBlacklistInformation
import io.reactivex.Observable

interface UserBlacklistRepository {
    fun getUserBlacklistInformation(): Observable<UserBlacklistInformation?>
}
