package app.support.route

/** Gives the current asset-sharing journey's state for a help request. */
interface AssetStateInfoSupplier {
    operator fun invoke(): AssetStateInfoForHelp
}
