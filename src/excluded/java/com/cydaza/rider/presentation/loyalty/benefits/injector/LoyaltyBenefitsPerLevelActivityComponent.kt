package com.cydaza.rider.presentation.loyalty.benefits.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import app.di8.UserComponent

/**
 * The activity is bound into the graph through the builder, so LoyaltyBenefitsModule providers can
 * depend on AppCompatActivity.
 */
@Component(dependencies = [UserComponent::class], modules = [LoyaltyBenefitsModule::class])
interface LoyaltyBenefitsPerLevelActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
