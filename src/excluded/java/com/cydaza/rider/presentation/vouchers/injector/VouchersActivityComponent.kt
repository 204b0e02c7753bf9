package com.cydaza.rider.presentation.vouchers.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import app.di8.UserComponent

/**
 * Bindings that VouchersModule and VouchersPresentationModule do not provide must be exposed by
 * UserComponent, or Dagger fails at build time.
 */
@Component(dependencies = [UserComponent::class], modules = [VouchersModule::class, VouchersPresentationModule::class])
interface VouchersActivityComponent : ActivityComponent {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
