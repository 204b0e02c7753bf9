/*
 * Builds the user data layer. UserApiDefinition and PatchUserApiDefinition are created from
 * clients produced by CabifyApiClientBuilder, with withVersion(1) and withVersion(2) respectively.
 * UserRemoteDataSource joins both with CurrentUserApiDefinition and is bound as UserService.
 * DefaultUserRepository combines that service with the current-user repository, AppUserResource
 * and GPayResource. GetUserInteractor then sits over the repository with the schedulers.
 */
package app.di

import app.threading.SchedulersProvider
import app.user.GetUserInteractor
import app.user.GetUserUseCase
import com.cydaza.rider.data.user.CurrentUserApiDefinition
import com.cydaza.rider.data.user.PatchUserApiDefinition
import com.cydaza.rider.data.user.UserApiDefinition
import dagger.Module
import dagger.Provides
import dagger.Reusable
import environment.Environment
import network.api.ApiServiceFactory
import network.CabifyApiClientBuilder
import gpay.GPayResource
import remote.UserRemoteDataSource
import user.CurrentUserRepository
import user.DefaultUserRepository
import user.UserRepository
import user.UserService
import user.AppUserResource

@Module
class UserApiModule {

    /**
     * Each call builds a fresh client from the injected builder with withVersion(1). It is passed
     * by name as cydazaApiClient together with the base URL.
     */
    @Provides
    fun provideUserApi(environment: Environment, cydazaApiClientBuilder: CabifyApiClientBuilder): UserApiDefinition {
        return ApiServiceFactory(
            url = environment.baseUrl(),
            cydazaApiClient = cydazaApiClientBuilder.withVersion(1).build()
        ).createService(UserApiDefinition::class)
    }

    /**
     * This follows the same steps as provideUserApi but uses withVersion(2), so patch calls go
     * through a client built with a different version value.
     */
    @Provides
    fun providePatchUserApi(environment: Environment, cydazaApiClientBuilder: CabifyApiClientBuilder): PatchUserApiDefinition {
        return ApiServiceFactory(
            url = environment.baseUrl(),
            cydazaApiClient = cydazaApiClientBuilder.withVersion(2).build()
        ).createService(
            PatchUserApiDefinition::class
        )
    }

    @Provides
    @Reusable
    fun provideUserResource(
        userRepository: CurrentUserRepository,
        userApi: UserService,
        appUserResource: AppUserResource,
        gPayResource: GPayResource
    ): UserRepository {
        return DefaultUserRepository(userRepository, userApi, appUserResource, gPayResource)
    }

    @Provides
    fun provideUserUpdateGateway(userResource: UserRepository, threadScheduler: SchedulersProvider): GetUserUseCase {
        return GetUserInteractor(userResource, threadScheduler)
    }

    /**
     * Of the three definitions, only the first two are built in this module. All three are passed
     * positionally to UserRemoteDataSource.
     */
    @Provides
    fun provideUserRemoteDataSource(
        userApiDefinition: UserApiDefinition,
        patchUserApiDefinition: PatchUserApiDefinition,
        currentUserApiDefinition: CurrentUserApiDefinition
    ): UserService {
        return UserRemoteDataSource(userApiDefinition, patchUserApiDefinition, currentUserApiDefinition)
    }
}
