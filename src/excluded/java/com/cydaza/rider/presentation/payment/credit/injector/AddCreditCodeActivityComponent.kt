package com.cydaza.rider.presentation.payment.credit.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * UserComponent provides only the bindings it exposes as provision methods. Everything else must
 * come from AddCreditCodeModule and its includes.
 */
@Component(modules = [AddCreditCodeModule::class], dependencies = [UserComponent::class])
interface AddCreditCodeActivityComponent : ActivityComponent {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
