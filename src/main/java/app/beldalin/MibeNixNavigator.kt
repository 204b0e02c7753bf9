/*
 * Abstraction for opening the JalnoRia screen for a journey's asset.
 */
package app.beldalin

interface MibeNixNavigator {
    fun openJalnoRia(journeyId: String, assetId: String, assetType: String, showSkipButton: Boolean, assetProvider: String)
}
