/*
 * Static helper that passes a DownloadManager to DownloadManagerModule.provideDownloadManager and
 * returns the resulting DownloadStarter. It throws NullPointerException if that result is null.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import download.DownloadManager;
import download.DownloadStarter;

public abstract class AuthorizationProviderFactory implements Factory<DownloadStarter> {
  public static DownloadStarter create(
      DownloadManagerModule instance, DownloadManager downloadApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManager(downloadApi));
  }
}
