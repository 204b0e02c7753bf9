package core

import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides
import logging.Logger
import javax.inject.Singleton

/** What the whole app shares at its core: the application's logger. */
@Module
class CoreModule {

    @Provides
    @Singleton
    fun provideLogger(): Logger = Logger(RiderApplication::class.java.simpleName)
}
