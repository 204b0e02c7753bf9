package activitycomponent

/**
 * What Injector needs of a component's builder: the parent graph (AppComponent2 or UserComponent),
 * the activity, then build. A component's Builder names its own parent setter (appComponent,
 * userComponent, ...) and hands dependencyComponent on to it.
 */
interface ActivityComponentBuilder<T, C : ActivityComponent<T>, D> {

    fun dependencyComponent(component: D): ActivityComponentBuilder<T, C, D>

    fun activity(activity: T): ActivityComponentBuilder<T, C, D>

    fun build(): C
}
