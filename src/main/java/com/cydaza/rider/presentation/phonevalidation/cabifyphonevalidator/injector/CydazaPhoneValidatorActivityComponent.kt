/*
 * Declares the Dagger component that injects CydazaPhoneValidatorActivity, with a builder that
 * takes the UserComponent dependency and the activity instance.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import dagger.BindsInstance
import dagger.Component

/**
 * App-wide bindings from UserComponent feed ActivityModule, PresenterModule and the modules
 * ActivityModule includes.
 */
@Component(dependencies = [UserComponent::class], modules = [ActivityModule::class, PresenterModule::class])
interface CydazaPhoneValidatorActivityComponent : ActivityComponent<CydazaPhoneValidatorActivity> {
    override fun inject(activity: CydazaPhoneValidatorActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<CydazaPhoneValidatorActivity, CydazaPhoneValidatorActivityComponent, UserComponent> {
        fun userComponent(userComponent: UserComponent): Builder

        // Binding the instance is what lets the ActivityModule providers take
        // CydazaPhoneValidatorActivity as a parameter.
        @BindsInstance
        override fun activity(activity: CydazaPhoneValidatorActivity): Builder

        // The generated builder requires both the user component and the activity to have been
        // set, and fails at build time otherwise.
        override fun build(): CydazaPhoneValidatorActivityComponent

        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
