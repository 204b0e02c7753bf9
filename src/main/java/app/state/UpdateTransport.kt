/*
 * Ways state updates arrive, each paired with its lowercase string value.
 */
package app.state

enum class UpdateTransport(val value: String) {
    SOCKET("socket"),
    POOLING("pooling"),
    LOCAL("local")
}
