package accessibility

/** Whether the home has already told a rider using a screen reader about the accessibility settings. */
interface HasAccessibilityBeenShowed {
    fun execute(): Boolean
}

/** Records that the accessibility notice was given, so it is given only once. */
interface MarkAccessibilityAsSeen {
    fun execute()
}
