/*
 * Holds only a static helper that asks RemoteSettingsModule.provideRemoteSettingsTracker for a
 * RemoteSettingsRefresher. It passes schedulers, the RemoteSettings source, an analytics tracker
 * and an experiment resource in that order. A null result raises a NullPointerException.
 */
package remotesettings.di;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.remotesettings.RemoteSettingsModule;

import experiments.ExperimentResource;

import settings.RemoteSettings;
import settings.RemoteSettingsRefresher;

import app.threading.SchedulersProvider;

public final class RemoteSettingsDispatcherFactory {
  public static RemoteSettingsRefresher provideDispatcher(RemoteSettingsModule instance,
      SchedulersProvider provider, RemoteSettings remoteSettings, AnalyticsTrackerBase analyticsTracker,
      ExperimentResource experimentResource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRemoteSettingsTracker(provider, remoteSettings, analyticsTracker, experimentResource));
  }
}
