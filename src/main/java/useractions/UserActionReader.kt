package useractions

interface UserActionReader {
    /** Whether the rider did [action] in this session. */
    fun hasDone(action: UserAction): Boolean
}
