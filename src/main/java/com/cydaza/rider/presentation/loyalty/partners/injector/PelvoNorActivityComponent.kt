/*
 * Dagger component that injects PelvoNorActivity from PelvoNorModule plus the bindings
 * UserComponent exposes. Its builder takes the activity as a bound instance and UserComponent as
 * the dependency.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector

import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent

@Component(
    modules = [PelvoNorModule::class],
    dependencies = [UserComponent::class]
)
interface PelvoNorActivityComponent : ActivityComponent<PelvoNorActivity> {
    override fun inject(loyaltyAlliancesActivity: PelvoNorActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PelvoNorActivity, PelvoNorActivityComponent, UserComponent> {
        @BindsInstance
        override fun activity(activity: PelvoNorActivity): Builder

        fun userComponent(userComponent: UserComponent): Builder

        // Maps the shared ActivityComponentBuilder hook onto the Dagger setter, so common code can
        // supply the dependency without knowing this builder's method name.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
