package calmevia

import io.reactivex.Observable

/**
 * [ScaProvider] top level abstraction
 */
interface ScaProvider {
    /**
     * Authorize Sca flow based on [state][ScaState]
     *
     * @param state [ScaState] to perform authorization based on
     * @param flow [ScaFlow] distinguishes between [createCreditCard][ScaFlow.CreateCreditCard] and
     *   [kashWallet][ScaFlow.KashWallet] event
     * @param callback [ScaCallback] flow callback
     */
    fun authorize(state: ScaState, flow: ScaFlow, callback: ScaCallback): Observable<ScaResult.Authorized>
}
