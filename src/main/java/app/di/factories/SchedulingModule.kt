/*
 * Provides one ReachabilityMonitor per component, built from the shared schedulers and an
 * AdService; it includes ExecutorModule so that the SchedulersProvider binding is available.
 */
package app.di.factories

import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import connectivity.ReachabilityMonitor
import connectivity.AdService
import app.reachability.Reachability
import javax.inject.Singleton

@Module(
    includes = [ExecutorModule::class]
)
open class SchedulingModule {
    @Provides
    @Singleton
    open fun provideSchedulerService(threadScheduler: SchedulersProvider, connectionService: AdService): Reachability {
        return ReachabilityMonitor(threadScheduler, connectionService)
    }
}
