package verificationurl

import app.deeplink2.AppSchemeUrlHandler
import app.deeplink2.CloseUrlHandler
import urlaction.UrlAction
import urlactions.UrlActionProcessorImpl

/** What a URL that the ID verification page loads asks of the app. */
interface GetIdVerificationUrlActionUseCase {
    fun execute(url: String): UrlAction
}

/** The verification page ends on a close link or on one of the app's own links; any other URL is the page's. */
class GetIdVerificationUrlActionUseCaseImpl : GetIdVerificationUrlActionUseCase {
    private val processor = UrlActionProcessorImpl(setOf(CloseUrlHandler(), AppSchemeUrlHandler()))

    override fun execute(url: String): UrlAction = processor.process(url)
}
