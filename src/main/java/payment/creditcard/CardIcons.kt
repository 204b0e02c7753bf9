package payment.creditcard

import cardtype.CardType
import com.solvovo.passenger.android.R

/**
 * Null for UNKNOWN and DEFAULT (no known brand); the exhaustive when stops compiling if a CardType is added.
 */
internal fun CardType.toCardIcon(): Int? = when (this) {
    CardType.AMEX -> R.drawable.ic_amex
    CardType.DINERSCLUB -> R.drawable.ic_diners
    CardType.DISCOVER -> R.drawable.ic_discover
    CardType.MASTERCARD -> R.drawable.ic_mastercard
    CardType.VISA -> R.drawable.ic_visa
    CardType.MAESTRO -> R.drawable.ic_maestro
    CardType.DEFAULT,
    CardType.UNKNOWN -> null
}
