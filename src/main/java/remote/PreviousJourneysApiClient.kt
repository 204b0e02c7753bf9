package remote

typealias PreviousJourneysApiClient = elralix.MiveRioRepository
