package com.cydaza.movo.presentation.qrscan.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import dagger.BindsInstance
import dagger.Component

/**
 * The QR scan screen's graph: its own presenter and those of the scanner, the code typed by hand
 * and the not-found message, over the user's graph.
 */
@Component(dependencies = [UserComponent::class])
interface QrScanActivityComponent : ActivityComponent<QrScanActivity> {

  override fun inject(activity: QrScanActivity)

  @Component.Builder
  interface Builder : ActivityComponentBuilder<QrScanActivity, QrScanActivityComponent, UserComponent> {
    fun userComponent(userComponent: UserComponent): Builder

    @BindsInstance
    override fun activity(activity: QrScanActivity): Builder

    override fun build(): QrScanActivityComponent

    override fun dependencyComponent(component: UserComponent) = userComponent(component)
  }
}
