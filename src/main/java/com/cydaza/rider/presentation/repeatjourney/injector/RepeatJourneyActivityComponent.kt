/*
 * Builds the Dagger component for the repeat journey screen, combining ApplicationComponent's
 * exposed bindings with RepeatJourneyActivityModule.
 */
package com.cydaza.rider.presentation.repeatjourney.injector

import activityinjection.InjectableActivityComponent
import activityinjection.InjectableActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import appinjection.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [ApplicationComponent::class], modules = [RepeatJourneyActivityModule::class])
interface RepeatJourneyActivityComponent : InjectableActivityComponent {

    /**
     * Dagger injects only members declared on AppCompatActivity itself, not on a passed subclass.
     */
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ActivityComponentBuilder : InjectableActivityComponentBuilder {

        // The given activity becomes injectable as AppCompatActivity within this component.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): InjectableActivityComponentBuilder
    }
}
