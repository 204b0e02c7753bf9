package streams

import reactive.LogSink

/** The app-wide stream of events that handlers publish to and user graphs read. */
class StreamProcessor(val stream: LogSink<StreamEvent>)
