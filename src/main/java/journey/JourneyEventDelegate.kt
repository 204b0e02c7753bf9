package journey

import events.LogSink
import reactive.RepositoryFactory

/**
 * All LogSink calls forward to RepositoryFactory.journeyRepo, which is read once when this is
 * constructed.
 */
class JourneyEventDelegate: LogSink<NordaVanError> by RepositoryFactory.journeyRepo
