/*
 * Passes fragment lifecycle steps on to every presenter held by the inherited linker, going
 * through the presenters collection in its own order and logging each call at debug level. Before
 * its appear hook runs, each presenter gets the screen through setView, so the presenter already
 * holds the view when the hook fires.
 */
package presentation.base

import app.lifecycle2.PresenterLifecycleLinker
import logging.Logger

/**
 * Propagates lifecycle callbacks to all presenters used in the current fragment.
 */
class FragmentLifecycleLinker: PresenterLifecycleLinker() {

    fun resume() {
        Logger.of(this).debug { "[Lifecycle FragmentPresenterLifeCycleLinker] onResume called" }
        presenters.forEach {
            Logger.of(this).debug { "[Lifecycle FragmentPresenterLifeCycleLinker] executing onResume in ${it::class.java.name}" }
            it.onResume2()
        }
    }

    fun viewWillAppear(view: StatefulScreen) {
        Logger.of(this).debug { "[Lifecycle FragmentPresenterLifeCycleLinker] viewWillAppear called" }
        presenters.forEach {
            Logger.of(this).debug { "[Lifecycle FragmentPresenterLifeCycleLinker] executing viewWillAppear in ${it::class.java.name} for view ${view::class.java.name}" }
            it.setView(view)
            it.viewWillAppear()
        }
    }

    fun viewWillDisappear() {
        Logger.of(this).debug { "[Lifecycle FragmentPresenterLifeCycleLinker] viewWillDisappear called" }
        presenters.forEach {
            Logger.of(this).debug { "[Lifecycle FragmentPresenterLifeCycleLinker] executing viewWillDisappear in ${it::class.java.name}" }
            it.viewWillDisappear()
        }
    }
}
