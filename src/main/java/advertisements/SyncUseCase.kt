/*
 * Aliases for the ad placement and ad-sync types under this package.
 */
package advertisements

typealias SyncUseCase = adsource.AdvertisementPlacement
typealias SyncAdvertisementsUseCase = ads.SyncAdvertisementsUseCase
