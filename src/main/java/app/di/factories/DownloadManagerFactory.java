/*
 * Static helper that gets a DownloadManager for a Context from
 * DownloadManagerModule.provideDownloadManagerApi. It throws NullPointerException if the result is
 * null.
 */
package app.di.factories;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import download.DownloadManager;

public abstract class DownloadManagerFactory implements Factory<DownloadManager> {
  public static DownloadManager create(DownloadManagerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadManagerApi(context));
  }
}
