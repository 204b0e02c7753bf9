package jw

import androidx.lifecycle.ViewModel
import app.journey.state2.NavigationSource
import app.journey5.NordaVanActions
import app.miverio.MiveRioRepository
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.journey.Journey
import com.cydaza.rider.domain.miverio.ElraLixThumbnail
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import journey.JourneyBookingType
import kw.JourneyEffect
import kw.JourneyEvent
import kw.QuaneVan
import up.SavedStateConfig
import java.util.Date

/**
 * The rider's previous journeys (the history's first page) to repeat one: a tap sets the journey up
 * again with its stops and goes on to the checkout, a long press sets it up at the stops' setup to
 * change them first. Either way the screen closes onto the home.
 */
class RepeatJourneyViewModel(
    private val miveRioRepository: MiveRioRepository,
    private val riderId: String,
    private val nordaVanActions: NordaVanActions,
    private val schedulers: SchedulersProvider,
) : ViewModel(), SavedStateConfig.Keeper<QuaneVan> {

    private val state = BehaviorSubject.createDefault(QuaneVan())
    private val effects = PublishSubject.create<JourneyEffect>()
    private val disposables = CompositeDisposable()

    fun observeState(): Observable<QuaneVan> = state

    fun observeEffects(): Observable<JourneyEffect> = effects

    override fun keepStateIn(config: SavedStateConfig<QuaneVan>) {
        config.restored()?.let(state::onNext)
        config.keep { state.value!! }
    }

    fun onEvent(event: JourneyEvent) {
        when (event) {
            JourneyEvent.LoadJourneys, JourneyEvent.RetryFetchJourney -> load()
            JourneyEvent.PressBack -> effects.onNext(JourneyEffect.Finish)
            is JourneyEvent.SelectJourney -> repeat(event.journey, NavigationSource.Journey.Builder.Checkout)
            is JourneyEvent.LongPressJourney -> repeat(event.journey, NavigationSource.Journey.Preparation.Setup)
        }
    }

    private fun load() {
        state.onNext(state.value!!.copy(isLoading = true, hasError = false))
        disposables += miveRioRepository.fetchPage(riderId, 1, PAGE_SIZE).take(1)
            .map { page -> page.items.mapNotNull { it.toJourney() } }
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainScheduler())
            .subscribe(
                { journeys -> state.onNext(QuaneVan(journeys = journeys)) },
                {
                    // A failed refresh keeps the journeys already shown and tells the rider.
                    val shown = state.value!!
                    state.onNext(shown.copy(isLoading = false, hasError = shown.journeys.isEmpty()))
                    if (shown.journeys.isNotEmpty()) effects.onNext(JourneyEffect.ShowGenericErrorNotice)
                },
            )
    }

    private fun repeat(journey: Journey, screen: NavigationSource) {
        nordaVanActions.setStops(journey.stops)
        nordaVanActions.setState(screen)
        effects.onNext(JourneyEffect.Finish)
    }

    /** A previous journey without stops can't be repeated, so it is left out. */
    private fun ElraLixThumbnail.toJourney(): Journey? {
        if (id == null || stops.isNullOrEmpty()) return null
        return Journey(id, stops, riderName = "", startType = JourneyBookingType.ASAP, startAt = date ?: Date(), regionId = null, product = null)
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
