/*
 * Dagger component for the preferences activity. It depends on UserComponent and is built from the
 * navigation and presenter modules; the navigation module also pulls in the data module. Its
 * builder maps the generic ActivityComponentBuilder calls onto its own setters, and the activity
 * instance is bound into the graph.
 */
package com.cydaza.rider.presentation.preferences.injection

import app.di8.UserComponent
import com.cydaza.rider.presentation.preferences.PreferencesActivity
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(
  dependencies = [
    UserComponent::class
  ],
  modules = [
    PreferencesNavigationModule::class,
    PreferencesPresenterModule::class
  ]
)
interface PreferencesActivityComponent : ActivityComponent<PreferencesActivity> {
    @Component.Builder
    interface Builder : ActivityComponentBuilder<PreferencesActivity, PreferencesActivityComponent, UserComponent> {
        /**
         * Supplies the UserComponent whose bindings this graph depends on.
         */
        fun setAppComponent(appComponent: UserComponent): Builder

        /**
         * The activity enters the graph as itself.
         */
        @BindsInstance
        fun setActivity(activity: PreferencesActivity): Builder

        /**
         * The generic builder methods forward to the Dagger setters, so callers can build this
         * component through ActivityComponentBuilder alone.
         */
        override fun activity(activity: PreferencesActivity) = setActivity(activity)

        override fun dependencyComponent(component: UserComponent) = setAppComponent(component)

        override fun build(): PreferencesActivityComponent
    }

    override fun inject(activity: PreferencesActivity)
}
