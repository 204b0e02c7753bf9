/*
 * Drives a category bar view from GetCategoryBarItemsUseCase. Each distinct list is shown sorted
 * by position, and the bar is visible only with at least two items. A pending selection is
 * restored from the state reader. When an unselected help item is present, the presenter
 * subscribes to the support section to get the help URL and to set or clear the help badge from
 * unread counts. Item taps record analytics, select the item, run per-item side effects and pass a
 * NavigationSource to the journey navigator. Items reload after a pause and resume, or after
 * resetState, both gated by itemsLoaded.
 */
package com.cydaza.rider.presentation.category_bar

import androidx.compose.runtime.internal.StabilityInferred
import app.navigation5.StateReader
import app.support.route.UrlSource
import app.support.route.SupportSectionInformation
import app.support.route.SupportSectionInformationSource
import app.support.route.SupportUrlBuilder
import app.support.route.TicketCounterSupplier
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import io.reactivex.rxkotlin.subscribeBy
import ralrolor.ShouldShowRalroLorUseCase
import sections.SupportSection
import app.state.ServiceType
import logging.Logger
import analytics3.AnalyticsTrackerBase
import presentation.base2.BasePresenter
import ralrolor.RalroLorNavigator
import app.journey.state2.NavigationSource
import ui.CategoryBarItemModel
import ui.CategoryBarItemModel.DeliveryItemModel
import ui.CategoryBarItemModel.HelpItemModel
import ui.toCategoryBarItemModel
import app.categorybar.selection.SelectCategoryBarItemUseCase
import app.categorybar.items.GetCategoryBarItemsUseCase
import selection.CategoryBarSelection
import selection.CategoryBarSelectionKey

