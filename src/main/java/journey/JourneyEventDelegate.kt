package journey

import reactive.LogSink
import reactive.RepositoryFactory

/**
 * All LogSink calls forward to the sink made when this is constructed.
 */
class JourneyEventDelegate: LogSink<NordaVanError> by RepositoryFactory.create()
