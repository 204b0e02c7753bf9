/*
 * Declares the guide link contract: validating and parsing a URL, and opening or loading an
 * article by URL, id and locale, with results wrapped in Result.
 */
package guide

import guide.model.GuideArticle
import guide.model.GuideLocale
import java.net.URISyntaxException

internal interface GuideLinkHandler {
    suspend fun isValidLink(url: String): Boolean

    @Throws(URISyntaxException::class)
    suspend fun openArticle(url: String,
        articleId: Long,
        guideLocale: GuideLocale): kotlin.Result<Unit>

    fun parseUrl(url: String): Any?

    @Throws(URISyntaxException::class)
    suspend fun loadArticle(url: String,
        articleId: Long,
        guideLocale: GuideLocale): kotlin.Result<GuideArticle>
}
