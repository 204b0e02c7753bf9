/*
 * Supplies the category bar selection bindings to Dagger; both share the graph's UiScheduler, and
 * only the selection getter also takes SchedulersProvider.
 */
package app.categorybar.di

import androidx.compose.runtime.internal.StabilityInferred
import app.categorybar.selection.GetCategoryBarSelection
import app.categorybar.selection.GetCategoryBarSelectionImpl
import app.categorybar.selection.SelectCategoryBarItemUseCase
import app.categorybar.selection.SelectCategoryBarItemUseCaseImpl
import app.threading.SchedulersProvider
import ui.UiScheduler
import dagger.Module
import dagger.Provides

@StabilityInferred(parameters = 1)
@Module
open class SelectCategoryBarItemUseCaseModule {

    /**
     * Despite its name, this method binds GetCategoryBarSelection, not
     * SelectCategoryBarItemUseCase.
     */
    @Provides
    fun provideSelectCategoryBarItemUseCaseImpl(resource: UiScheduler, threadScheduler: SchedulersProvider): GetCategoryBarSelection {
        return GetCategoryBarSelectionImpl(resource, threadScheduler)
    }

    @Provides
    fun provideSelectCategoryBarItemUseCase(resource: UiScheduler): SelectCategoryBarItemUseCase =
        SelectCategoryBarItemUseCaseImpl(resource)
}
