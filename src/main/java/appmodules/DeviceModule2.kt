package appmodules

import app.journey.notification.ProcessorNameQueue
import app.session.SessionEventsBus
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The app-wide buses: session events, and the names of the push processors that ran. */
@Module
class DeviceModule2 {

    @Provides
    @Singleton
    fun provideSessionEventsBus(): SessionEventsBus = SessionEventsBus()

    @Provides
    @Singleton
    fun provideProcessorNameQueue(threadScheduler: SchedulersProvider): ProcessorNameQueue =
        ProcessorNameQueue(threadScheduler)
}
