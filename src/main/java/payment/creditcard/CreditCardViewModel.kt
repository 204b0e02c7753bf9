/*
 * Holds the card form's raw input and turns it into request objects. toCreditCardRequest copies
 * the fields as entered, while toPaymentRequest normalises them and returns null when the expiry
 * cannot be parsed.
 */
package payment.creditcard

import cardrequest.CreditCardRequest
import cardtype.CardType
import java.text.ParseException
import java.util.Calendar
import card.CreditCard as PaymentRequest
import utils.isValidName
import utils.month
import utils.year

data class CreditCardViewModel(
    val fullName: String,
    val creditCardNumber: String,
    val creditCardExpiration: String,
    val creditCardCcv: String,
    val creditCardType: CardType
) {
    fun toCreditCardRequest(): CreditCardRequest = CreditCardRequest(
        fullName = fullName,
        creditCardNumber = creditCardNumber,
        creditCardExpireDate = creditCardExpiration,
        securityCode = creditCardCcv,
        type = creditCardType
    )

    fun toPaymentRequest(): PaymentRequest? = try {

        val calendar = Calendar.getInstance()
        // Adds one to the month parsed with the MM/yy pattern, so a parsed 0 becomes "1".
        val month = (calendar.month(creditCardExpiration, "MM/yy") + 1).toString()

        val calendarYear = Calendar.getInstance()
        val year = calendarYear.year(creditCardExpiration, "MM/yy").toString()

        // A trimmed name that fails isValidName is sent as null instead of rejecting the request.
        val fullName = fullName.trim().let {
            if (it.isValidName) it else null
        }
        // Only spaces are removed, so "4111 1111" becomes "41111111".
        val creditCardNumber = creditCardNumber.replace(" ", "")

        PaymentRequest(fullName, creditCardNumber, month, year, creditCardCcv)

    } catch (e: ParseException) {
        // A ParseException from either expiry parse makes the whole result null.
        null
    }

    companion object {
        fun empty(): CreditCardViewModel = CreditCardViewModel(
            "", "", "", "", CardType.UNKNOWN
        )
    }
}
