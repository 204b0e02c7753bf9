/*
 * Links a screen's lifecycle to the presenters it holds in fields marked with InjectPresenter.
 * onCreate reflects over the screen's class chain, collects each such field's value into one
 * shared insertion-ordered set, gives every presenter the screen as its view and runs their attach
 * hook. The other lifecycle methods then forward to each collected presenter in that order.
 * Presenters enter the set only through onCreate or addPresenter, so forwarding calls made before
 * either act on nothing.
 */
package app.lifecycle2

import com.cydaza.rider.lifecycle.PresenterException
import com.cydaza.rider.lifecycle.PresenterNotAccessibleException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import logging.logger
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

open class PresenterLifecycleLinker {

    /**
     * Insertion-ordered set: superclass presenters iterate before subclass ones, and a presenter
     * equal to one already held is not added again, so repeating onCreate does not double the
     * forwarded calls.
     */
    val presenters = mutableSetOf<BasePresenter<StatefulScreen>>()

    /**
     * Reassigns the view before each presenter's resume hook, so every presenter sees the screen
     * passed here even if it differs from the one given at onCreate.
     */
    fun onResume(view: StatefulScreen) {
        logger(this).debug { resumeViewMessage(view) }
        for (presenter in presenters) {
            logger(this).debug { presenterResumeMessage(presenter) }
            presenter.view = view
            presenter.onResume2()
        }
    }

    fun onStart() {
        logger(this).debug { startMessage() }
        for (presenter in presenters) {
            presenter.onStart()
        }
    }

    fun onStop() {
        logger(this).debug { stopMessage() }
        for (presenter in presenters) {
            presenter.onStop()
        }
    }

    /*
        We recursively use reflection to add all the presenters held by annotated fields,
        starting from the topmost superclass
    */
    fun injectPresenters(kClass: Class<*>, instance: Any) {
        // Recursion stops at java.lang.Object. For a screen C extending B, C recurses to B, B to
        // Object, which returns; then B's annotated fields are read, then C's. The !! requires a
        // class whose superclass chain reaches Object; an interface has no superclass.
        if (!kClass.isObjectClass) {
            injectPresenters(kClass.superclass!!, instance)

            // declaredFields lists only fields declared on this exact class, not inherited ones,
            // which is why every level of the chain must be visited.
            kClass.declaredFields
                .filter { it.isAnnotationPresent(InjectPresenter::class.java) }
                .forEach { it.injectPresenterField(instance, kClass) }
        }
    }

    /**
     * Covers every presenter in the set, including ones added directly through addPresenter.
     */
    fun attachView(view: StatefulScreen) {
        presenters.forEach {
            it.view = view
        }
    }

    fun addPresenter(presenter: BasePresenter<StatefulScreen>) {
        presenters.add(presenter)
    }

    @Suppress("UNCHECKED_CAST") // yes successful type cast can't be checked, we just want to be sure that the value can be casted as BasePresenter
    fun Field.injectPresenterField(instance: Any, kClass: Class<*>) {
        // Private fields are rejected before any reflective access is attempted.
        if (Modifier.isPrivate(modifiers)) {
            throw PresenterNotAccessibleException("Presenter must be accessible. Its visibility can't be private")
        }
        try {
            // The cast below checks only the raw BasePresenter type, because the type argument is
            // erased at runtime.
            isAccessible = true
            val presenter = get(instance) as BasePresenter<StatefulScreen>
            addPresenter(presenter)
            isAccessible = false
        } catch (e: IllegalAccessException) {
            throw PresenterNotAccessibleException(e, """
                    The lormeRiaPresenter $name of class ${kClass.canonicalName} 
                    can't be accessed""".trimIndent())
        } catch (e: NullPointerException) {
            // A null field value fails the cast to the non-null presenter type with a
            // NullPointerException, which lands here.
            throw PresenterNotAccessibleException(
                e, "Trying to access presenter ${kClass.canonicalName}.$name " +
                        "which is null. You have to assign this field in early stage of lifecycle (onAttach or onCreate).")
        } catch (e: ClassCastException) {
            // Reads the field a second time to tell a null value apart from a value that is not a
            // presenter.
            if (get(instance) == null) {
                throw PresenterException(e, """
                        The @${InjectPresenter::class.java.canonicalName} annotated value is null on 
                        class ${kClass.canonicalName}""".trimIndent())
            }
            throw PresenterException(e, """
                        The annotation ${InjectPresenter::class.java.canonicalName} is being used on an object
                        that is not a ${BasePresenter::class.java.canonicalName} on the class 
                        ${kClass.canonicalName}""".trimIndent())
        }
    }

