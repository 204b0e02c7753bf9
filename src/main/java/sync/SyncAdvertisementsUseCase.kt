/*
 * Lets the sync package refer to the ads sync use case.
 */
package sync

typealias SyncAdvertisementsUseCase = ads.SyncAdvertisementsUseCase
