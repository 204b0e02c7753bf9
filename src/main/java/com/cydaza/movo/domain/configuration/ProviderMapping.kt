package com.cydaza.movo.domain.configuration

import app.state.ServiceType

/** The service whose onboarding a shared vehicle's provider needs: Movo's mopeds, else asset sharing. */
object ProviderMapping {
    fun toOnboardingService(provider: AssetProvider): ServiceType? = when (provider) {
        AssetProvider.Movo -> ServiceType.Movo
        AssetProvider.Unknown -> null
        else -> ServiceType.MibeNix
    }
}
