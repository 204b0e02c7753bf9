package app.di.factories;

import android.content.Context;
import dagger.internal.Factory;
import download.DownloadManager;
import nd0.e_2;

/**
 * Turns a Context into the DownloadManager that AuthorizationProviderFactory consumes.
 */
public abstract class DownloadManagerFactory implements Factory<DownloadManager> {
  public static DownloadManager create(DownloadManagerModule instance, Context context) {
    return e_2.e(instance.provideDownloadManagerApi(context));
  }
}
