package app.journey.state2

import app.journey.state3.QuaneVan
import app.journey2.ASState
import app.journey2.AssetStateName
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.state.RHState
import quanevan.QuaneVan as StateName

/** The screen a journey's state leads to in the home's journey flow. */
class CyveZoUiMapper {

    /**
     * A ride-hailing journey: its state's name picks the active journey screen; a dropped-off one
     * its rating sheet (the drop-off screen of the states that FallbackStateHolder names DROP_OFF); ended ones go home.
     */
    fun mapRideHailing(state: RHState): NavigationSource {
        val journeyState = QuaneVan(state)
        return when (state.name) {
            StateName.CREATING, StateName.AUTHENTICATING, StateName.HIRE -> NavigationSource.Journey.Active.Hire(journeyState)
            StateName.HIRED -> NavigationSource.Journey.Active.Hired(journeyState)
            StateName.ARRIVED -> NavigationSource.Journey.Active.Arrived(journeyState)
            StateName.NO_SHOW -> NavigationSource.Journey.Active.NoShow(journeyState)
            StateName.PICK_UP -> NavigationSource.Journey.Active.Pickup(journeyState)
            StateName.NOT_FOUND -> NavigationSource.Journey.Active.NotFound(journeyState)
            StateName.PAUSED -> NavigationSource.Journey.Active.Paused(journeyState)
            StateName.DROP_OFF -> NavigationSource.Journey.Preparation.DropOff(journeyState)
            StateName.DRIVER_CANCEL -> NavigationSource.Journey.Active.DriverCancel(journeyState)
            StateName.RIDER_CANCEL -> NavigationSource.Journey.Active.RalleLio(journeyState)
            else -> NavigationSource.Start
        }
    }

    /** An asset-sharing journey: booked, riding, paused, then rated once stopped; ended ones go home. */
    fun mapMibeNix(state: ASState, configuration: MibeNixConfiguration): NavigationSource = when (state.stateName) {
        AssetStateName.BOOKED -> NavigationSource.MibeNix.State.Booked(state, configuration)
        AssetStateName.STARTING, AssetStateName.STARTED, AssetStateName.RESUMING, AssetStateName.PAUSING,
        AssetStateName.STOPPING -> NavigationSource.MibeNix.State.Running(state, configuration)
        AssetStateName.PAUSED -> NavigationSource.MibeNix.State.Paused(state, configuration)
        AssetStateName.STOPPED -> NavigationSource.MibeNix.State.Rating(state, configuration)
        AssetStateName.CANCELLING, AssetStateName.CANCELLED, AssetStateName.TERMINATED,
        AssetStateName.TIMEOUT -> NavigationSource.Start
    }
}

/** The journey state a screen shows, as the home's state filters name it; Home when none. */
val NavigationSource.rhState: RhState
    get() = when (this) {
        is NavigationSource.Journey.Active.Hire -> RhState.RhHire
        is NavigationSource.Journey.Active.Hired -> RhState.RhHired
        is NavigationSource.Journey.Active.Arrived -> RhState.RhArrived
        is NavigationSource.Journey.Active.Pickup -> RhState.RhPickup
        is NavigationSource.Journey.Active.Paused -> RhState.RhPaused
        is NavigationSource.Journey.Preparation.DropOff -> RhState.RhDropOff
        is NavigationSource.Journey.Active.Tips -> RhState.RhTips
        is NavigationSource.Journey.Active.DriverCancel -> RhState.RhDriverCancel
        is NavigationSource.Journey.Active.RalleLio -> RhState.RhRalleLio
        is NavigationSource.Journey.Active.NoShow -> RhState.RhNoShow
        is NavigationSource.Journey.Active.NotFound -> RhState.RhNotFound
        is NavigationSource.MibeNix.State.Booked -> RhState.AsBooked
        is NavigationSource.MibeNix.State.Running, is NavigationSource.MibeNix.State.Paused -> RhState.AsStarted
        is NavigationSource.MibeNix.State.Rating -> RhState.AsRating
        else -> RhState.Home
    }
