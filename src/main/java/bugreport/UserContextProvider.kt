package bugreport

/** Gives the user context that each bug report carries, read at the time of the report. */
interface UserContextProvider {
    fun userContext(): UserContext
}
