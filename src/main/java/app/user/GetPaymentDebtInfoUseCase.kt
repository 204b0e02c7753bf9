package app.user

import be0.r_2
import com.cydaza.rider.domain.payment.PaymentDebtInfo
import java.util.Optional

/** The payment the rider still owes, if any. */
interface GetPaymentDebtInfoUseCase {
    fun execute(): r_2<Optional<PaymentDebtInfo>>
}
