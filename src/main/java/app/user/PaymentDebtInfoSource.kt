package app.user

import be0.r_2
import com.cydaza.rider.domain.payment.PaymentDebtInfo
import optional.toOptional
import user.UserRepository
import java.util.Optional

class PaymentDebtInfoSource(private val userResource: UserRepository) : GetPaymentDebtInfoUseCase {

  override fun execute(): r_2<Optional<PaymentDebtInfo>> {
    // A cached debt is returned at once; otherwise the result follows observed user changes.
    if (userResource.getUser()?.paymentDebtInfo != null) {
      return r_2.just(userResource.getUser()?.paymentDebtInfo.toOptional())
    }

    return userResource.observeUser().map { it.paymentDebtInfo.toOptional() }
  }
}
