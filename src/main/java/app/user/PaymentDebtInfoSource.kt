/*
 * Supplies the user's payment debt info as an Observable of Optional, preferring the cached user
 * when it already has debt info.
 */
package app.user

import io.reactivex.Observable
import com.cydaza.rider.domain.payment.PaymentDebtInfo
import optional.toOptional
import user.UserRepository
import java.util.Optional

class PaymentDebtInfoSource(private val userResource: UserRepository) : GetPaymentDebtInfoUseCase {

  override fun execute(): Observable<Optional<PaymentDebtInfo>> {
    // With cached debt info this is a one-item Observable; otherwise it follows observeUser,
    // emitting empty Optionals while debt info is null.
    if (userResource.getUser()?.paymentDebtInfo != null) {
      return Observable.just(userResource.getUser()?.paymentDebtInfo.toOptional())
    }

    return userResource.observeUser().map { it.paymentDebtInfo.toOptional() }
  }
}
