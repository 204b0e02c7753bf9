package onboarding3

import com.cydaza.movo.presentation.tordaTro.injector.DaggerTordaTroActivityComponent
import injection.ComponentHolder

/** Injects the onboarding screen from the documents screen's component that hosts it. */
fun ComponentHolder<*>.injectFragment(fragment: DocumentOnBoardingFragment) {
    (component as DaggerTordaTroActivityComponent.TordaTroActivityComponentImpl).inject(fragment)
}
