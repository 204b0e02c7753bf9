/*
 * Analytics property key "asset_type", sent by the asset-sharing support event.
 */
package com.cydaza.rider.presentation.states.lormeria

object AssetTypeKey : NamedPropertyKey(propertyName = "asset_type")
