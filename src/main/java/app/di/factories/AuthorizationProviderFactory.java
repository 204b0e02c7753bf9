package app.di.factories;

import download.DownloadManager;
import download.DownloadStarter;
import nd0.c_2;
import nd0.e_2;

/**
 * Takes a built DownloadManager and returns a DownloadStarter directly. It keeps no instance
 * state.
 */
public abstract class AuthorizationProviderFactory implements c_2<DownloadStarter> {
  public static DownloadStarter create(
      DownloadManagerModule instance, DownloadManager downloadApi) {
    return e_2.e(instance.provideDownloadManager(downloadApi));
  }
}
