package app.di.factories;

import android.content.Context;
import download.DownloadManager;
import nd0.c_2;
import nd0.e_2;

/**
 * Turns a Context into the DownloadManager that AuthorizationProviderFactory consumes.
 */
public abstract class DownloadManagerFactory implements c_2<DownloadManager> {
  public static DownloadManager create(DownloadManagerModule instance, Context context) {
    return e_2.e(instance.provideDownloadManagerApi(context));
  }
}
