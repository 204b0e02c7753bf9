package ixterix

import calmevia.ScaCallback
import calmevia.ScaFlow
import calmevia.ScaResult
import calmevia.ScaState
import io.reactivex.Observable

/** Runs one SCA challenge of a flow for CalmeViaProvider, telling the callback each step. */
fun interface Psd2ActionFlow {
    fun execute(state: ScaState.ChallengeState, flow: ScaFlow, callback: ScaCallback): Observable<ScaResult.Authorized>
}
