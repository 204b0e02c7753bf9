/*
 * Dagger component that injects AccessibilityActivity, using AccessibilityPresenterModule and a
 * UserComponent it depends on. Its builder takes the activity and the UserComponent before build
 * is called.
 */
package com.cydaza.rider.presentation.accessibility.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(
    modules = [AccessibilityPresenterModule::class],
    dependencies = [UserComponent::class]
)
interface AccessibilityActivityComponent : ActivityComponent<AccessibilityActivity> {
    override fun inject(activity: AccessibilityActivity)

    /**
     * The activity is bound when the component is built, so modules can depend on
     * the activity without providing it.
     */
    @Component.Builder
    interface Builder : ActivityComponentBuilder<AccessibilityActivity, AccessibilityActivityComponent, UserComponent> {
        // Supplies the UserComponent dependency, and must be called before build.
        fun appComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: AccessibilityActivity): Builder

        override fun build(): AccessibilityActivityComponent

        // Maps the generic dependency setter onto appComponent, so shared code can build this
        // component without knowing its own setter name.
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }
}
