/*
 * Declares the Dagger component for the product detail screen, combining ProductDetailModule's
 * bindings with whatever UserComponent exposes through its getters. The activity enters the graph
 * as a bound instance, which lets the module's navigator provider ask for it.
 */
package com.cydaza.rider.presentation.product.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.product.ProductDetailActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [ProductDetailModule::class],
    dependencies = [UserComponent::class]
)
interface ProductDetailActivityComponent : ActivityComponent<ProductDetailActivity> {

    override fun inject(instance: ProductDetailActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ProductDetailActivity, ProductDetailActivityComponent, UserComponent> {
        fun userComponent(userComponent: UserComponent): Builder

        // @BindsInstance puts the activity itself into the graph, so provideActivityNavigator can
        // take it as a parameter.
        @BindsInstance
        override fun activity(activity: ProductDetailActivity): Builder

        override fun build(): ProductDetailActivityComponent

        // Lets shared code that knows only the generic ActivityComponentBuilder pass the parent
        // component through the concrete userComponent setter.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
