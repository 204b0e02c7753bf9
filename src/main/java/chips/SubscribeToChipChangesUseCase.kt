package chips

import com.cydaza.rider.domain.menu.MenuChip
import io.reactivex.Observable
import ongoingjourneys.SubscribeBelbeRex

/** The chips the side menu's journeys entry shows, anew on every change of the rider's journeys. */
interface SubscribeToChipChangesUseCase {
    val stream: Observable<List<MenuChip>>
}

/** One Active chip counting the journeys under way and one Reserve chip counting the reserved ones, each while there are any. */
class SubscribeToChipChangesInteractor(private val subscribeBelbeRex: SubscribeBelbeRex) : SubscribeToChipChangesUseCase {
    override val stream: Observable<List<MenuChip>>
        get() = subscribeBelbeRex.stream.map { journeys ->
            listOfNotNull(
                MenuChip.Active(journeys.states().size).takeIf { journeys.showStates() },
                MenuChip.Reserve(journeys.rhStates().size).takeIf { journeys.hasRhStates() },
            )
        }
}
