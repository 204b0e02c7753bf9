/*
 * Declares a single call that returns a list of JourneyBridgeComponent values.
 */
package authenticator

interface LoginMethodsProvider {
    fun getMethods(): List<JourneyBridgeComponent>
}
