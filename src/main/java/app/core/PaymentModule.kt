/*
 * Dagger module that binds the payment option use cases and the web engine manager to concrete
 * implementations. None of the providers is scoped, so each request builds a new instance.
 * IsExternalGatewayAvailable is built on the WebEngineManager from provideWebEngineManager, which
 * is a CustomTabsSupport created from the injected Context.
 */
package app.core

import android.content.Context
import app.payment.PaymentRepository
import app.web.WebEngineManager
import app.webview2.CustomTabsSupport
import dagger.Module
import dagger.Provides
import domain.payment.GetPaymentMethodOptionsUseCase
import domain.payment.GetPaymentMethodOptionsUseCaseImpl
import domain.payment.IsExternalGatewayAvailable
import domain.payment.IsExternalGatewayAvailableImpl

@Module
class PaymentModule {

    @Provides
    fun providePaymentMethodOptions(paymentResource: PaymentRepository): GetPaymentMethodOptionsUseCase =
        GetPaymentMethodOptionsUseCaseImpl(
            paymentResource = paymentResource
        )

    @Provides
    fun provideIsExternalGatewayAvailable(
        webEngineManager: WebEngineManager
    ): IsExternalGatewayAvailable = IsExternalGatewayAvailableImpl(
        webEngineManager = webEngineManager
    )

    /**
     * Needs a Context binding supplied by another module in the graph.
     */
    @Provides
    fun provideWebEngineManager(context: Context): WebEngineManager {
        return CustomTabsSupport(
            context = context
        )
    }
}
