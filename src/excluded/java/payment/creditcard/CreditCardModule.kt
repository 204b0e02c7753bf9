/*
 * Dagger module that builds the credit-card stack from the network layer upward. A Retrofit-style
 * service for CreditCardApiDefinition is made against the environment's base URL, and a
 * SpreedlyApiDefinition comes from a factory whose interceptor chain holds only the metrics
 * interceptor. CreditCardApiClient combines both definitions, CreditCardResource wraps that
 * client, and the repository joins the resource with the user repository and schedulers. Dagger
 * works out the build order from the parameter types.
 */
package payment.creditcard

import app.threading.SchedulersProvider
import com.cydaza.rider.data.payment.card.CreditCardApiClient
import com.cydaza.rider.data.payment.card.CreditCardApiDefinition
import com.cydaza.rider.data.payment.card.SpreedlyApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment
import network.http.InterceptorChain
import network.http.MetricsInterceptor
import network.http.RetrofitServiceFactory
import network.api.ApiClient
import network.api.ApiServiceFactory
import payment.card.CreditCardClient
import payment.card.CreditCardRepository
import payment.card.CreditCardRepositoryImpl
import payment.card.CreditCardResource
import user.UserRepository

@Module
class CreditCardModule {
    @Provides
    fun provideCreditCardRepository(
        creditCardResource: CreditCardResource,
        userResource: UserRepository,
        threadScheduler: SchedulersProvider
    ): CreditCardRepository =
        CreditCardRepositoryImpl(creditCardResource, userResource, threadScheduler)

    @Provides
    fun provideCreditCardClient(
        creditCardApiDefinition: CreditCardApiDefinition,
        spreedlyApiDefinition: SpreedlyApiDefinition
    ): CreditCardClient =
        CreditCardApiClient(creditCardApiDefinition, spreedlyApiDefinition)

    /**
     * The base URL is read from Environment each time this provider runs, so the service follows
     * whatever environment is injected.
     */
    @Provides
    fun provideCreditCardApiDefinition(
        environment: Environment,
        client: ApiClient
    ): CreditCardApiDefinition =
        ApiServiceFactory(environment.baseUrl, client).createService(CreditCardApiDefinition::class)

    @Provides
    fun provideCreditCardResource(creditCardApi: CreditCardClient): CreditCardResource =
        CreditCardResource(creditCardApi)

    /**
     * Unlike the definition above, no Environment base URL or ApiClient is passed, so this service
     * is configured only through RetrofitServiceFactory and the metrics interceptor.
     */
    @Provides
    fun provideSpreedlyApiDefinition(metricsInterceptor: MetricsInterceptor): SpreedlyApiDefinition =
        RetrofitServiceFactory(InterceptorChain(metricsInterceptor))
            .createService(SpreedlyApiDefinition::class)
}
