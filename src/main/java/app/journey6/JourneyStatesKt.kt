/*
 * Turns domain RHState records into journey list items. The list extension keeps only the nine
 * handled state names and then maps each one through the single-item converter, which picks the
 * item type by name. The three cancel and no-show names all become JourneyError.
 */
package app.journey6

import app.journey.state3.QuaneVan
import quanevan.QuaneVan as StateName
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.presentation.belberex.StateNotHandledException

fun List<RHState>.toJourneyItems(showWorkProfileTag: Boolean): List<JourneyItem> =
	filter {
		when(it.name) {
			StateName.PICK_UP,
			StateName.HIRE,
			StateName.HIRED,
			StateName.DROP_OFF,
			StateName.DRIVER_CANCEL,
			StateName.NO_SHOW,
			StateName.RIDER_CANCEL,
			StateName.ARRIVED,
			StateName.NOT_FOUND -> true
			else -> false
		}
	}.map {
		it.toJourneyItem(showWorkProfileTag)
	}

/**
 * Throws StateNotHandledException for any name outside the nine. The list filter above removes
 * those names first, so only direct callers with other states can hit the throw.
 */
fun RHState.toJourneyItem(showWorkProfileTag: Boolean): JourneyItem =
	when(this.name) {
		StateName.PICK_UP -> JourneyPickUp(QuaneVan(this), showWorkProfileTag)
		StateName.ARRIVED -> JourneyArrived(
			QuaneVan(this),
			showWorkProfileTag
		)
		StateName.HIRE -> JourneyHire(
			QuaneVan(this),
			showWorkProfileTag
		)
		StateName.HIRED -> JourneyHired(QuaneVan(this), showWorkProfileTag)
		StateName.DRIVER_CANCEL,
		StateName.NO_SHOW,
		StateName.RIDER_CANCEL -> JourneyError(
			QuaneVan(this),
			showWorkProfileTag
		)
		StateName.DROP_OFF -> JourneyDropoff(
			QuaneVan(this),
			showWorkProfileTag
		)
		StateName.NOT_FOUND -> JourneyNotFound(QuaneVan(this), showWorkProfileTag)
		else -> throw StateNotHandledException()
	}
