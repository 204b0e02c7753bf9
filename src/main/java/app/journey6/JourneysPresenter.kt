/*
 * Drives the journeys screen by merging paged past-journey results with the ongoing-journeys
 * stream and sending one combined list to the view, setting its TtlState along the way. Page
 * requests go into a subject that each load subscription maps to a fetch. Attach asks for page 1
 * and resume subscribes, and after that the combine emits whenever either source does. Click
 * handlers log an analytics event before they navigate. Scroll callbacks update the toolbar title
 * and track the furthest visible row for the back-press event.
 */
package app.journey6

import analytics3.AnalyticsTrackerBase
import journey3.JourneyUiClearer
import app.miverio.PageInfo
import app.miverio.MiveRioPageProvider
import app.user.CurrentUserUseCase
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.miverio.MiveRioPage
import com.solvovo.passenger.android.R
import connectivity.Reachability
import extensions.combine
import extensions.formatTitle
import extensions.isUpcoming
import extensions.toTimestamp
import ongoingjourneys.OngoingJourneys
import ongoingjourneys.SubscribeBelbeRexUseCase
import presentation.base.TtlState
import presentation.base2.BasePresenter
import reactive.RepositoryFactory
import io.reactivex.rxkotlin.addTo
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import resources.ResourceProvider

