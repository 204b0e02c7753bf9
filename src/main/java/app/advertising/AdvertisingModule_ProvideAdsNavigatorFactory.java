/*
 * Builds a BannerNavigator for Dagger from the module, the activity provider and the view state
 * writer provider. Each get resolves both providers and hands them to
 * AdvertisingModule.provideAdsNavigator through the static method.
 */
package app.advertising;

import ads.banner.BannerNavigator;
import androidx.appcompat.app.AppCompatActivity;
import app.viewstate.ViewStateWriter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces BannerNavigator from AdvertisingModule.provideAdsNavigator.
 */
public final class AdvertisingModule_ProvideAdsNavigatorFactory implements Factory<BannerNavigator> {
  private final AdvertisingModule module;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ViewStateWriter> viewStateSaverProvider;

  public AdvertisingModule_ProvideAdsNavigatorFactory(AdvertisingModule module, Provider<AppCompatActivity> activityProvider, Provider<ViewStateWriter> viewStateSaverProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.viewStateSaverProvider = viewStateSaverProvider;
  }

  @Override
  public BannerNavigator get() {
    // Each call reads the activity from its provider again, so the navigator is built for
    // whichever activity that provider returns at the time.
    return provideAdsNavigator(module, activityProvider.get(), viewStateSaverProvider.get());
  }

  public static AdvertisingModule_ProvideAdsNavigatorFactory create(AdvertisingModule module, Provider<AppCompatActivity> activityProvider, Provider<ViewStateWriter> viewStateSaverProvider) {
    return new AdvertisingModule_ProvideAdsNavigatorFactory(module, activityProvider, viewStateSaverProvider);
  }

  public static BannerNavigator provideAdsNavigator(AdvertisingModule instance, AppCompatActivity activity, ViewStateWriter viewStateSaver) {
    // A null from the module fails here with an exception instead of being handed on as a
    // navigator.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsNavigator(activity, viewStateSaver));
  }
}
