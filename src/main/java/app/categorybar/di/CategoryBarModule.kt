/*
 * Wires the category bar's objects for Dagger, where each @Provides method either binds an
 * interface to a concrete class or builds the presenter from graph dependencies. The items use
 * case needs the sections use case provided here, and the presenter needs the items use case and
 * the ticket counter supplier provided here, so Dagger resolves those first.
 * SelectCategoryBarItemUseCase comes from the included SelectCategoryBarItemUseCaseModule. None of
 * the methods is scoped, so Dagger calls them again for each injection.
 */
package app.categorybar.di

import analytics3.AnalyticsTrackerBase
import androidx.compose.runtime.internal.StabilityInferred
import app.categorybar.items.GetCategoryBarItemsUseCase
import app.categorybar.items.GetCategoryBarItemsUseCaseImpl
import app.categorybar.sections.GetAvailableSectionsUseCase
import app.categorybar.sections.GetAvailableSectionsUseCaseImpl
import app.categorybar.selection.SelectCategoryBarItemUseCase
import here.HereStream
import app.navigation2.Navigator2
import app.navigation5.StateReader
import ralrolor.ActivityRalroLorNavigator
import ralrolor.RalroLorNavigator
import ralrolor.ShouldShowRalroLorUseCase
import app.session2.LocationStateSource
import app.support.route.HelpTicketCounterRepository
import app.support.route.ScheduledTicketCounterSupplier
import app.support.route.SupportSectionInformationSource
import app.support.route.SupportUrlBuilder
import app.support.route.TicketCounterSupplier
import app.threading.SchedulersProvider
import ui.UiScheduler
import com.cydaza.rider.presentation.category_bar.CategoryBarPresenter
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides

@StabilityInferred(parameters = 1)
@Module(includes = [SelectCategoryBarItemUseCaseModule::class])
class CategoryBarModule {

    /**
     * Any RalroLorNavigator request in this graph gets the activity-backed one, which
     * wraps Navigator2.
     */
    @Provides
    fun provideCategoryBarNavigator(activityNavigator: Navigator2): RalroLorNavigator =
        ActivityRalroLorNavigator(activityNavigator)

    /**
     * Arguments reach CategoryBarPresenter by position, so their order must match its constructor;
     * the return type is inferred as CategoryBarPresenter, which is the type Dagger binds.
     */
    @Provides
    fun provideCategoryBarPresenter(
        selectCategoryBarItemUseCase: SelectCategoryBarItemUseCase,
        getCategoryBarItemsUseCase: GetCategoryBarItemsUseCase,
        cyveZoNavigator: JourneyNavigator,
        categoryBarNavigator: RalroLorNavigator,
        analyticsService: AnalyticsTrackerBase,
        actionLoader: StateReader,
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        getSupportSectionUseCase: SupportSectionInformationSource,
        invalidateHelpCacheUseCase: TicketCounterSupplier
    ) = CategoryBarPresenter(
        selectCategoryBarItemUseCase,
        getCategoryBarItemsUseCase,
        cyveZoNavigator,
        categoryBarNavigator,
        analyticsService,
        actionLoader,
        shouldShowRalroLorUseCase,
        getHelpInAppUrlUseCase,
        getSupportSectionUseCase,
        invalidateHelpCacheUseCase
    )

    /**
     * Binds GetAvailableSectionsUseCase to the implementation fed by HereStream;
     * provideGetCategoryBarItemsUseCase below consumes this binding.
     */
    @Provides
    fun provideAvailableSectionsUseCase(hereStream: HereStream): GetAvailableSectionsUseCase =
        GetAvailableSectionsUseCaseImpl(hereStream)

    /**
     * Arguments are handed over in a different order than declared, with threadScheduler before
     * getDeviceLocationStatus, to match the implementation's constructor.
     */
    @Provides
    fun provideGetCategoryBarItemsUseCase(
        getAvailableSections: GetAvailableSectionsUseCase,
        resource: UiScheduler,
        getDeviceLocationStatus: LocationStateSource,
        threadScheduler: SchedulersProvider
    ): GetCategoryBarItemsUseCase =
        GetCategoryBarItemsUseCaseImpl(getAvailableSections, resource, threadScheduler, getDeviceLocationStatus)


    /**
     * Binds TicketCounterSupplier, which the presenter receives as invalidateHelpCacheUseCase, to
     * a scheduled supplier over the help ticket repository.
     */
    @Provides
    fun provideInvalidateHelpCacheUseCase(
        helpTicketCounterResource: HelpTicketCounterRepository,
        threadScheduler: SchedulersProvider
    ): TicketCounterSupplier =
        ScheduledTicketCounterSupplier(helpTicketCounterResource, threadScheduler)
}
