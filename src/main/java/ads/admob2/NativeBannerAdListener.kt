/*
 * Receives ad load results for the native banner, logs the outcome with the unit id, and then
 * passes control to the caller's callback. The companion builds the log tags and messages. Each
 * message is supplied inside a lambda, so the text is produced only when the logger calls it.
 */
package ads.admob2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.collections.immutable.ImmutableMap
import logging.Logger

internal class NativeBannerAdListener(
    private val onLoaded: () -> Unit,
    private val unitId: String,
    private val segmentationValues: ImmutableMap<String, String>,
    private val onFailed: () -> Unit,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Logger.of(this).log({ errorLogTag() },
            { errorMessage(unitId, adError) }
        )
        // The failure callback runs after the error is logged.
        onFailed.invoke()
    }

    override fun onAdLoaded() {
        Logger.of(this).log({ successLogTag() },
            { successMessage(unitId, segmentationValues) }
        )
        onLoaded.invoke()
    }

    internal companion object {
        fun errorLogTag() = "Admob"

        fun errorMessage(unitId: String, adError: LoadAdError) =
            "There was an error loading NativeBanner with appUnit: $unitId -> ${adError.message}"

        fun successLogTag() = "Admob"

        /**
         * The success message puts the segmentation map's string form on a second line, for
         * example "segmentationValues: {a=b}".
         */
        fun successMessage(unitId: String, segmentationValues: ImmutableMap<String, String>) =
            "NativeBanner with appUnit: $unitId successfully loaded.\n" +
                "segmentationValues: $segmentationValues"
    }
}
