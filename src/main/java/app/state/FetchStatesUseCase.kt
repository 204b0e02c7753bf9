package app.state

import be0.r_2
import com.cydaza.rider.domain.state.RHState

/**
 * Supplies the collection of RHState values as a stream.
 */
interface FetchStatesUseCase {
    fun execute(): r_2<Collection<RHState>>
}
