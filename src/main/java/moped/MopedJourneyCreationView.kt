package moped

/** The moped journey creation screen. */
interface MopedJourneyCreationView
