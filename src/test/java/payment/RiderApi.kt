package payment

import app.net.headers.HeaderInjectingInterceptor
import app.payment.LocalPaymentMethodDataSource
import app.payment.PaymentRepository
import app.threading.SchedulersProvider
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition
import com.cydaza.rider.data.payment.direct.AddPaymentApiClient
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import paymentdata.PaymentApiImpl
import paymentdata.PaymentMethodOptionsApiImpl
import user.UserRepository
import network.api.ApiClient
import network.api.ApiServiceFactory
import stubserver.BackendState
import stubserver.PaymentHandlers
import stubserver.StubServer
import kotlin.reflect.KClass

/** A signed-in rider of the backend stand-in, with an empty wallet, and the app's API services for them. */
class RiderApi {
    val url = StubServer.start()
    val state: BackendState = StubServer.running!!.state
    val user = state.createUser("Ana", "ana@mail.test", "+34", "6${state.newId().filter(Char::isDigit).take(8)}")
    val wallet = PaymentHandlers.Wallet().also { state.wallets[user.id] = it }
    private val token = state.openSession(user).accessToken

    fun <T : Any> service(api: KClass<T>, baseUrl: String = url): T {
        val auth = HeaderInjectingInterceptor(setOf("Authorization" to suspend { "Bearer $token" }))
        return ApiServiceFactory(baseUrl, ApiClient(setOf(auth), retryOnConnectionFailure = false)).createService(api)
    }

    fun addMethod(gateway: String, title: String, status: String = "valid") =
        PaymentHandlers.Method(state.newId(), gateway, title, status).also {
            wallet.methods.add(it)
            if (wallet.defaultId == null) wallet.defaultId = it.id
        }

    /** Runs the app's work on the calling thread. */
    val schedulers = object : SchedulersProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
        override fun getThreadExecutor() = throw UnsupportedOperationException()
    }

    /** The payment repository as PaymentDataModule builds it, over the stand-in, with the given users. */
    fun paymentRepository(users: UserRepository) = PaymentRepository(
        PaymentApiImpl(service(PaymentMethodApiDefinition::class)),
        PaymentMethodOptionsApiImpl(service(PaymentMethodOptionsApiDefinition::class)),
        AddPaymentApiClient(service(AddPaymentApiDefinition::class)),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalPaymentMethodDataSource::class.java)) { _, _, _ -> null } as LocalPaymentMethodDataSource,
        users,
    )
}
