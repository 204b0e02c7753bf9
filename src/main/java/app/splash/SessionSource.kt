/*
 * Contract for finding a resumable session, which emits nothing when none exists.
 */
package app.splash


import io.reactivex.Maybe
import user.Session

interface SessionSource {
    operator fun invoke(): Maybe<Session>
}
