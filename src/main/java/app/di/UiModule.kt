/*
 * Adapts the injected SchedulersProvider into a UiScheduler through UiSchedulerImpl, an instance
 * Dagger may reuse.
 */
package app.di

import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import dagger.Reusable
import ui.UiScheduler
import ui.UiSchedulerImpl

@Module
internal class UiModule {

    @Provides
    @Reusable
    fun provideUiScheduler(threadScheduler: SchedulersProvider): UiScheduler =
        UiSchedulerImpl(threadScheduler)
}
