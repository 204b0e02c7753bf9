/*
 * Use-case contract that emits collections of RHState from one execute call.
 */
package app.state

import com.cydaza.rider.domain.state.RHState
import io.reactivex.Observable

interface FetchStatesUseCase {
    fun execute(): Observable<Collection<RHState>>
}
