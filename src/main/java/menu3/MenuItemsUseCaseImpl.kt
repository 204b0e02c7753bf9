/*
 * Builds one shared stream of main menu items from the latest output of every local provider
 * combined with the remote menu. Duplicate ids are dropped, hidden ids are removed, and the result
 * is ordered by priority. The stream is built lazily on first invoke and then reused. replay(1)
 * with autoConnect gives later subscribers the last list without subscribing upstream again.
 */
package menu3

import io.reactivex.Observable
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemResult
import app.menu.items.MenuItemProvider
import app.menu.SecondaryMenuSource
import app.threading.SchedulersProvider
import app.threading.observeOnObservableIo

class MenuItemsUseCaseImpl(
    private val menuItemProviders: List<MenuItemProvider>,
    private val remoteMenuItemResource: SecondaryMenuSource,
    private val threadScheduler: SchedulersProvider
) : GetMenuItemsUseCase {

    /**
     * Created on first access, so every invoke returns this same Observable instance.
     */
    @get:JvmName("lazyMenuItems")
    private val menuItems by lazy { buildMenuItems() }

    override operator fun invoke() = getMenuItems()

    private fun getMenuItems() = menuItems

    /**
     * Emits only after every provider has emitted at least once; with an empty provider list
     * combineLatest completes without emitting, so the merged menu never emits either.
     */
    private fun observeProviderItems(): Observable<List<MainMenuItem>> =
        menuItemProviders.map { it.observe() }
            .let { Observable.combineLatest(it) { it.toList() }.map { extractMenuItems(it) } }

    private fun observeRemoteItems(): Observable<Pair<List<MainMenuItem>, List<String>>> =
        remoteMenuItemResource.observeMenu()

    private fun buildMenuItems(): Observable<List<MainMenuItem>> {
        val localMenuItemsObservable = observeProviderItems()
        val remoteMenuItemsObservable = observeRemoteItems()
        // autoConnect subscribes upstream on the first subscriber and stays connected even after
        // all subscribers leave.
        return Observable.combineLatest(
            localMenuItemsObservable,
            remoteMenuItemsObservable
        ) { localItems, remoteItem ->
            mergeMenuItems(localItems, remoteItem)
        }
        .replay(1)
        .autoConnect()
        .observeOnObservableIo(threadScheduler)
    }

    /**
     * Each element is cast to MainMenuItemResult; results with a null menuItem are skipped, and
     * any other element type throws ClassCastException.
     */
    private fun extractMenuItems(items: List<Any>): List<MainMenuItem> = items
        .mapNotNull { (it as MainMenuItemResult).menuItem }

    private fun mergeMenuItems(
        local: List<MainMenuItem>,
        remote: Pair<List<MainMenuItem>, List<String>>
    ): List<MainMenuItem> {

        val localItems = local
        val remoteItems = remote.first
        val hiddenItems = remote.second

        // distinctBy keeps the first occurrence, so a local item wins over a remote one with the
        // same id. Example: local [a], remote [a2 with id a, b], hidden [b] gives [a].
        return (localItems + remoteItems)
            .distinctBy { it.identifier.id }
            .filter { localItem ->
                hiddenItems.none { hiddenItem ->
                    localItem.identifier.id == hiddenItem
                }
            }
            .sortedWith(PriorityComparator())
    }

    /**
     * compareValues orders null before any value, so items with a null priority sort first;
     * sortedWith is stable, so equal priorities keep their merge order.
     */
    private class PriorityComparator : Comparator<MainMenuItem> {
        override fun compare(o1: MainMenuItem?, o2: MainMenuItem?): Int {
            return compareValues(
                o1?.identifier?.priority,
                o2?.identifier?.priority
            )
        }
    }
}
