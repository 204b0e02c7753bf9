package sb

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import banner.BannerData
import bannermodel.BannerModel

/** A notice banner of the journey modules, drawn as the app's boxed message. */
@Composable
fun Banner(modifier: Modifier = Modifier, data: BannerModel) {
    banner.Banner(modifier, BannerData(data.title, data.description.orEmpty(), BannerData.Style.Featured))
}
