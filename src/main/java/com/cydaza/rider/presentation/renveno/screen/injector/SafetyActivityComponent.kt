/*
 * Dagger component that injects SafetyActivity with the safety modules in its annotation plus the
 * bindings UserComponent exposes. The Builder must receive both the UserComponent and the activity
 * before build(); Dagger's generated builder fails on build() if either is missing.
 * dependencyComponent forwards to userComponent, so code written against the generic
 * ActivityComponentBuilder can supply the dependency without knowing this type.
 */
package com.cydaza.rider.presentation.renveno.screen.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di.factories.AppLinkModule
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import com.cydaza.rider.presentation.states.injector.NordaVanModule
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity

@Component(
    dependencies = [UserComponent::class],
    modules = [
        SafetyActivityModule::class,
        SyviDexInfoModule::class,
        SafetySettingsModule::class,
        SafetyViewModelModule::class,
        NordaVanModule::class,
        AppLinkModule::class,
        ProfileModule::class,
        ProfileDataModule::class,
        SafetyConfigModule::class,
    ],
)
internal interface SafetyActivityComponent : ActivityComponent<SafetyActivity> {
    override fun inject(activity: SafetyActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<SafetyActivity, SafetyActivityComponent, UserComponent> {
        fun userComponent(userComponent: UserComponent): Builder

        // The activity passed here is bound into the graph as SafetyActivity for as long as
        // this component lives.
        @BindsInstance
        override fun activity(activity: SafetyActivity): Builder

        override fun build(): SafetyActivityComponent

        // Default body in the interface: Dagger implements userComponent, and this bridge reuses
        // it and returns the same Builder.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
