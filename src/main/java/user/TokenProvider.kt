/*
 * Supplies a token string synchronously; getToken's type is non-null.
 */
package user

interface TokenProvider {
    fun getToken(): String
}
