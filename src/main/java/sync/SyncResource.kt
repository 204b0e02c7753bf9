package sync

/** The resource that syncs the rider's ads. */
typealias SyncResource = ads.AdsResource
