package urlaction

/** Recognises the URLs of one kind of action; null for any other URL. */
interface UrlActionParser {
    fun parseUrl(url: String): UrlAction?
}

/** The action a URL asks for: the first parser's that recognises it, else [UrlAction.Ignore]. */
interface UrlActionProcessor {
    fun process(url: String): UrlAction
}
