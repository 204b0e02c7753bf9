/*
 * Shows an ad manager banner inside Compose by wrapping an AdManagerAdView in an AndroidView. The
 * composable picks a banner size from the presenter, builds a request that carries the
 * segmentation values as custom targeting, and starts loading as soon as the view is created. Load
 * results go to NativeBannerAdListener, which logs them and then calls onLoaded or onFailed. The
 * view is destroyed when it leaves the composition.
 */
package ads.admob2

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import androidx.compose.foundation.layout.PaddingValues
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf as emptyImmutableMap

@Composable
fun admobNativeBanner(
    modifier: Modifier = Modifier,
    unitId: String,
    segmentationValues: ImmutableMap<String, String> = emptyImmutableMap(),
    presenter: ContactInfoListPresenter = ContactInfoListPresenter.NORMAL,
    padding: PaddingValues = PaddingValues(),
    onLoaded: () -> Unit = {},
    onFailed: () -> Unit = {},
) {
    // The size is remembered with no keys, and the single NORMAL presenter maps to LARGE_BANNER.
    val adSize = remember {
        when (presenter) {
            ContactInfoListPresenter.NORMAL -> AdSize.LARGE_BANNER
        }
    }
    // The factory is rebuilt when any of these keys changes, so it captures the current unit id,
    // targeting and callbacks.
    val factory = remember(adSize, unitId, segmentationValues, onLoaded, onFailed) {
        { context: Context ->
            AdManagerAdView(context).apply {
                setAdSize(adSize)
                adUnitId = unitId

                val adRequest = AdManagerAdRequest.Builder().apply {
                    // Each map entry becomes one custom targeting pair, and an empty map gives a
                    // request with no targeting.
                    segmentationValues.forEach { (key, value) -> addCustomTargeting(key, value) }
                }.build()
                // The listener is attached before loadAd so that the load result reaches it.
                adListener = NativeBannerAdListener(onLoaded, unitId, segmentationValues, onFailed)
                loadAd(adRequest)
            }
        }
    }
    AndroidView(
        factory = factory,
        modifier = modifier
            .fillMaxWidth()
            .padding(padding),
        onRelease = { it.destroy() }
    )
}
