/*
 * Invokable source that emits the user's blacklist status as an Observable.
 */
package app.user

import io.reactivex.Observable
import user.UserBlacklistStatus

interface UserFetcher {
  operator fun invoke(): Observable<UserBlacklistStatus>
}
