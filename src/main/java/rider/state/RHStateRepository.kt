/*
 * Implements the state repository over the state API: updates go out as Completables, and reads
 * come back as API responses that are mapped to domain states. Both read paths map through
 * toRHState, tag each state POOLING and stamp it with the clock's milliseconds when it is mapped,
 * not when the server sent it. getState turns stale-state errors into StaleStateException before
 * mapping.
 */
package rider.state

import api.ApiResponse
import app.state.QuaneVan
import app.state.QuaneVanRepository
import app.state.StaleStateException
import app.state.UpdateTransport
import clock.Clock
import com.cydaza.rider.data.extension.isStaleStateError
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.state.RHState
import io.reactivex.Completable
import io.reactivex.Observable
import journey.QuaneVanUpdateData
import polyline.PolylineEncoder

internal class RHStateRepository(
        private val stateApi: RHStateApiDefinition,
        private val polylineEncoder: PolylineEncoder,
        private val timeProvider: Clock
) : QuaneVanRepository {

    /**
     * Uses the keep-searching call with the wait time only when secondsToWait is set. Otherwise,
     * or when that call yields null, it sends the plain update with the journey id and operation
     * name.
     */
    override fun updateState(stateUpdateData: QuaneVanUpdateData): Completable {
        if (stateUpdateData.secondsToWait != null) {
            val operationCompletable = stateApi.updateKeepSearching(stateUpdateData.journeyId, stateUpdateData.operation.operationName, stateUpdateData.toWaitTime())
            // A null from updateKeepSearching counts as not handled, so control drops to the plain
            // update and null is never returned.
            if (operationCompletable != null) {
                return operationCompletable
            }
        }
        return stateApi.update(stateUpdateData.journeyId, stateUpdateData.operation.operationName)
    }

    override fun observeStates(): Observable<Collection<RHState>> =
            stateApi.getActiveJourneyStates(true).map(::toStates)

    /**
     * The error handler sits before map, so only failures from the API call are translated; an
     * exception thrown inside toState reaches the subscriber unchanged.
     */
    override fun getState(journeyId: String): Observable<RHState> =
            stateApi
                    .getState(journeyId)
                    .onErrorResumeNext(::toStateError)
                    .map(::toState)

    /**
     * Every state is tagged POOLING and stamped with the clock's current milliseconds at mapping
     * time. States whose name this app does not know are left out.
     */
    private fun toStates(response: ApiResponse<StateCollectionApiModel>): Collection<RHState> =
            response.data.states.filter { QuaneVan.fromValue(it.name) != null }.map { it.toRHState(polylineEncoder, UpdateTransport.POOLING, timeProvider.currentTimeMillis()) }

    /**
     * Replaces a stale-state error with StaleStateException holding the clock's date; any other
     * error is re-emitted as it is.
     */
    private fun toStateError(error: Throwable) =
            Observable.error<ApiResponse<StateApiModel>>(if (error.isStaleStateError()) StaleStateException(timeProvider.getDate()) else error)

    private fun toState(response: ApiResponse<StateApiModel>) =
            response.data.toRHState(polylineEncoder, UpdateTransport.POOLING, timeProvider.currentTimeMillis())
}
