/*
 * Builds an androidx ViewModel by passing a PublicDriverProfileUseCase, an AnalyticsTrackerBase
 * and a SchedulersProvider to DriverProfileModule.provideViewModel. The result is typed only as
 * ViewModel, so callers see just the base type. The use case type is what
 * DriverProfileServiceFactory returns.
 */
package app.driverprofile2;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.driverprofile.PublicDriverProfileUseCase;

import app.threading.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DriverProfileViewModelFactory implements Factory<ViewModel> {
  public final DriverProfileModule module;

  public final Provider<PublicDriverProfileUseCase> service;

  public final Provider<AnalyticsTrackerBase> tracker;

  public final Provider<SchedulersProvider> scheduler;

  public DriverProfileViewModelFactory(DriverProfileModule module,
      Provider<PublicDriverProfileUseCase> service, Provider<AnalyticsTrackerBase> tracker,
      Provider<SchedulersProvider> scheduler) {
    this.module = module;
    this.service = service;
    this.tracker = tracker;
    this.scheduler = scheduler;
  }

  public static DriverProfileViewModelFactory create(DriverProfileModule module,
      Provider<PublicDriverProfileUseCase> service, Provider<AnalyticsTrackerBase> tracker,
      Provider<SchedulersProvider> scheduler) {
    return new DriverProfileViewModelFactory(module, service, tracker, scheduler);
  }

  public static ViewModel provideDriverProfileViewModel(DriverProfileModule instance,
      PublicDriverProfileUseCase service, AnalyticsTrackerBase tracker,
      SchedulersProvider scheduler) {
    // Arguments go in the order service, tracker, scheduler, matching provideViewModel, and a null
    // ViewModel throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(service, tracker, scheduler));
  }

  @Override
  public ViewModel get() {
    // Every get resolves all three Providers and asks the module again, and this factory keeps
    // none of the returned ViewModels.
    return provideDriverProfileViewModel(module, service.get(), tracker.get(), scheduler.get());
  }
}
