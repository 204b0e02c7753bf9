package app.menu

import io.reactivex.Observable
import cache.RxTieredCache
import com.cydaza.rider.domain.menu.Counter
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.New
import com.cydaza.rider.domain.menu.SecondaryMenu
import com.cydaza.rider.domain.menu.toMainMenuItem
import menu3.ItemCountProvider
import menu3.MenuItemRepository
import menu3.VisitStats
import companynotifications.GetMyCompanyPendingNotificationsUseCase
import java.util.concurrent.TimeUnit

class SecondaryMenuProvider(
    private val menuSecondaryApi: MenuSecondaryApi,
    private val menuSecondaryRepository: RxTieredCache<String, SecondaryMenu>,
    private val getUnreadNewsCountUseCase: ItemCountProvider,
    private val getMenuVisited: MenuItemRepository,
    private val getMyCompanyPendingNotificationsUseCase: GetMyCompanyPendingNotificationsUseCase
) : SecondaryMenuSource {

    private val cachedSecondaryMenu: Observable<SecondaryMenu>
        get() {
            return menuSecondaryRepository.getReactive("secondary_menu")
        }

    private fun getDefaultSecondaryMenu(): Observable<SecondaryMenu> {
        return Observable.fromCallable {
            SecondaryMenu(
                items = emptyList(),
                hiddenItems = emptyList()
            )
        }
    }

    private fun myCompanyKeys(): List<String> {
        return listOf(
            "my_company"
        )
    }

    private fun getMenuSecondaryFull(): Observable<SecondaryMenu> {
        return menuSecondaryApi.getSecondaryMenu()
            .flatMap { menu ->
                menuSecondaryRepository.putReactive(menu)
            }
            // Failed fetches are retried after a 10 second delay
            .retryWhen { errors ->
                errors.delay(10L, TimeUnit.SECONDS)
            }
            .startWith(getDefaultSecondaryMenu())
    }

    override fun observeMenu(): Observable<Pair<List<MainMenuItem>, List<String>>> {
        // The cache is read first. Only a cache error switches to the network, which emits an
        // empty menu before the fetched one.
        return cachedSecondaryMenu
            .onErrorResumeNext(getMenuSecondaryFull())
            .let { resolveMenuItems(it) }
    }

    override fun observeHiddenItems(): Observable<List<String>> {
        // This network fallback has no retry and no empty first menu, unlike observeMenu.
        return cachedSecondaryMenu
            .onErrorResumeNext(menuSecondaryApi.getSecondaryMenu())
            .map { it.hiddenItems }
    }

    private fun getMyCompanyPendingNotifications(item: MainMenuItem): Observable<MainMenuItem> {
        return getMyCompanyPendingNotificationsUseCase.execute()
            .map { count ->
                if (count == 0) item else item.copy(
                    notification = Counter(count = count)
                )
            }
    }

    private fun resolveUnreadNews(item: MainMenuItem): MainMenuItem {
        // Read once per emitted menu, so the count is only as current as that emission.
        val unreadNews = getUnreadNewsCountUseCase.invoke()
        if (unreadNews == 0) {
            return item
        } else {
            return item.copy(
                notification = Counter(unreadNews)
            )
        }
    }

    private fun toMenuItemWithVisits(item: MainMenuItem, visits: VisitStats): Observable<MainMenuItem> {
        // New wins over the news and my_company counters. It applies only to the visited item when
        // it was shown 4 times or fewer and never opened.
        if (item.identifier.id == visits.itemId && visits.itemVisualizations <= 4 && visits.totalVisits == 0) {
            return Observable.just(item.copy(
                notification = New()
            ))
        } else if (item.identifier.id == "news") {
            return Observable.just(resolveUnreadNews(item))
        } else if (item.identifier.id == "my_company") {
            return getMyCompanyPendingNotifications(item)
        } else {
            return Observable.just(item)
        }
    }

    private fun resolveMenuItems(observable: Observable<SecondaryMenu>): Observable<Pair<List<MainMenuItem>, List<String>>> {
        // toList emits only after every item's Observable completes. Items are kept in emission
        // order, so a late my_company count can move it after later items.
        return observable.flatMap { menu ->
            return@flatMap getMenuVisited.getItemsByIds(myCompanyKeys())
                .flatMap { visits ->
                    Observable.fromIterable(menu.items)
                        .flatMap { item ->
                            val mainItem = item.toMainMenuItem()
                            return@flatMap toMenuItemWithVisits(mainItem, visits)
                        }.toList().toObservable().map { Pair(it, menu.hiddenItems) }
                }.onErrorReturnItem(
                    Pair(menu.items.map { it.toMainMenuItem() }, menu.hiddenItems)
                )
        }
    }

    companion object
}
