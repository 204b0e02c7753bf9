/*
 * Builds the profile data layer. ProfileApiDefinition is a service created against the
 * environment's base URL with a version 2 API client, and ProfileApiImpl wraps it. ProfileResource
 * combines that API with the mobile data cache and an in-memory tiered profile cache. That
 * ProfileResource, paired with UserRepository, then backs UserProfileSource for reads and
 * UserUpdateRepository for updates.
 */
package com.cydaza.rider.presentation.profile.injector

import api.ProfileApiImpl
import network.CabifyApiClientBuilder
import cache.RxTieredCache
import com.cydaza.rider.data.profile.ProfileApiDefinition
import com.cydaza.rider.database.repository.CacheItem
import com.cydaza.rider.database.repository.DataSerializer
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.profile.DomainUserProfile
import com.cydaza.rider.domain.profile.ProfileResource
import com.cydaza.rider.injector.application.MobileDataModule
import com.google.gson.reflect.TypeToken
import core.ProfileApi
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment2
import app.user.UpdateUserUseCase
import app.user.UserUpdateRepository
import memorycache.InMemoryCacheDataSource
import app.di.UserResourceModule
import network.api.ApiServiceFactory
import app.session2.ProfileBackedUserProfileSource
import app.session2.UserProfileSource
import user.UserRepository

@Module(includes = [UserResourceModule::class, MobileDataModule::class])
class ProfileModule {

	@Provides
	@Reusable
	fun providesDataSerializer(): DataSerializer<String, DomainUserProfile> {
		// Generic type of the cached items, kept for Gson deserialization
		val type = object : TypeToken<CacheItem<DomainUserProfile>>() {}.type

		return DataSerializer(type)
	}

	@Provides
	fun provideUserProfileSource(profileResource: ProfileResource, userResource: UserRepository): UserProfileSource {
		return ProfileBackedUserProfileSource(profileResource, userResource)
	}

	@Provides
	fun provideProfileApi(apiDefinition: ProfileApiDefinition): ProfileApi {
		return ProfileApiImpl(apiDefinition)
	}

	@Provides
	fun provideProfileApiDefinition(environment: Environment2, cydazaApiClientBuilder: CabifyApiClientBuilder): ProfileApiDefinition {
		// The client builder is set to version 2 before build, and createService then produces the
		// definition from its KClass.
		return ApiServiceFactory(environment.baseUrl(), cydazaApiClientBuilder.withVersion(2).build()).createService(ProfileApiDefinition::class)
	}

	/**
	 * The cache has one tier, the in-memory source, so cached profiles last only as long as that
	 * source does.
	 */
	@Provides
	@Reusable
	fun provideProfileRepository(inMemoryCacheDataSource: InMemoryCacheDataSource<String, DomainUserProfile>): RxTieredCache<String, DomainUserProfile> {
		return RxTieredCache(listOf(inMemoryCacheDataSource))
	}

	@Provides
	fun provideProfileResource(profileApi: ProfileApi, mobileDataRepository: RxTieredCache<String, MobileData>, profileRepository: RxTieredCache<String, DomainUserProfile>): ProfileResource {
		return ProfileResource(profileApi, mobileDataRepository, profileRepository)
	}

	/**
	 * UserUpdateRepository takes userResource first, which is the reverse of this method's
	 * parameter order.
	 */
	@Provides
	fun provideUpdateUserUseCase(profileResource: ProfileResource, userResource: UserRepository): UpdateUserUseCase {
		return UserUpdateRepository(userResource, profileResource)
	}
}
