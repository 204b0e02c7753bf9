package tl

/** The card vault refused the card; [reason]'s code names the field it refused. */
class CreateCreditCardException(val reason: Reason) : Exception(reason.code) {
    class Reason(val code: String)
}
