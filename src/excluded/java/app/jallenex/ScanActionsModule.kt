package app.jallenex

import app.download.UrlHandler
import app.qrdata.QrDataHandler
import app.qrdata.QrDataHandlerComposite
import app.scan.ScanHandler
import dagger.Module
import dagger.Provides

@Module
class ScanActionsModule {

    @Provides
    fun provideActions(): QrDataHandler {
        return QrDataHandlerComposite(
            listOf(
                UrlHandler(),
                ScanHandler()
            )
        )
    }
}
