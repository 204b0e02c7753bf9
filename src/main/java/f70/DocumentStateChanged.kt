package f70

import streams.StreamEvent

/** Pushed when the server has changed the state of one of the rider's documents. */
data class DocumentStateChanged(override val userId: String) : StreamEvent