@StabilityInferred(parameters = 0)
class CategoryBarPresenter(
    private val selectCategoryBarItem: SelectCategoryBarItemUseCase,
    private val getCategoryBarItems: GetCategoryBarItemsUseCase,
    private val cyveZoNavigator: JourneyNavigator,
    private val navigator: RalroLorNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val actionLoader: StateReader,
    private val shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val getSupportSectionUseCase: SupportSectionInformationSource,
    private val invalidateHelpCacheUseCase: TicketCounterSupplier,
) : BasePresenter<CategoryBarView>() {

    /**
     * Null until a support section arrives; until then getHelpUrl builds the default route's URL
     * instead.
     */
    private var helpUrl: String? = null
    /**
     * Ids of the last handled list in emission order, kept so onItemSelected can check for a help
     * item without the full list.
     */
    private var categoryIds = emptyList<Int>()
    /**
     * Flips to true only after the first list is handled; it gates both loadItemsIfNeeded and the
     * reload on resume.
     */
    private var itemsLoaded = false
    /**
     * Set in onPause and cleared on the reload in onResume2, so only a real pause followed by a
     * resume triggers a reload.
     */
    private var isPaused: Boolean = false
    /**
     * Holds only the support-section subscription, so it can be cleared without touching the other
     * subscriptions.
     */
    private val disposables = CompositeDisposable()

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume2() {
        super.onResume2()
        // For the first resume in the lifecycle isPaused will be false, so we won't trigger anything.
        if (itemsLoaded && isPaused) {
            // Once we get back from onPause() we reload the category bar items.
            isPaused = false
            loadCategoryBarItems()
        }
    }

    /**
     * Ordering matters: items are shown before visibility and preselection are applied, and
     * itemsLoaded is set last.
     */
    private fun handleCategoryItems(items: List<CategoryBarItemUI>) {
        categoryIds = items.map { it.menuItemId }
        // Example: one item hides the bar and skips the loaded event, while two or more items show
        // it.
        val shouldShowMenu = items.size >= 2
        if (shouldShowMenu) {
            analyticsService.trackEvent(CategoryBarEvent.CategoryTabLoadedEvent())
        }
        view?.showItems(
            items = items.sortedWith(ItemComparator()),
        )
        // The support section is fetched only when a help item exists and is not already selected.
        if (items.hasUnseenHelpItem()) {
            loadSupportSection()
        }
        view?.setCategoryBarVisibility(visible = shouldShowMenu)
        preselectItem(items)
        itemsLoaded = true
    }

    fun navigateToRalroLor() {
        // Delivery opens RalroLor only when the use case allows it for ServiceType.Delivery; the
        // tap still navigates afterwards.
        if (shouldShowRalroLorUseCase.shouldShow(ServiceType.Delivery)) {
            navigator.open(ServiceType.Delivery)
        }
    }

    /**
     * Matches raw ids against the HELP type's value, so any list that includes HELP.value returns
     * true.
     */
    fun List<Int>.containsHelpItem(): Boolean {
        if (isEmpty()) return false
        for (category in this) {
            if (category == CategoryBarItemUI.ItemType.HELP.value) {
                return true
            }
        }
        return false
    }

    /**
     * A selected help item does not count, so no support-section fetch starts while help is
     * already the active tab.
     */
    fun List<CategoryBarItemUI>.hasUnseenHelpItem(): Boolean {
        if (isEmpty()) return false
        for (item in this) {
            if (item.menuItemId == CategoryBarItemUI.ItemType.HELP.value && !item.selected) return true
        }
        return false
    }

    private fun loadSupportSection() {
        // Clearing first disposes any earlier support-section subscription before the new one is
        // made.
        disposables.clear()
        getSupportSectionUseCase
            .observeSupportSection(UrlSource.DefaultUrlSource)
            .subscribeBy(onError = ::onSupportSectionError, onNext = ::onSupportSectionLoaded)
            .addTo(disposables)
            .addTo(subscriptions)
    }

    /**
     * On failure the badge is hidden and helpUrl keeps whatever value it already had.
     */
    private fun onSupportSectionError(error: Throwable) {
        Logger.forClass(this).error { "Error trying to obtain the support section info" }
        view?.hideBadgeOnItem(itemId = CategoryBarItemUI.ItemType.HELP)
    }

    private fun onSupportSectionLoaded(sectionInfo: SupportSectionInformation) {
        applySupportSection(sectionInfo)
    }

    /**
     * Prefers the URL from the last support section, and otherwise builds the default route's URL
     * on each call.
     */
    fun getHelpUrl(): String {
        return helpUrl
            ?: getHelpInAppUrlUseCase.buildUrl(
                route = UrlSource.DefaultUrlSource.route,
            )
    }

    fun loadItemsIfNeeded() {
        if (!itemsLoaded) {
            loadCategoryBarItems()
        }
    }

    /**
     * Maps the section to an item with selected set to false; if that mapping gives null, the
     * section counts as absent. Matching compares menuItemId only.
     */
    fun List<CategoryBarItemUI>.containsSection(
        section: SupportSection,
    ): Boolean {
        val item = section.toCategoryBarItemModel().toCategoryBarItem(selected = false) ?: return false
        if (isEmpty()) return false
        for (category in this) {
            if (category.menuItemId == item.menuItemId) return true
        }
        return false
    }

    /**
     * distinctUntilChanged skips equal consecutive lists, so analytics, display and preselection
     * don't rerun on identical emissions.
     */
    fun loadCategoryBarItems() {
        getCategoryBarItems.execute()
            .distinctUntilChanged()
            .subscribe { it -> handleCategoryItems(it) }
            .addTo(subscriptions)
    }

    fun onItemSelected(item: CategoryBarItemUI) {
        val itemModel = item.item
        analyticsService.trackEvent(CategoryBarEvent.CategoryTabTapEvent(categoryBarItem = itemModel))
        // Tapping a non-help tab while a help item exists triggers TicketCounterSupplier; its
        // result is not observed.
        if (categoryIds.containsHelpItem() && itemModel != HelpItemModel) {
            invalidateHelpCacheUseCase().subscribe()
        }
        // The selection is recorded before the per-item side effects and the navigation.
        selectCategoryBarItem(itemModel)
        when (itemModel) {
            DeliveryItemModel -> navigateToRalroLor()
            HelpItemModel -> view?.hideBadgeOnItem(itemId = CategoryBarItemUI.ItemType.HELP)
            else -> Unit
        }
        // Every tap ends here, including a Delivery tap after RalroLor may have opened.
        cyveZoNavigator.showCyveZo(itemModel.toCyveZo())
    }

    fun resetState() {
        // Clearing subscriptions also stops the support-section subscription, which is held there
        // too. The next loadItemsIfNeeded reloads the items.
        clearSubscriptions()
        itemsLoaded = false
    }

    /**
     * Help carries getHelpUrl(), so it uses the loaded support URL when present and the default
     * URL otherwise.
     */
    fun CategoryBarItemModel.toCyveZo(): NavigationSource {
        return when (this) {
            DeliveryItemModel -> NavigationSource.PredictionsDelivery
            HelpItemModel -> NavigationSource.UserHelp(getHelpUrl())
            else -> NavigationSource.Default
        }
    }

    /**
     * Reads the pending selection under CategoryBarSelectionKey and applies it only if the current
     * items include that section.
     */
    fun preselectItem(items: List<CategoryBarItemUI>) {
        if (items.isEmpty()) return
        val selectedSection = actionLoader.takeState<CategoryBarSelection>(
            viewJourneyPair = CategoryBarSelectionKey.key(),
        )
        if (selectedSection != null && items.containsSection(selectedSection.section)) {
            val itemModel = selectedSection.section.toCategoryBarItemModel()
            selectCategoryBarItem(itemModel)
            cyveZoNavigator.showCyveZo(itemModel.toCyveZo())
        }
    }

    private fun applySupportSection(sectionInfo: SupportSectionInformation) {
        helpUrl = sectionInfo.helpInAppUrl

        // Ask: finalUnreadCount >= 1 or finalUnreadCount > 0 ???
        val finalUnreadCount = sectionInfo.helpTicketUnreadCounter + sectionInfo.supportChatMessageCounter
        // Example: 0 unread tickets plus 2 chat messages gives 2, so the badge shows; 0 plus 0
        // hides it.
        if (finalUnreadCount >= 1) {
            view?.setBadgeOnItem(itemId = CategoryBarItemUI.ItemType.HELP)
        } else {
            view?.hideBadgeOnItem(itemId = CategoryBarItemUI.ItemType.HELP)
        }
    }

    /**
     * Orders items by ascending position; because sortedWith is stable, items with equal positions
     * keep their input order.
     */
    private class ItemComparator : Comparator<CategoryBarItemUI> {
        override fun compare(
            a: CategoryBarItemUI,
            b: CategoryBarItemUI,
        ): Int = compareValues(a.position, b.position)
    }
}
