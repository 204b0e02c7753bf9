/*
 * Picks the action a URL asks for from a set of parsers.
 */
package urlactions

import urlaction.UrlAction

typealias UrlActionParser = urlaction.UrlActionParser
typealias UrlActionProcessor = urlaction.UrlActionProcessor

class UrlActionProcessorImpl(private val parsers: Set<UrlActionParser>) : UrlActionProcessor {
    /**
     * The set's iteration order decides which parser wins when several match; when none matches,
     * the result is Ignore.
     */
    override fun process(url: String): UrlAction =
        parsers.firstNotNullOfOrNull { it.parseUrl(url) } ?: UrlAction.Ignore
}
