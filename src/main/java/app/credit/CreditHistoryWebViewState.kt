package app.credit

import kotlinx.collections.immutable.ImmutableMap

/**
 * The page to load and what the rider is known by there: cookies (by domain), request headers and
 * whether the authorization can answer a realm change with a grant code.
 */
data class CreditHistoryWebViewState(
    val url: String,
    val cookies: ImmutableMap<String, String>,
    val headers: ImmutableMap<String, String>,
    val hasIAMGrantCode: Boolean,
)
