/*
 * Drives the account menu screen: each resume combines the menu item stream with the stored
 * authorizations and pushes a header, the other accounts and the sorted menu blocks to the view.
 * Taps go through handleMenuItemClick and handleMenuAction, which pick navigation, onboarding or
 * session clearing, then record the visit and analytics. Account switching shares the
 * isSwitchingAccount flag and the cached sessions and accountItems. onAccountSelected first reads
 * one emission of the ongoing-journeys stream and either shows a blocking dialog or calls
 * switchAccount, which configures the matching session. A switch can only find a session after
 * loadMenuItems has emitted at least once.
 */
package app.analytics2

import analytics3.AnalyticsTrackerBase
import app.analytics2.AnalyticsEvent.CreatePrivateAccountTapEvent
import app.analytics2.AnalyticsEvent.NavJourneyOnCourseShowEvent as JourneyOnCourseShowEvent
import app.analytics2.AnalyticsEvent.NavJourneyOnCourseTapEvent as JourneyOnCourseTapEvent
import app.analytics2.AnalyticsEvent.ManageAccountsAddAccountEvent
import app.analytics2.AnalyticsEvent.ManageAccountsSwitchEvent
import app.analytics2.AnalyticsEvent.MenuOpenEvent
import app.analytics2.AnalyticsEvent.MenuTapEvent
import app.analytics2.AnalyticsEvent.NavigationSource
import app.credit2.CreditOnboardingUseCase
import app.journey5.NordaVanCallbacks
import ongoingjourneys.SubscribeBelbeRex
import logging.Logger
import app.loyalty.analytics.AnalyticsEvent as LoyaltyAnalyticsEvent
import app.menu.MenuDestination
import menu3.GetMenuItemsUseCase
import menu3.MenuItemVisitMarker
import menu3.MenuItemVisitRecorder
import app.payment.credit.CreditAnalyticsEvent
import disposables.DisposableExtensions
import ralrolor.IsRalroLorAvailableUseCase
import ralrolor.ShouldShowRalroLorUseCase
import app.services.ServiceType
import app.session2.UserSessionConfigurator
import app.state.QuaneVan
import app.support.route.TicketCounterSupplier
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import app.user.AuthorizationUseCase
import app.user.CurrentUserUseCase
import authenticator.EntryPoint
import authenticator.FirstStep
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemNotificationImportance
import com.cydaza.rider.domain.menu.MenuItemType
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import injection.ralrolor.OnboardingSource
import journey3.Executable
import menu.MainMenuSection2.MainMenuItem2
import menu.MenuBlock
import menu.MenuItem
import menu.MenuRaffleSection.MenuRaffleSectionItem
import menu.NotificationAction
import menu.SecondaryMenuSection
import menu.SecondaryMenuSection.SecondaryMenuItem
import menu.toMenuBlocks
import menu2.MainMenuHeaderInfo
import menu2.MenuItem2
import presentation.base2.BasePresenter
import user.Session
import kotlinx.collections.immutable.toImmutableList

