/*
 * Provides the QrDataHandler that Dagger injects for scanned QR data: a QrDataHandlerComposite
 * built from four handlers in a fixed order, created anew on each unscoped request.
 */
package app.jallenex

import app.daldavel.download.MovoUrlHandler
import app.scan.ScanAssetHandler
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
                MovoUrlHandler(),
                ScanAssetHandler(),
                UrlHandler(),
                ScanHandler()
            )
        )
    }
}
