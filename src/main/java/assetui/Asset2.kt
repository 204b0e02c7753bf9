package assetui

/** A shared vehicle as the asset journey's sheets show it. */
typealias Asset2 = com.cydaza.movo.domain.asset.Asset
