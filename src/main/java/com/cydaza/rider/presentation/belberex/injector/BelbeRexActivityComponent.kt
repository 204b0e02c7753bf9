/*
 * Builds the Dagger graph for BelbeRexActivity from BelbeRexActivityModule plus the bindings
 * UserComponent exports. A caller sets the UserComponent and the activity on the builder, calls
 * build, and then calls inject to fill the activity's fields.
 */
package com.cydaza.rider.presentation.belberex.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.belberex.BelbeRexActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [
        BelbeRexActivityModule::class
    ],
)
/**
 * Bindings not declared in BelbeRexActivityModule must be exported by UserComponent.
 */
internal interface BelbeRexActivityComponent : ActivityComponent<BelbeRexActivity> {

    override fun inject(activity: BelbeRexActivity)

    @Component.Builder
    interface BelbeRexActivityComponentBuilder :
        ActivityComponentBuilder<BelbeRexActivity, BelbeRexActivityComponent, UserComponent> {

        fun appComponent(appComponent: UserComponent): BelbeRexActivityComponentBuilder

        // The activity is bound as BelbeRexActivity, and only through this builder call.
        @BindsInstance
        fun bindActivity(activity: BelbeRexActivity): BelbeRexActivityComponentBuilder

        override fun build(): BelbeRexActivityComponent

        // The generic ActivityComponentBuilder methods only forward to the Dagger setters, so
        // shared launch code can set up this component without knowing its concrete builder type.
        override fun dependencyComponent(component: UserComponent) = appComponent(component)

        override fun activity(activity: BelbeRexActivity) = bindActivity(activity)
    }

}
