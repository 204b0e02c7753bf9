/*
 * Component that injects VouchersActivity using VouchersModule and VouchersPresentationModule, and
 * draws further bindings from a UserComponent parent. The builder must receive both the activity
 * and the UserComponent before build(). The bound activity is what VouchersModule's providers
 * receive.
 */
package com.cydaza.rider.presentation.vouchers.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.vouchers.VouchersActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(dependencies = [UserComponent::class], modules = [VouchersModule::class, VouchersPresentationModule::class])
interface VouchersActivityComponent : ActivityComponent<VouchersActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<VouchersActivity, VouchersActivityComponent, UserComponent> {

        fun appComponent(appComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: VouchersActivity): Builder

        override fun build(): VouchersActivityComponent

        /**
         * Lets generic ActivityComponentBuilder callers set the parent through appComponent, so
         * both paths store the same dependency.
         */
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }

    override fun inject(activity: VouchersActivity)
}
