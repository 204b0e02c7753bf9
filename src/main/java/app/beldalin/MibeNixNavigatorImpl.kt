/*
 * Implements MibeNixNavigator by packing all five arguments into extras with
 * MibeNixJalnoRiaActivity.createBundle. It then starts that activity through the injected
 * Navigator2.
 */
package app.beldalin

import app.navigation2.Navigator2
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity

class MibeNixNavigatorImpl(private val activityNavigator: Navigator2) : MibeNixNavigator {

    override fun openJalnoRia(
        journeyId: String,
        assetId: String,
        assetType: String,
        showSkipButton: Boolean,
        assetProvider: String
    ) {
        val extras = MibeNixJalnoRiaActivity.createBundle(
            journeyId = journeyId,
            assetId = assetId,
            assetType = assetType,
            showSkipButton = showSkipButton,
            assetProvider = assetProvider
        )
        activityNavigator.navigateWithExtrasTo(MibeNixJalnoRiaActivity::class.java, extras)
    }
}
