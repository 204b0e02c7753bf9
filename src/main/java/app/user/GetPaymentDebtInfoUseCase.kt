package app.user

import com.cydaza.rider.domain.payment.PaymentDebtInfo
import io.reactivex.Observable
import java.util.Optional

/** The payment the rider still owes, if any. */
interface GetPaymentDebtInfoUseCase {
    fun execute(): Observable<Optional<PaymentDebtInfo>>
}
