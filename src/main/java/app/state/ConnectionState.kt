/*
 * Closed set of three connection phases, modelled as stateless subclasses.
 */
package app.state

sealed class ConnectionState {
    class Idle : ConnectionState()
    class Connecting : ConnectionState()
    class Connected : ConnectionState()
}
