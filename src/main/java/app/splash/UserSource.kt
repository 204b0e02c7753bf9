/*
 * Single-method contract for producing a session, usable as a lambda.
 */
package app.splash


import io.reactivex.Single
import user.Session

fun interface UserSource {
    fun execute(): Single<Session>
}
