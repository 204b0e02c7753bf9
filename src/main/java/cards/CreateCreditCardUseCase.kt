package cards

import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2
import card.CreditCard
import card.CreditCardDataSource
import card.SpreedlyErrorException
import paymentmethods.PaymentMethod
import tl.CreateCreditCardException

/** Puts the typed card in the card vault under [key], then registers the vaulted card as the rider's payment method. */
class CreateCreditCardUseCase(
    private val creditCards: CreditCardDataSource,
    private val threadScheduler: SchedulersProvider,
) {
    operator fun invoke(key: String, card: CreditCard): r_2<PaymentMethod> =
        creditCards.tokenizeCreditCard(key, card)
            .onErrorResumeNext { error: Throwable ->
                r_2.error(if (error is SpreedlyErrorException) CreateCreditCardException(CreateCreditCardException.Reason(error.error?.attribute.orEmpty())) else error)
            }
            .flatMap(creditCards::registerCreditCard)
            .applyFlowableScheduler(threadScheduler)
}
