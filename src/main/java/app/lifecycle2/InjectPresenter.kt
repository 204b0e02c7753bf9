/*
 * Marks non-private fields whose presenter values PresenterLifecycleLinker collects by reflection.
 */
package app.lifecycle2

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class InjectPresenter
