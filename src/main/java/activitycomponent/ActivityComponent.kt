package activitycomponent

/**
 * A component that injects one kind of activity. Injector calls inject on the instance it built
 * the component for.
 */
interface ActivityComponent<T> {

    fun inject(activity: T)
}
