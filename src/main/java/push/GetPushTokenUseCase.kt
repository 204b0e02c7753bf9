/*
 * Lets push code use pushtoken.GetPushTokenUseCase without importing that package.
 */
package push

typealias GetPushTokenUseCase = pushtoken.GetPushTokenUseCase
