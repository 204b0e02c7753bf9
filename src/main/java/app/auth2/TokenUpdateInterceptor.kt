/*
 * Lets the request run; when the response carries a non-blank token in the update header, the
 * token is saved asynchronously through TokenSaveUseCase. The subscription is handed to
 * registerDisposable, and the response is returned without waiting for the save.
 */
package app.auth2

import app.authorization.TokenSaveUseCase
import disposables.registerDisposable
import okhttp3.Interceptor
import okhttp3.Response

class TokenUpdateInterceptor(
	private val updateAccessTokenUseCase: TokenSaveUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val newAccessToken = response.headers[HEADER_TOKEN_UPDATE]
        if (newAccessToken.isNullOrBlank().not()) {
            val disposable = updateAccessTokenUseCase.saveToken(newAccessToken!!).subscribe()
            registerDisposable(disposable)
        }
        return response
    }

    private companion object {
        const val HEADER_TOKEN_UPDATE = "x-set-authorization-bearer"
    }
}
