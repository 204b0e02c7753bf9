package app.webauth

typealias GetWebAuthorizationCookies = webauth.GetWebAuthorizationCookies

/** The headers and cookies a page of the company's is loaded with. */
typealias WebAuthorizationConfig = webauth.WebAuthorization