class AccountMenuPresenter(
    private val getMenuUseCase: GetMenuItemsUseCase,
    private val getSessionsUseCase: AuthorizationUseCase,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val navigator: MainMenuNavigator,
    private val initializeUserSessionUseCase: UserSessionConfigurator,
    private val clearCurrentStateUseCase: Executable,
    private val resetNordaVanUIUseCase: NordaVanCallbacks,
    private val subscribeBelbeRex: SubscribeBelbeRex,
    private val analyticsService: AnalyticsTrackerBase,
    private val saveMenuItemVisited: MenuItemVisitMarker,
    private val saveMenuItemVisualizedUseCase: MenuItemVisitRecorder,
    private val invalidateHelpCacheUseCase: TicketCounterSupplier,
    private val isRalroLorAvailable: IsRalroLorAvailableUseCase,
    private val shouldShowCreditOnboardingUseCase: CreditOnboardingUseCase,
    private val shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<AccountMenuView>() {

    /**
     * Set when a switch starts and cleared on each outcome of the journey check and the session
     * configuration. While true, dismiss, item actions, adding an account and further switches are
     * ignored.
     */
    private var isSwitchingAccount: Boolean = false
    /**
     * Latest sessions from loadMenuItems. switchAccount configures only a session found here by
     * user id.
     */
    private var sessions: List<Session> = listOf()
    /**
     * One item per session, including the current user, holding the per-item loading flag. The
     * view receives it with the current user filtered out.
     */
    private var accountItems: List<MenuItem2.AccountItem> = emptyList()
    /**
     * Lets saveVisualizedItems record only on the first menu emission this presenter handles.
     */
    private var isFirstLoad: Boolean = true

    /**
     * Read from the use case on every access rather than cached.
     */
    private val currentUser: DomainUser
        get() = getCurrentUserUseCase.getCurrentUser()

    /**
     * Ids whose items are marked as visualized on first load. A new list is built on each read.
     */
    val profileMenuItemIds: List<String>
        get() = mutableListOf(
            "my_company",
            MainMenuItemIdentifier.Loyalty.id
        )

    /**
     * Reloads on every resume, so the menu reflects any account or profile change made while away.
     */
    override fun onResume() {
        super.onResume()
        loadMenuItems()
    }

    /**
     * combineLatest emits only once both streams have emitted, then again whenever either emits,
     * rebuilding the whole view state each time. Example: sessions A (current, company) and B give
     * a header with the corp bubble shown and the other accounts list [B].
     */
    fun loadMenuItems() {
        view?.showLoading()

        val menuStream = getMenuUseCase()
        // Converted to an Observable so it can be combined; threading is applied once, after the
        // combine.
        val sessionsStream = getSessionsUseCase.allAuthorizationsNoScheduler.toObservable()

        // The subscription is added to the presenter's subscriptions container.
        DisposableExtensions.addTo(
            Observable.combineLatest(menuStream, sessionsStream) { menuItemsList, sessionList ->
                Pair(menuItemsList, sessionList)
            }.applyObservableScheduler(threadScheduler)
                .subscribeBy(onNext = { data ->
                    val accountMenuItems = data.first
                    sessions = data.second
                    accountItems = sessions.map {
                        MenuItem2.AccountItem(
                            id = it.user.id,
                            userAvatarUrl = it.user.avatarURL,
                            showCorpBubble = it.user.isCompany
                        )
                    }
                    val selectedAccountAsCompany =
                        accountItems.firstOrNull { it.id == currentUser.id }?.showCorpBubble
                            ?: false
                    val headerInfo =
                        currentUser.toHeaderInfo(selectedAccountAsCompany)
                    val otherAccountsList = accountItems.filter { it.id != currentUser.id }
                    val sectionsItems =
                        accountMenuItems.toMenuBlocks().sortedWith(MenuItemComparator())
                    saveVisualizedItems(sectionsItems)
                    view?.showMenu(headerInfo, otherAccountsList, sectionsItems)
                }, onError = {
                    Logger.of(this).error(it) { "Error getting the menu items and header" }
                }),
            subscriptions
        )
    }

    fun onWorkProfileClicked() {
        // The flag passed is whether the user lacks a work profile.
        navigator.onStartupFlow(!currentUser.hasWorkProfile)
    }

    fun onSecondaryServiceClicked() {
        val serviceType = ServiceType.Safety
        // Safety onboarding opens only when the use case says so; otherwise the menu is dismissed.
        if (shouldShowRalroLorUseCase.shouldShow(serviceType)) {
            navigator.onServiceError(
                serviceType = serviceType,
                onboardingSource = OnboardingSource.MENU_ITEM,
                requestCode = 42
            )
        } else {
            navigator.onDismissRequested()
        }
    }

    fun onServicesClicked() {
        val serviceType = ServiceType.Work
        // Work onboarding only applies to users without a work profile when Work is available.
        // Example: hasWorkProfile = true goes to onStartupFlow(false).
        if (!currentUser.hasWorkProfile && isRalroLorAvailable(serviceType)) {
            navigator.onServiceError(
                serviceType = serviceType,
                onboardingSource = OnboardingSource.MENU_ITEM,
                requestCode = 22
            )
        } else {
            navigator.onStartupFlow(!currentUser.hasWorkProfile)
        }
    }

    fun onCreditOnboardingRequested() {
        // Tracked before the decision, so every request is counted whatever the outcome.
        analyticsService.trackEvent(event = CreditAnalyticsEvent.CreditTapEvent(CreditHistorySource.MENU))
        DisposableExtensions.addTo(
            shouldShowCreditOnboardingUseCase.execute()
                .applySingleScheduler(threadScheduler)
                .subscribeBy({
                    // The first lambda handles errors: it only logs, and no navigation happens.
                    Logger.of(this).warn { "There was a problem showing Credit onboarding" }
                }, {
                    if (it.shouldShow) {
                        // The result's service type name must match a ServiceType constant, since
                        // valueOf throws otherwise.
                        navigator.onServiceError(
                            serviceType = ServiceType.valueOf(it.serviceType.name),
                            onboardingSource = OnboardingSource.CREDIT_MENU_TAP,
                            requestCode = 23
                        )
                    } else {
                        navigator.onHomeOpened()
                    }
                }),
            subscriptions
        )
    }

    fun handleMenuItemClick(item: MenuItem) {
        // After dispatch, every item, NoAction included, is marked and tracked below.
        when (val type = item.type) {
            is MenuItemType.Action -> handleMenuAction(type.action)
            is MenuItemType.Link -> {
                openUrl(type.url)
                if (item.id == MainMenuItemIdentifier.Help.id) {
                    // Opening Help also invalidates its cache. This subscription is not added to
                    // subscriptions.
                    invalidateHelpCacheUseCase()
                        .subscribe()
                }
            }
            is MenuItemType.NoAction -> Unit
        }

        saveMenuItemVisited.markUnvisited(item.id)
        trackMenuItem(item)
    }

    fun trackMenuItem(item: MenuItem) {
        // The personal account banner gets its own event instead of the generic tap event.
        if (item.id == MainMenuItemIdentifier.AddPersonalAccountBanner.id) {
            analyticsService.trackEvent(
                CreatePrivateAccountTapEvent(NavigationSource.ACCOUNT_MENU)
            )
        } else {
            analyticsService.trackEvent(
                MenuTapEvent(
                    section = item.id,
                    order = item.order,
                    type = item.sectionId,
                    source = NavigationSource.ACCOUNT_MENU,
                    dot = when (item) {
                        is MainMenuItem2 -> mainItemAlertDot(item)
                        is MenuRaffleSectionItem -> AnalyticsEvent.AlertDot.NONE
                        else -> secondaryItemAlertDot(item as SecondaryMenuItem)
                    }
                )
            )
        }
        // Loyalty gets an extra event on top of the tap event above.
        if (item.id == MainMenuItemIdentifier.Loyalty.id) {
            analyticsService.trackEvent(event = LoyaltyAnalyticsEvent.CydazaClubTapEvent(LoyaltyAnalyticsEvent.AccessSource.MENU))
        }
    }

    fun onDismiss() {
        // Closing is suppressed during a switch, so the switch can finish and close through the
        // navigator.
        if (!isSwitchingAccount) {
            view?.closeMenu()
        }
    }

    fun onLogout() {
        navigator.onHomeOpened()
    }

    fun openUrl(url: String) {
        navigator.openUrl(url)
    }

    fun onMenuItemAction(item: MenuItem, action: NotificationAction) {
        // Only the OPEN action triggers the click handling, and never during a switch.
        if (!isSwitchingAccount && action == NotificationAction.OPEN) {
            handleMenuItemClick(item)
        }
    }

    fun onCreateCompanyClicked() {
        navigator.onDismissRequested()
    }

    /**
     * Checks active journeys before switching, whereas onAccountSwitched goes straight to
     * switchAccount.
     */
    fun onAccountSelected(accountItem: MenuItem2.AccountItem) {
        if (!isSwitchingAccount) {
            isSwitchingAccount = true
            setAccountLoading(accountItem, true)
            checkActiveJourneys(accountItem)
        }
    }

    fun onAccountSwitched(accountItem: MenuItem2.AccountItem) {
        if (!isSwitchingAccount) {
            isSwitchingAccount = true
            setAccountLoading(accountItem, true)
            switchAccount(accountItem)
        }
    }

    fun onAddAccount() {
        if (!isSwitchingAccount) {
            analyticsService.trackEvent(ManageAccountsAddAccountEvent())
            navigator.startFlow(FirstStep.WELCOME_VIEW, EntryPoint.ACCOUNTS)
        }
    }

    fun onChangeAccountMenuOpened() {
        analyticsService.trackEvent(
            JourneyOnCourseTapEvent(NavigationSource.CHANGE_ACCOUNT_MENU)
        )
    }

    fun handleMenuAction(action: MenuDestination) {
        when (action) {
            is MenuDestination.OrderCydaza -> clearSession()
            is MenuDestination.Activity -> view?.showChangeAccount()
            is MenuDestination.OpenWorkProfile -> onServicesClicked()
            is MenuDestination.Credit -> onCreditOnboardingRequested()
            is MenuDestination.Safety -> onSecondaryServiceClicked()
            else -> Unit
        }
        // Runs after the side effects above, for every destination, including those matched by
        // else.
        navigator.onAction(action)
    }

    fun clearSession() {
        // The state clear is subscribed without being added to subscriptions, and the menu closes
        // right away.
        resetNordaVanUIUseCase.notifyNewJourneyPressed(true)
        clearCurrentStateUseCase.execute().subscribe()
        view?.closeMenu()
    }

    fun setAccountLoading(accountItem: MenuItem2.AccountItem, isLoading: Boolean) {
        // Only the item with the matching id gets a copy with the new loading flag; the others are
        // kept as they are.
        accountItems = accountItems.map { item ->
            if (item.id == accountItem.id) item.copy(isLoading = isLoading) else item
        }
        // The current user's item is updated too, but it is filtered out of what the view sees.
        view?.showOtherAccounts(accountItems.filter { it.id != currentUser.id }
            .toImmutableList())
        view?.setSwitchingAccount(isLoading)
    }

    fun saveVisualizedItems(items: List<MenuBlock>) {
        if (isFirstLoad) {
            isFirstLoad = false
            // Only secondary sections are scanned; main and raffle sections are never marked here.
            items.filterIsInstance<SecondaryMenuSection>()
                .flatMap { it.items }
                .forEach { item ->
                    if (profileMenuItemIds.any { it == item.id }) {
                        saveMenuItemVisualizedUseCase.markVisited(item.id)
                    }
                }
        }
    }

    /**
     * Orders blocks ascending by their order value.
     */
    private class MenuItemComparator : Comparator<MenuBlock> {
        override fun compare(o1: MenuBlock, o2: MenuBlock): Int {
            return compareValues(o1.order, o2.order)
        }
    }

    fun checkActiveJourneys(accountItem: MenuItem2.AccountItem) {
        DisposableExtensions.addTo(
            subscribeBelbeRex.stream.take(1).applyObservableScheduler(threadScheduler)
                .subscribeBy(onError = {
                    isSwitchingAccount = false
                    setAccountLoading(accountItem, false)
                    view?.hideAccountLoading()
                    Logger.of(this).error(it) { "Error checking user active journeys" }
                }, onNext = {
                    // Journeys that were not found or got cancelled don't block the switch
                    val journeysCount = it.states().filter { journey ->
                        journey.name !in arrayOf(
                            QuaneVan.NOT_FOUND,
                            QuaneVan.DRIVER_CANCEL,
                            QuaneVan.RIDER_CANCEL
                        )
                    }
                        .size
                    if (journeysCount > 0) {
                        // Example: states [RIDER_CANCEL, a state outside the list] give a count of
                        // 1, so the switch is blocked and the dialog shown.
                        analyticsService.trackEvent(
                            JourneyOnCourseShowEvent(NavigationSource.CHANGE_ACCOUNT_MENU)
                        )
                        // The flag and the loading state are reset before the dialog so the user
                        // can pick again.
                        isSwitchingAccount = false
                        setAccountLoading(accountItem, false)
                        view?.showActiveJourneysDialog(accountItem)
                    } else {
                        // With no blocking journeys, the switch continues without resetting the
                        // flag, since switchAccount resets it when it finishes.
                        switchAccount(accountItem)
                    }
                }),
            subscriptions
        )
    }

    fun switchAccount(accountItem: MenuItem2.AccountItem) {
        // Tracked before the session lookup, so it is sent even when no session matches.
        analyticsService.trackEvent(event = ManageAccountsSwitchEvent())
        // When no session matches, nothing else runs here.
        sessions.firstOrNull { it.user.id == accountItem.id }?.let { session ->
            DisposableExtensions.retain(
                initializeUserSessionUseCase.configure(session, true)
                    .subscribeBy(onError = {
                        isSwitchingAccount = false
                        setAccountLoading(accountItem, false)
                        view?.hideAccountLoading()
                        Logger.of(this).error(it) { "Error refreshing user data on application" }
                    }, onNext = {
                        isSwitchingAccount = false
                        setAccountLoading(accountItem, false)
                        navigator.onClose()
                    })
            )
        }
    }

    fun DomainUser.toHeaderInfo(
        showCorpBubble: Boolean
    ): MainMenuHeaderInfo {
        // Full name becomes the title and email the subtitle.
        return MainMenuHeaderInfo(
            userAvatarUrl = avatarURL,
            title = fullName,
            showCorpBubble = showCorpBubble,
            subtitle = email
        )
    }

    /**
     * WARNING maps to ATTENTION, any other importance to DEFAULT, and a missing item or
     * notification to NONE.
     */
    fun mainItemAlertDot(item: MainMenuItem2?): AnalyticsEvent.AlertDot =
        item?.notification?.let { notification ->
            when (notification.notificationImportance) {
                MainMenuItemNotificationImportance.WARNING -> AnalyticsEvent.AlertDot.ATTENTION
                else -> AnalyticsEvent.AlertDot.DEFAULT
            }
        } ?: AnalyticsEvent.AlertDot.NONE

    /**
     * Same mapping as mainItemAlertDot, for secondary items.
     */
    fun secondaryItemAlertDot(item: SecondaryMenuItem?): AnalyticsEvent.AlertDot =
        item?.notification?.let { notification ->
            when (notification.notificationImportance) {
                MainMenuItemNotificationImportance.WARNING -> AnalyticsEvent.AlertDot.ATTENTION
                else -> AnalyticsEvent.AlertDot.DEFAULT
            }
        } ?: AnalyticsEvent.AlertDot.NONE

    override fun onAttachedHook() {
        // Tracked each time a view attaches, independent of the menu loading in onResume.
        analyticsService.trackEvent(
            MenuOpenEvent(NavigationSource.ACCOUNT_MENU)
        )
    }

}
