package events

/** Moves the counts an older version of the app kept into the current counter. */
interface EventCounterMigrator {
    fun migrate(target: EventCounter)
}
