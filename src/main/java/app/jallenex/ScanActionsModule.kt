package app.jallenex

import qrdata.UrlHandler
import qrdata.QrDataHandler
import qrdata.QrDataHandlerComposite
import qrdata.ScanHandler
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
