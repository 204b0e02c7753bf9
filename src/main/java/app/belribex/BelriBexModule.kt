/*
 * Dagger module that supplies four host use cases, each built from the same HostResource and
 * SchedulersProvider. Dagger matches each provider by its return type, not by its method name. As
 * a result, a HostsWithFallbackSource request gets HostsWithFallback, a HostsUseCase request gets
 * DefaultHostsLoader, a HostWriterContract request gets HostWriter, and a HostsFetcherContract
 * request gets HostsFetcher.
 */
package app.belribex

import app.threading.SchedulersProvider
import app.hosts.DefaultHostsLoader
import app.hosts.HostWriter
import app.hosts.HostWriterContract
import app.hosts.HostsFetcher
import app.hosts.HostsFetcherContract
import app.hosts.HostsUseCase
import app.hosts.HostsWithFallback
import app.hosts.HostsWithFallbackSource
import app.resource.HostResource
import dagger.Module
import dagger.Provides

@Module
class BelriBexModule {

  @Provides
  fun provideDeleteHostUseCase(
    hostResource: HostResource,
    threadScheduler: SchedulersProvider
  ): HostsWithFallbackSource = HostsWithFallback(hostResource, threadScheduler)

  @Provides
  fun provideGetAllHostsUseCase(
    hostResource: HostResource,
    threadScheduler: SchedulersProvider
  ): HostsUseCase = DefaultHostsLoader(hostResource, threadScheduler)

  @Provides
  fun provideHostUseCase(
    hostResource: HostResource,
    threadScheduler: SchedulersProvider
  ): HostWriterContract = HostWriter(hostResource, threadScheduler)

  @Provides
  fun provideSetHostAsSelectedUseCase(
    hostResource: HostResource,
    threadScheduler: SchedulersProvider
  ): HostsFetcherContract = HostsFetcher(hostResource, threadScheduler)
}
