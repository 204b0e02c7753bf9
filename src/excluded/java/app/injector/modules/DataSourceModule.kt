/*
 * Gives Dagger a JourneyLocalDataSourceImpl built from the graph's Context. The
 * JourneyRepositoryImpl is then built on whichever JourneyLocalDataSource the graph supplies.
 */
package app.injector.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import datasource.JourneyLocalDataSource
import datasource.JourneyLocalDataSourceImpl
import journey2.JourneyRepositoryImpl
import repository.JourneyRepository

@Module
class DataSourceModule {

    @Provides
    fun provideDataSource(context: Context): JourneyLocalDataSource {
        return JourneyLocalDataSourceImpl(context)
    }

    @Provides
    fun provideRepository(dataSource: JourneyLocalDataSource): JourneyRepository {
        // There is no scope annotation, so each injection of JourneyRepository creates a new
        // JourneyRepositoryImpl.
        return JourneyRepositoryImpl(dataSource)
    }
}
