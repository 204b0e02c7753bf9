/*
 * Provides a @Reusable JourneyEventSubject; the open class and method let a subclass supply
 * another subject.
 */
package com.cydaza.rider.presentation.states.injector

import dagger.Module
import dagger.Provides
import dagger.Reusable
import app.state.JourneyEventSubject

@Module
open class StateStreamModule {

    @Provides
    @Reusable
    open fun provideStateStream(): JourneyEventSubject = JourneyEventSubject()
}
