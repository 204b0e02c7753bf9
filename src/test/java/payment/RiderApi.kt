package payment

import app.payment.LocalPaymentMethodDataSource
import app.payment.PaymentRepository
import com.cydaza.rider.data.payment.PaymentMethodApiDefinition
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition
import com.cydaza.rider.data.payment.direct.AddPaymentApiClient
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition
import java.lang.reflect.Proxy
import journeytest.StandIn
import paymentdata.PaymentApiImpl
import paymentdata.PaymentMethodOptionsApiImpl
import user.UserRepository
import stubserver.BackendState
import stubserver.PaymentHandlers
import testing.TrampolineSchedulers
import kotlin.reflect.KClass

/** A signed-in rider of the backend stand-in (journeytest.StandIn), with an empty wallet, and the app's API services for them. */
class RiderApi(private val rider: StandIn = StandIn()) {
    val state: BackendState = rider.backend
    val user = rider.user
    val wallet = PaymentHandlers.Wallet().also { state.wallets[user.id] = it }

    fun <T : Any> service(api: KClass<T>): T = rider.service(api)

    fun addMethod(gateway: String, title: String, status: String = "valid") =
        PaymentHandlers.Method(state.newId(), gateway, title, status).also {
            wallet.methods.add(it)
            if (wallet.defaultId == null) wallet.defaultId = it.id
        }

    /** Runs the app's work on the calling thread. */
    val schedulers = TrampolineSchedulers

    /** The payment repository as PaymentDataModule builds it, over the stand-in, with the given users. */
    fun paymentRepository(users: UserRepository) = PaymentRepository(
        PaymentApiImpl(service(PaymentMethodApiDefinition::class)),
        PaymentMethodOptionsApiImpl(service(PaymentMethodOptionsApiDefinition::class)),
        AddPaymentApiClient(service(AddPaymentApiDefinition::class)),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocalPaymentMethodDataSource::class.java)) { _, _, _ -> null } as LocalPaymentMethodDataSource,
        users,
    )
}
