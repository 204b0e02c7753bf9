package cards

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import card.CreditCard
import card.CreditCardDataSource
import card.SpreedlyErrorException
import io.reactivex.Observable
import paymentmethods.PaymentMethod
import tl.CreateCreditCardException

/** Puts the typed card in the card vault under [key], then registers the vaulted card as the rider's payment method. */
class CreateCreditCardUseCase(
    private val creditCards: CreditCardDataSource,
    private val threadScheduler: SchedulersProvider,
) {
    operator fun invoke(key: String, card: CreditCard): Observable<PaymentMethod> =
        creditCards.tokenizeCreditCard(key, card)
            .onErrorResumeNext { error: Throwable ->
                Observable.error(if (error is SpreedlyErrorException) CreateCreditCardException(CreateCreditCardException.Reason(error.error?.attribute.orEmpty())) else error)
            }
            .flatMap(creditCards::registerCreditCard)
            .applyObservableScheduler(threadScheduler)
}
