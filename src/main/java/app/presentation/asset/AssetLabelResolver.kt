/*
 * Maps every AssetProvider to its label object, and the exhaustive when will not compile if a
 * provider lacks a branch.
 */
package app.presentation.asset

import com.cydaza.movo.domain.configuration.AssetProvider

fun AssetProvider.resolve(): AssetLabel =
    when (this) {
        AssetProvider.Movo -> MovoAssetLabel
        AssetProvider.Wible -> WibleAssetLabel
        AssetProvider.Cooltra -> CooltraAssetLabel
        AssetProvider.Unknown -> UnknownAssetLabel
    }
