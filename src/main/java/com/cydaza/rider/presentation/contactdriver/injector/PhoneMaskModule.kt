/*
 * Builds the phone-masking chain for Dagger in layers: a service definition created from the
 * environment's base URL and the shared ApiClient, a PhoneMaskApiClient over it, a
 * PhoneMaskResource over that, and GetPhoneMaskedImpl on top. Every binding is @Reusable, so
 * Dagger may share instances but does not promise a single one.
 */
package com.cydaza.rider.presentation.contactdriver.injector

import environment.Environment2
import phonemask.GetPhoneMasked
import phonemask.GetPhoneMaskedImpl
import phonemask.PhoneMaskApi
import phonemask.PhoneMaskResource
import com.cydaza.rider.data.phonemask.PhoneMaskApiDefinition
import phonemaskclient.PhoneMaskApiClient
import network.api.ApiClient
import network.api.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
class PhoneMaskModule {
    @Provides
    @Reusable
    fun providePhoneMask(
        phoneMaskResource: PhoneMaskResource
    ): GetPhoneMasked {
        return GetPhoneMaskedImpl(phoneMaskResource)
    }

    @Provides
    @Reusable
    fun providePhoneMaskApi(
        phoneMaskApiClientDefinition: PhoneMaskApiDefinition
    ): PhoneMaskApi {
        return PhoneMaskApiClient(phoneMaskApiClientDefinition)
    }

    @Provides
    @Reusable
    fun providePhoneMaskApiDefinition(
        cydazaApiClient: ApiClient,
        environment: Environment2
    ): PhoneMaskApiDefinition {
        // The base URL is read each time this provider runs, not fixed when the module is created.
        return ApiServiceFactory(environment.baseUrl(), cydazaApiClient).createService(
            PhoneMaskApiDefinition::class
        )
    }

    @Provides
    @Reusable
    fun providePhoneMaskResource(
        phoneMaskApi: PhoneMaskApi
    ): PhoneMaskResource {
        return PhoneMaskResource(phoneMaskApi)
    }
}
