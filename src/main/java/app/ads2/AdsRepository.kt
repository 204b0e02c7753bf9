/*
 * Supplies ad data as Observables: banner ads looked up by trigger event, splash campaigns, and
 * mini-game ads.
 */
package app.ads2

import com.cydaza.rider.domain.ads.BannerAdWrapper
import com.cydaza.rider.domain.ads.MiniGameAdWrapper
import com.cydaza.rider.domain.ads.SplashAdWrapper
import io.reactivex.Observable

interface AdsRepository {

  /**
   * Each emission may be null, so subscribers must handle a missing ad.
   */
  fun getAdForEvent(id: AdTriggerEvent): Observable<BannerAdWrapper?>
  fun getAdCampaigns(): Observable<SplashAdWrapper?>
  fun getAds(): Observable<MiniGameAdWrapper?>
}
