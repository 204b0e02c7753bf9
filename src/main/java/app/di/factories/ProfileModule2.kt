/*
 * Provides a TickerScheduler as an RxTicker over the shared SchedulersProvider; Reusable lets
 * Dagger cache the instance but does not guarantee a single one.
 */
package app.di.factories

import app.threading.SchedulersProvider
import dagger.Provides
import dagger.Reusable
import scheduling.RxTicker
import scheduling.TickerScheduler

@dagger.Module
class ProfileModule2 {
    @Provides
    @Reusable
    fun provideProfileResource(threadScheduler: SchedulersProvider):
            TickerScheduler {
        return RxTicker(threadScheduler)
    }
}
