package app.ads2

import be0.r_2
import com.cydaza.rider.domain.ads.BannerAdWrapper
import com.cydaza.rider.domain.ads.MiniGameAdWrapper
import com.cydaza.rider.domain.ads.SplashAdWrapper

interface AdsRepository {

  /**
   * Only the banner lookup is keyed by trigger event; every wrapper type is nullable.
   */
  fun getAdForEvent(id: AdTriggerEvent): r_2<BannerAdWrapper?>
  fun getAdCampaigns(): r_2<SplashAdWrapper?>
  fun getAds(): r_2<MiniGameAdWrapper?>
}
