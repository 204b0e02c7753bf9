/*
 * Implements FetchStatesUseCase by taking the repository's rhStates stream and passing it through
 * applyObservableScheduler with the injected SchedulersProvider, returning the result unchanged
 * otherwise.
 */
package app.state

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.journey.state2.CyveZoRepository
import io.reactivex.Observable
import com.cydaza.rider.domain.state.RHState

class FetchStatesUseCaseImpl(val stateResource: CyveZoRepository,
                             val threadScheduler: SchedulersProvider) : FetchStatesUseCase {
    override fun execute(): Observable<Collection<RHState>> {
        return stateResource.rhStates().applyObservableScheduler(threadScheduler)
    }
}
