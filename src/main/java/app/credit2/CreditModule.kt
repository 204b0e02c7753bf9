/*
 * Dagger module that wires the credit stack. An API service is built from the environment's base
 * URL and wrapped as a CreditApi, then paired with a cache repository into one CreditResource. The
 * claim, status, toggle and display use cases all take that CreditResource. Onboarding is built
 * separately from loyalty benefit availability and a ralrolor check.
 */
package app.credit2

import cache.CacheRepository
import cache.TtlExpirationPolicy
import clock.Clock
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import com.cydaza.rider.domain.payment.credit.CreditStatus
import com.cydaza.rider.presentation.states.injector.DomainModule
import config.Environment
import credit.ClaimCreditCode
import credit.ClaimCreditSource
import credit.CreditApi
import credit.CreditDisplayCheck
import credit.CreditDisplayUseCase
import credit.CreditRepository
import credit.CreditRepositoryImpl
import credit.CreditResource
import credit.CreditStatusSource
import credit.CreditToggle
import credit.DelegatingCreditToggle
import creditdata.CreditApiDataSource
import dagger.Module
import dagger.Provides
import dagger.Reusable
import app.loyalty2.LoyaltyBenefitAvailability
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import ralrolor.ShouldShowRalroLorUseCase

/**
 * Bindings this module needs but does not provide itself can come from DomainModule.
 */
@Module(includes = [DomainModule::class])
class CreditModule {

    @Provides
    fun provideCreditWrapper(creditResource: CreditResource): ClaimCreditSource =
        ClaimCreditCode(creditResource)

    @Provides
    fun provideCreditApiDataSource(
        definition: CreditApiDefinition,
    ): CreditApi = CreditApiDataSource(definition)

    @Provides
    fun provideCreditApiDefinition(
        environment: Environment,
        client: ApiClient,
    ): CreditApiDefinition {
        // A new factory is built on every call, so changing the environment's base URL affects
        // only definitions created after the change.
        val factory = ApiServiceFactory(environment.baseUrl(), client)
        return factory.createService(CreditApiDefinition::class)
    }

    @Provides
    fun provideCreditResource(
        creditApi: CreditApi,
        repository: CacheRepository<String, CreditStatus>,
    ): CreditResource = CreditRepositoryImpl(creditApi, repository)

    @Reusable
    @Provides
    fun provideCreditCache(
        timeProvider: Clock,
    ): InMemoryCacheDataSource<String, CreditStatus> {
        // The expiry policy and the data source receive the same Clock, so entry age and expiry
        // are measured against one time source.
        val cacheExpirationPolicy = TtlExpirationPolicy.create(timeProvider)
        return InMemoryCacheDataSource(
            1,
            timeProvider,
            listOf(cacheExpirationPolicy),
        )
    }

    /**
     * The repository reads through a list holding only the in-memory source, so it has no second
     * level to fall back to.
     */
    @Provides
    fun provideCreditCacheRepository(
        inMemoryCacheDataSource: InMemoryCacheDataSource<String, CreditStatus>,
    ): CacheRepository<String, CreditStatus> = CacheRepository(listOf(inMemoryCacheDataSource))

    @Provides
    fun provideGetCreditStatusUseCase(
        creditResource: CreditResource,
    ): CreditStatusSource =
        CreditRepository(creditResource)

    @Provides
    fun provideCreditBenefitUseCase(creditResource: CreditResource): CreditToggle =
        DelegatingCreditToggle(creditResource)

    /**
     * Display, toggle and status bindings differ only in how they wrap the shared CreditResource.
     */
    @Provides
    fun provideShouldDisplayCreditUseCase(creditResource: CreditResource): CreditDisplayUseCase =
        CreditDisplayCheck(creditResource)

    @Provides
    fun provideCreditOnboardingUseCase(
        shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
        isLoyaltyBenefitEnabledUseCase: LoyaltyBenefitAvailability,
    ): CreditOnboardingUseCase =
        CreditOnboardingUseCaseImpl(
            isLoyaltyBenefitEnabled = isLoyaltyBenefitEnabledUseCase,
            shouldShowRalroLorUseCase = shouldShowRalroLorUseCase,
        )
}
