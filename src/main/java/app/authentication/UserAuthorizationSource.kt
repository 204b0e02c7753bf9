/*
 * Turns results from PowSignInFlow into CodeState values. Each result carrying AuthSessionData
 * becomes one CodeState with a Session, the next step and the stored login context. Results with
 * no value are dropped. applyObservableScheduler is applied using the injected SchedulersProvider.
 */
package app.authentication

import app.auth.AuthStateResource
import app.auth.PowSignInFlow
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.authenticator.model.AuthSessionData
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.CodeState
import com.cydaza.rider.domain.authenticator.model.NextStep
import com.cydaza.rider.domain.authenticator.model.PendingAction
import io.reactivex.Observable
import result.Result2
import user.Session

class UserAuthorizationSource(private val resource: PowSignInFlow,
                              private val stateResource: AuthStateResource,
                              private val threadScheduler: SchedulersProvider) : CodeStateSource {

    override fun execute(): Observable<CodeState> =
        resource.observeResults().flatMap(::mapAuthorization).applyObservableScheduler(threadScheduler)

    private fun mapAuthorization(result: Result2<*, *>): Observable<CodeState> {
        // A null value yields Observable.empty, so flatMap skips that result. A value of another
        // type throws ClassCastException inside flatMap and errors the stream.
        return (result.value as AuthSessionData?)?.let { auth ->
            val (user, authorization, flow, pending, type) = auth
            // Order matters here: a SIGNUP flow wins even when UPDATE_MOBILE is pending, e.g. flow
            // SIGNUP with pending [UPDATE_MOBILE] gives SIGN_UP.
            val nextStep = when {
                flow == AuthenticatorFlow.SIGNUP -> NextStep.SIGN_UP
                pending.contains(PendingAction.UPDATE_MOBILE) -> NextStep.UPDATE_PHONE
                else -> NextStep.NONE
            }
            // loginContext comes from the AuthStateResource at mapping time, not from the result.
            Observable.just(CodeState(Session(user, authorization), nextStep, stateResource.currentState().loginContext, type))
        } ?: Observable.empty()
    }
}
