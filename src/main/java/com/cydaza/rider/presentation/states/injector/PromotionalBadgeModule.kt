/*
 * Builds the promotional badge chain from RemoteSettings. PromotionalBadgeApiImpl is constructed
 * over the settings, PromotionalBadgeResource wraps the api, and PromotionalBadgeUseCaseImpl wraps
 * the resource. Dagger resolves this bottom-up when the use case is requested, and nothing is
 * scoped, so each request gets new instances.
 */
package com.cydaza.rider.presentation.states.injector

import dagger.Module
import dagger.Provides
import promotionalbadge.PromotionalBadgeApi
import promotionalbadge.PromotionalBadgeResource
import promotionalbadge.PromotionalBadgeUseCase
import promotionalbadge.PromotionalBadgeUseCaseImpl
import promotionalbadgedata.PromotionalBadgeApiImpl
import settings.RemoteSettings

@Module
class PromotionalBadgeModule {

    @Provides
    fun providePromotionalBadgeUseCase(resource: PromotionalBadgeResource): PromotionalBadgeUseCase {
        return PromotionalBadgeUseCaseImpl(resource)
    }

    @Provides
    fun providePromotionalBadgeApi(remoteSettings: RemoteSettings): PromotionalBadgeApi {
        return PromotionalBadgeApiImpl(remoteSettings)
    }

    @Provides
    fun providePromotionalBadgeResource(api: PromotionalBadgeApi): PromotionalBadgeResource {
        return PromotionalBadgeResource(api)
    }
}
