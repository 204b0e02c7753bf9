package app.di.factories;

import dagger.internal.Factory;
import download.DownloadManager;
import download.DownloadStarter;
import nd0.e_2;

/**
 * Takes a built DownloadManager and returns a DownloadStarter directly. It keeps no instance
 * state.
 */
public abstract class AuthorizationProviderFactory implements Factory<DownloadStarter> {
  public static DownloadStarter create(
      DownloadManagerModule instance, DownloadManager downloadApi) {
    return e_2.e(instance.provideDownloadManager(downloadApi));
  }
}
