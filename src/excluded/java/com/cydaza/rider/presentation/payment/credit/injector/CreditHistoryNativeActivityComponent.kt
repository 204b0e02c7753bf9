package com.cydaza.rider.presentation.payment.credit.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * The activity passed to the builder is bound as AppCompatActivity. Other bindings come from
 * CreditHistoryNativeModule or UserComponent's exposed provisions.
 */
@Component(
    modules = [CreditHistoryNativeModule::class],
    dependencies = [UserComponent::class]
)
interface CreditHistoryNativeActivityComponent :
    ActivityComponent {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
