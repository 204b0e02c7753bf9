/*
 * Wraps a context-based DownloadManagerApiImpl in a DownloadStarterAdapter; both bindings are
 * unscoped, so each DownloadStarter gets its own underlying DownloadManager.
 */
package app.di.factories

import android.content.Context
import dagger.Module
import dagger.Provides
import download.DownloadManager
import download.DownloadStarter
import download.DownloadStarterAdapter
import androiddownload.DownloadManagerApiImpl

@Module
class DownloadManagerModule {
    @Provides
    fun provideDownloadManager(downloadManagerApi: DownloadManager): DownloadStarter {
        return DownloadStarterAdapter(downloadManagerApi)
    }

    @Provides
    fun provideDownloadManagerApi(context: Context): DownloadManager {
        return DownloadManagerApiImpl(context)
    }
}
