package terms

/** Records that the rider accepted the named terms of use. */
interface TermsOfServiceApi {
    fun accept(name: String): be0.b_2
}
