package textwatcher

import android.text.Editable
import app.ui.phonemask.CardNumberMask

/** Keep the card form's fields in their shape as they are typed: digits grouped, "MM/YY", a short code. */
object CreditCardTextWatchers {

    fun cardNumber(): (Editable) -> Unit = format { digits ->
        digits.take(CardNumberMask.DEFAULT.maxLength).chunked(4).joinToString(" ")
    }

    fun expirationDate(): (Editable) -> Unit = format { digits ->
        digits.take(4).let { if (it.length > 2) it.substring(0, 2) + "/" + it.substring(2) else it }
    }

    fun cvv(): (Editable) -> Unit = format { digits -> digits.take(4) }

    /** A text already in shape is left as it is, so the change this makes ends here. */
    private fun format(shape: (String) -> String): (Editable) -> Unit = { text ->
        val shaped = shape(text.filter(Char::isDigit).toString())
        if (shaped != text.toString()) text.replace(0, text.length, shaped)
    }
}
