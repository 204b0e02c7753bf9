package com.cydaza.rider.presentation.payment.credit.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * The component has no scope annotation, so each binding here is built anew at every injection
 * point. Nothing is shared unless its provider is scoped.
 */
@Component(modules = [CreditHistoryModule::class], dependencies = [UserComponent::class])
interface CreditHistoryActivityComponent : ActivityComponent {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