    /**
     * The order matters: presenters must be collected before attachView, and each one has its view
     * set before onAttachedHook runs.
     */
    fun onCreate(view: StatefulScreen) {
        logger(this).debug { createViewMessage(view) }
        // The runtime class is used, so annotated fields of the concrete subclass are included,
        // not just those of the declared type.
        injectPresenters(view::class.java, view)
        attachView(view)
        onAttached()
    }

    fun onAttached() {
        presenters.forEach {
            it.onAttachedHook()
        }
    }

    /**
     * The set is not cleared here, so presenters stay held and any later forwarding call still
     * reaches them.
     */
    fun onDestroy() {
        logger(this).debug { destroyMessage() }
        for (presenter in presenters) {
            logger(this).debug { presenterDestroyMessage(presenter) }
            presenter.onDestroy2()
        }
    }

    fun onFirstLayout() {
        logger(this).debug { firstLayoutMessage() }
        for (presenter in presenters) {
            logger(this).debug { presenterFirstLayoutMessage(presenter) }
            presenter.onAfterDestroy()
        }
    }

    fun onDetach() {
        presenters.forEach {
            it.handleUnexpectedOnDestroy()
        }
    }

    fun onPause() {
        logger(this).debug { pauseMessage() }
        for (presenter in presenters) {
            logger(this).debug { presenterPauseMessage(presenter) }
            presenter.onPause()
        }
    }

    /**
     * True only for java.lang.Object, which Any maps to on the JVM, marking the end of the
     * superclass recursion.
     */
    val Class<*>.isObjectClass: Boolean
        get() = Any::class == this.kotlin

    companion object {

        private fun resumeViewMessage(view: StatefulScreen) = "[Lifecycle PresenterLifeCycleLinker] onResume called for view ${view::class.java.name}"

        private fun startMessage() = "[Lifecycle PresenterLifeCycleLinker] onStart called"

        private fun stopMessage() = "[Lifecycle PresenterLifeCycleLinker] onStop called"

        private fun createViewMessage(view: StatefulScreen) = "[Lifecycle PresenterLifeCycleLinker] onCreate called for view ${view::class.java.name}"

        private fun destroyMessage() = "[Lifecycle PresenterLifeCycleLinker] onDestroy called"

        private fun firstLayoutMessage() = "[Lifecycle PresenterLifeCycleLinker] onFirstLayout called"

        private fun pauseMessage() = "[Lifecycle PresenterLifeCycleLinker] onPause called"

        private fun presenterPauseMessage(presenter: BasePresenter<*>) = "[Lifecycle PresenterLifeCycleLinker] executing onPause in ${presenter::class.java.name}"

        private fun presenterResumeMessage(presenter: BasePresenter<*>) = "[Lifecycle PresenterLifeCycleLinker] executing onResume in ${presenter::class.java.name}"

        private fun presenterDestroyMessage(presenter: BasePresenter<*>) = "[Lifecycle PresenterLifeCycleLinker] executing onDestroy in ${presenter::class.java.name}"

        private fun presenterFirstLayoutMessage(presenter: BasePresenter<*>) = "[Lifecycle PresenterLifeCycleLinker] executing onFirstLayout in ${presenter::class.java.name}"
    }
}
