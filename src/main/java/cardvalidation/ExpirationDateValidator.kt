/*
 * Rejects a card whose MM/yy expiry falls before the current month, which comes from the injected
 * Clock. An expiry that cannot be parsed is rejected too.
 */
package cardvalidation

import clock.Clock
import java.text.ParseException
import java.util.Calendar
import scheduling.DateFormatter
import scheduling.DateParser
import vl.CardDetails
import vl.CardValidator
import vl.ValidatedField
import vl.CreditCardValidationError as ValidationError

class ExpirationDateValidator(private val timeProvider: Clock) : CardValidator {

    override val type = ValidatedField.CC_EXPIRATION_DATE

    override fun validate(card: CardDetails): ValidationError? = try {
        val expiry = card.expirationDate

        val expirationDate = Calendar.getInstance()
        DateParser.parseInto(expirationDate, expiry, datePattern)

        // The current date goes through the same pattern so both compare at month precision
        val thisMonth = DateFormatter.format(timeProvider.getDate(), datePattern)

        val todaysDate = Calendar.getInstance()
        DateParser.parseInto(todaysDate, thisMonth, datePattern)

        // before() is strict, so a card that expires in the current month still passes.
        if (expirationDate.before(todaysDate)) {
            ValidationError.WRONG_EXPIRATION_DATE
        } else {
            null
        }
    } catch (e: ParseException) {
        ValidationError.WRONG_EXPIRATION_DATE
    }

    companion object {
        /**
         * The same pattern serves parsing and formatting, which keeps the two dates comparable.
         */
        private val datePattern = "MM/yy"
    }
}
