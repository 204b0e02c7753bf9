package streams

/** An event of the app-wide stream (a push that arrived, a state that changed), for one user. */
interface StreamEvent {
    val userId: String
}
