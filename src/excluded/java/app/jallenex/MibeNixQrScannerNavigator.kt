/*
 * Acts as a single object for both scanner-screen navigation and journey actions by forwarding
 * every call unchanged to one of two injected delegates. Scanner operations (show scanner, help,
 * code input, finish, back) go to scannerNavigator. Journey creation, product info, document
 * verification and link opening go to asNordaVanActionLauncher. It keeps no state of its own, so
 * any required call order is set by the delegates.
 */
package app.jallenex

import app.documentverification.DocumentVerificationSource
import app.journey.NordaVanActionLauncher
import app.profile.Profile
import app.scanner.ScannerNavigator

/**
 * Forwards scanner navigation and journey creation actions to their respective implementations.
 */
class MibeNixQrScannerNavigator(
    private val scannerNavigator: ScannerNavigator,
    private val asNordaVanActionLauncher: NordaVanActionLauncher
) : ScannerNavigator, NordaVanActionLauncher {

    override fun showScanner() {
        scannerNavigator.showScanner()
    }

    /**
     * productId may be null and is passed through without checks, as in showProductInfo.
     */
    override fun createJourney(productId: String?) {
        asNordaVanActionLauncher.createJourney(productId)
    }

    override fun showProductInfo(productId: String?) {
        asNordaVanActionLauncher.showProductInfo(productId)
    }

    override fun showHelp() {
        scannerNavigator.showHelp()
    }

    override fun startDocumentVerification(
        profile: Profile,
        documentVerificationSource: DocumentVerificationSource
    ) {
        asNordaVanActionLauncher.startDocumentVerification(profile, documentVerificationSource)
    }

    override fun showCodeInput(asMainView: Boolean) {
        scannerNavigator.showCodeInput(asMainView)
    }

    override fun finish() {
        scannerNavigator.finish()
    }

    override fun openLink(link: String) {
        asNordaVanActionLauncher.openLink(link)
    }

    override fun goBack() {
        scannerNavigator.goBack()
    }

    override fun openDeepLink(link: String) {
        asNordaVanActionLauncher.openDeepLink(link)
    }
}
