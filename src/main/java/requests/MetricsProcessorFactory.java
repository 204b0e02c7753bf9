/*
 * Builds a MetricsProcessor for the dependency graph from a UserRequestsModule and a
 * MetricsRepository provider. get() first takes a repository from the provider, then passes it to
 * the module's provide method. create() and the static provideMetricsProcessor let callers make
 * the factory or get a value without an instance.
 */
package requests;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import metrics.MetricsProcessor;
import metrics.MetricsRepository;

/**
 * Supplies MetricsProcessor from UserRequestsModule.provideMetricsProcessor. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class MetricsProcessorFactory implements Factory<MetricsProcessor> {
  public final UserRequestsModule module;

  public final Provider<MetricsRepository> repositoryProvider;

  public MetricsProcessorFactory(UserRequestsModule module, Provider<MetricsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MetricsProcessor get() {
    // The provider is asked again on each call, so each processor wraps whatever repository that
    // provider returns at that moment.
    return provideMetricsProcessor(module, repositoryProvider.get());
  }

  public static MetricsProcessorFactory create(UserRequestsModule module, Provider<MetricsRepository> repositoryProvider) {
    return new MetricsProcessorFactory(module, repositoryProvider);
  }

  public static MetricsProcessor provideMetricsProcessor(UserRequestsModule instance, MetricsRepository repository) {
    // If the module returns null, Dagger's checkNotNullFromProvides throws a NullPointerException
    // here. Callers never receive a null processor.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricsProcessor(repository));
  }
}
