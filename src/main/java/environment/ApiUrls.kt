package environment

/** The legal pages of an environment's public site: the terms of use (Primary) and the privacy policy (Secondary). */
sealed class ApiUrls(private val environment: Environment2, private val path: String) {
    class Primary(environment: Environment2) : ApiUrls(environment, "legal/terms")
    class Secondary(environment: Environment2) : ApiUrls(environment, "legal/privacy")

    fun resolve(): String = environment.apiUrl() + path
}
