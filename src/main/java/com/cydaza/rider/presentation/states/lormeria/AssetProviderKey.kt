/*
 * Analytics property key "asset_provider", sent by the asset-sharing support event.
 */
package com.cydaza.rider.presentation.states.lormeria

object AssetProviderKey : NamedPropertyKey(propertyName = "asset_provider")