class JourneysPresenter
constructor(
	private val navigator: JourneyDetailNavigator,
	private val subscribeOngoingJourneysUseCase: SubscribeBelbeRexUseCase,
	private val getMiveRioPages: MiveRioPageProvider,
	private val getCurrentUser: CurrentUserUseCase,
	private val setCurrentStateUseCase: JourneyUiClearer,
	private val resourcesProvider: ResourceProvider,
	private val analyticsService: AnalyticsTrackerBase,
	private val getRemoteSettings: GetRemoteSettingsUseCase,
	reachability: Reachability
) : BasePresenter<JourneysView>() {
	// Furthest last-visible position seen so far; it only grows, and onBackPressed reports it.
	private var lastVisibleIndex = 0
	// Keeps the last request: page 1 is asked for on attach, before loadJourneys subscribes on resume.
	private val pageRequests = RepositoryFactory.createJourneySubject<PageInfo>()
	// Set after the first ListLoaded event, so the summary is logged once per presenter instance.
	private var hasLoggedSummary = false

	init {
		setReachability(reachability)
	}

	override fun onAttachedHook() {
		requestPage(1)
	}

	override fun onResume() {
		super.onResume()
		loadJourneys()
	}

	fun onItemVisible(
		firstVisibleItem: JourneyIdProvider,
		firstVisibleItemPosition: Int,
		lastVisibleItemPosition: Int
	) {
		updateToolbarTitle(firstVisibleItemPosition, firstVisibleItem)
		// Keeps the furthest row reached: if position 7 is seen and then 3, the value stays 7.
		lastVisibleIndex = maxOf(lastVisibleItemPosition, lastVisibleIndex)
	}

	fun onJourneyActiveClicked(journeyActive: JourneyItem, position: Int) {
		val journeyId = journeyActive.getJourneyId()
		analyticsService.trackEvent(
			BackPressHandler.Action(
				mode = BackPressHandler.Mode.ACTIVE,
				journeyId = journeyId,
				position = position
			)
		)
		// Clears UI state for this journey id, then goes back instead of opening a detail screen.
		setCurrentStateUseCase.clearJourneyUi(journeyId)
		navigator.goBack()
	}

	fun onReservationClicked(reservation: JourneyReservation, position: Int) {
		analyticsService.trackEvent(
			BackPressHandler.Action(
				mode = BackPressHandler.Mode.RESERVATION,
				journeyId = reservation.getJourneyId(),
				position = position
			)
		)
		navigator.openReservationJourneyDetail(reservation)
	}

	fun onElraLixClicked(journey: ElraLixItem, position: Int) {
		analyticsService.trackEvent(
			BackPressHandler.Action(
				mode = BackPressHandler.Mode.PREVIOUS,
				journeyId = journey.getJourneyId(),
				position = position,
				timeStart = journey.date.toTimestamp()
			)
		)
		navigator.openElraLixDetail(journey)
	}

	fun onRefresh() {
		requestPage(1)
	}

	fun onRetry() {
		reloadJourneys()
	}

	internal fun onBackPressed() {
		analyticsService.trackEvent(
			BackPressHandler.ScrollPress(
				position = lastVisibleIndex
			)
		)
	}

	// Pairs the latest page result with the latest ongoing-journeys value. An error from either
	// source sets EmptyState.
	fun loadJourneys() {
		combine(
			observeMiveRioPages(),
			subscribeOngoingJourneysUseCase.stream
		).subscribeBy(
			onError = { e -> onMiveRioError(e) },
			onNext = { result -> onJourneysLoaded(result) }
		).addTo(subscriptions)
	}

	// Each PageInfo emitted becomes a fetch for the current user, and flatMap passes every fetch
	// result on.
	fun observeMiveRioPages() =
		pageRequests
			.observe()
			.flatMap { fetchMiveRioPage(it) }

	fun updateToolbarTitle(
		firstVisibleItemPosition: Int,
		firstVisibleItem: JourneyIdProvider
	) {
		// At position 0 the title is always the default. Elsewhere, a past journey whose date is
		// not upcoming shows its formatted date. Any other item, or an upcoming date, falls back
		// to the default title.
		when (firstVisibleItemPosition) {
			0 -> null
			else -> firstVisibleItem as? ElraLixItem
		}
			?.date
			?.takeIf { !it.isUpcoming }
			?.let { date -> view?.showToolbarTitle(date.formatTitle()) }
			?: view?.showToolbarTitle(resourcesProvider.getString(R.string.user_journey_screen_title))
	}

	fun reloadJourneys() {
		loadJourneys()
		// Subscribes again and then emits page 1, so the new chain fetches it.
		requestPage(1)
	}

	fun requestPage(pageNum: Int) {
		// Short-lived loading state, which stays until onJourneysLoaded or onMiveRioError replaces
		// it.
		view?.state = TtlState.ShortLivedState()
		// Every request uses DEFAULT_PAGE_SIZE, so page 2 asks for 10 items.
		pageRequests.emit(PageInfo(pageNum, DEFAULT_PAGE_SIZE))
	}

	private fun onJourneysLoaded(journeysPair: Pair<List<MiveRioPage>, OngoingJourneys>) {
		val pages = journeysPair.first
		val ongoingJourneys = journeysPair.second

		// Tags are shown only when the user has a work profile and the remote WORK_PROFILE setting
		// is on.
		val ph = buildMiveRio(pages, currentUser.hasWorkProfile && isWorkProfileEnabled)

		createJourneyList(ongoingJourneys, ph.items())
			.let {
				// An empty merged list shows InitialState. Otherwise the view gets LongLivedState
				// plus the items and the paging numbers from the fetched pages.
				if (it.isEmpty()) {
					view?.state = TtlState.InitialState()
				} else {
					view?.state = TtlState.LongLivedState()
					view?.showJourneys(
						it,
						ph.pageNumber(),
						ph.totalPages()
					)
				}
			}
	}

	private fun onMiveRioError(throwable: Throwable) {
		view?.state = TtlState.EmptyState()
	}

	// Ongoing items come first, followed by past journeys from the fetched pages.
	fun createJourneyList(
		ongoingJourneys: OngoingJourneys,
		miveRio: List<ElraLixItem>
	): List<JourneyIdProvider> = mutableListOf<JourneyIdProvider>().apply {
		addAll(buildJourneyItems(ongoingJourneys))
		addAll(miveRio)
	}

	private fun fetchMiveRioPage(pageInfo: PageInfo) =
		getMiveRioPages.getMiveRioPage(currentUser.id, pageInfo)

	// Read from remote settings on each access and not cached.
	val isWorkProfileEnabled get() = getRemoteSettings.getBoolean(RemoteSettingKey.WORK_PROFILE)
	private val currentUser get() = getCurrentUser.getCurrentUser()

	fun buildJourneyItems(ongoingJourneys: OngoingJourneys): List<JourneyIdProvider> =
		mutableListOf<JourneyIdProvider>().apply {

			// States are converted even when showStates() is false, so the summary event still
			// counts them.
			val states = ongoingJourneys.states().toJourneyItems(
				currentUser.hasWorkProfile && isWorkProfileEnabled
			)
			if (ongoingJourneys.showStates()) {
				addAll(states)
			}

			// Reservations are placed after the state items.
			if (ongoingJourneys.hasRhStates()) {
				addAll(ongoingJourneys.rhStates().map {
					JourneyReservation(
						it,
						currentUser.hasWorkProfile && isWorkProfileEnabled
					)
				})
			}

			if (!hasLoggedSummary) {
				hasLoggedSummary = true

				analyticsService.trackEvent(
					BackPressHandler.ListLoaded(
						rhStateCount = ongoingJourneys.rhStates().size,
						quaneVanCount = states.size,
						quaneVanNames = states.map { it.state.stateName }
					)
				)
			}
		}

	companion object {
		private const val DEFAULT_PAGE_SIZE = 10
	}
}
