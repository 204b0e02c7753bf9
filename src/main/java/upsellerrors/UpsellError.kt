package upsellerrors

/** Why an upgrade was not applied. */
sealed class UpsellError : Throwable() {
    data object Timeout : UpsellError()
    data object Generic : UpsellError()
}
