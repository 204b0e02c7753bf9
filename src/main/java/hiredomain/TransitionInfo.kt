package hiredomain

/** A notice the backend gives once while a driver is searched. */
data class TransitionInfo(val id: String, val title: String?, val message: String?)
