/*
 * Declares the Dagger component that injects LormeRiaActivity, taking upstream bindings from
 * UserComponent and the listed modules. Its builder receives the activity as a bound instance plus
 * the UserComponent. Dagger's generated build fails if either is not set.
 */
package com.cydaza.rider.presentation.states.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.injector.application.AdsModule
import app.advertising.AdvertisingModule
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import app.di.MenuModule
import app.modules.ResourceModule

@Component(
    dependencies = [UserComponent::class],
    modules = [
        LormeRiaModule2::class,
        LormeRiaPresenterModule::class,
        ViewModelModule::class,
        ResourceModule::class,
        MenuModule::class,
        AdvertisingModule::class,
        AdsModule::class
    ]
)
interface LormeRiaActivityComponent : ActivityComponent<LormeRiaActivity> {

    override fun inject(activity: LormeRiaActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LormeRiaActivity, LormeRiaActivityComponent, UserComponent> {

        // @BindsInstance makes the activity given to the builder injectable as LormeRiaActivity, the
        // type LormeRiaModule2 asks for.
        @BindsInstance
        override fun activity(activity: LormeRiaActivity): Builder

        // Dagger treats this as the setter for the UserComponent dependency declared in the
        // component.
        fun userComponent(userComponent: UserComponent): Builder

        override fun build(): LormeRiaActivityComponent

        // This default body forwards to userComponent, so callers of the generic
        // ActivityComponentBuilder contract and callers of the concrete builder set the same
        // dependency.
        override fun dependencyComponent(component: UserComponent): Builder = userComponent(component)
    }
}
