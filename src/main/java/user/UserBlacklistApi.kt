/*
 * Contract for a source that emits optional blacklist information as an Rx stream.
 */
package user

import com.cydaza.rider.domain.user.UserBlacklistInformation
import io.reactivex.Observable

interface UserBlacklistApi {

    fun getUserBlacklistInformation(): Observable<UserBlacklistInformation?>

}
