package services

/** The phone's telephony, as the app reads it. */
interface Service2
