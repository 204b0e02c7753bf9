package app.authorization

import be0.b_2

/**
 * Stores a freshly issued access token for later requests.
 */
interface TokenSaveUseCase {
    fun saveToken(newToken: String): b_2
}
