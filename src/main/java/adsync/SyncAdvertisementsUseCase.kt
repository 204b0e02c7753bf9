/*
 * Lets adsync code use ads.SyncAdvertisementsUseCase by this name, as the same type.
 */
package adsync

typealias SyncAdvertisementsUseCase = ads.SyncAdvertisementsUseCase
