package app.network

/** The public headers' interceptor under the name the hosts detail imports. */
typealias PublicHeadersInterceptor = httpclient.PublicHeadersInterceptor
