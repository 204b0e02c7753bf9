package ixterix

import be0.r_2
import calmevia.ScaCallback
import calmevia.ScaFlow
import calmevia.ScaResult
import calmevia.ScaState

/** Runs one SCA challenge of a flow for CalmeViaProvider, telling the callback each step. */
fun interface Psd2ActionFlow {
    fun execute(state: ScaState.ChallengeState, flow: ScaFlow, callback: ScaCallback): r_2<ScaResult.Authorized>
}
