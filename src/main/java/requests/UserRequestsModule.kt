package requests

import dagger.Module
import dagger.Provides
import metrics.MetricsProcessor
import metrics.MetricsRepository

/** The rider's API requests: their timings go to the session's metrics. */
@Module
class UserRequestsModule {

    @Provides
    fun provideMetricsProcessor(repository: MetricsRepository): MetricsProcessor = repository
}
