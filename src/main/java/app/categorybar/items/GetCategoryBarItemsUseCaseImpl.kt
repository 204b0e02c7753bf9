/*
 * Joins two streams into the bar's item list: the sections allowed by the device's location state,
 * and the current selection. Each time either stream emits, every section becomes a model and a UI
 * item, and the item whose model equals the selection is marked. Subscription happens on the IO
 * scheduler, and lists arrive on the main scheduler.
 */
package app.categorybar.items

import app.categorybar.sections.GetAvailableSectionsUseCase
import app.session2.LocationStateSource
import app.threading.SchedulersProvider
import com.cydaza.rider.presentation.category_bar.CategoryBarItemUI
import com.cydaza.rider.presentation.category_bar.toCategoryBarItem
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import location.LocationState
import sections.SupportSection
import ui.CategoryBarItemModel
import ui.UiScheduler
import ui.toCategoryBarItemModel

/**
 * The available sections as bar items, the rider's selection (journeys until one is chosen)
 * checked. While the rider can't be located (location off or not allowed) no place lookup
 * comes, so every section is offered.
 */
class GetCategoryBarItemsUseCaseImpl(
    private val getAvailableSections: GetAvailableSectionsUseCase,
    private val resource: UiScheduler,
    private val threadScheduler: SchedulersProvider,
    private val getDeviceLocationStatus: LocationStateSource,
) : GetCategoryBarItemsUseCase {

    /**
     * combineLatest emits nothing until both sources have emitted once. Because the selection
     * starts with TravelItemModel, only the sections stream can hold back the first list.
     */
    override fun execute(): Observable<List<CategoryBarItemUI>> =
        Observable.combineLatest(
            getDeviceLocationStatus.execute().switchMap { state ->
                if (state == LocationState.DISABLED || state == LocationState.NOT_ALLOWED) {
                    Observable.just(SupportSection.entries)
                } else {
                    getAvailableSections.execute()
                }
            },
            resource.observeCategoryBarSelection().startWith(CategoryBarItemModel.TravelItemModel),
            BiFunction { sections: List<SupportSection>, selected: CategoryBarItemModel ->
                sections.mapNotNull { section ->
                    val model = section.toCategoryBarItemModel()
                    // Selection is matched with equals. Sections whose UI item comes back null are
                    // dropped by mapNotNull, so the list can be shorter than the sections given.
                    model.toCategoryBarItem(selected = model == selected)
                }
            }
        )
            .subscribeOn(threadScheduler.getIoScheduler())
            .observeOn(threadScheduler.getMainScheduler())
}
