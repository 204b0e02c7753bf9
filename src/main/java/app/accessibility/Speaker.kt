package app.accessibility

/** Speaks texts aloud (text to speech). */
interface Speaker
