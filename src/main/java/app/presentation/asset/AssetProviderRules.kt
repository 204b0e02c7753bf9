package app.presentation.asset

import com.cydaza.movo.domain.configuration.AssetProvider

/** Whether a provider's meter keeps running while the ride is paused (a parked car stays rented): its paused sheet counts the whole ride. */
val AssetProvider.keepsRunning: Boolean get() = this == AssetProvider.Wible

/** Whether the paused sheet shows its banner for the provider's rides: Cydaza's own fleet (Movo) only. */
val AssetProvider.showsBanner: Boolean get() = this == AssetProvider.Movo
