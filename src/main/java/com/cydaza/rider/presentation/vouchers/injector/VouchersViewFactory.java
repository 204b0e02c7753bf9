/*
 * Supplies the activity-level VouchersPresenter through VouchersModule.provideVouchersPresenter
 * from ten already-resolved dependencies. It declares only the static provide, which the
 * component's vouchersPresenter() calls at injection time.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import app.discount.VouchersNavigator;
import app.discounts.DiscountByCodeProvider;
import app.navigation2.WebNavigator;
import app.support.route.SupportUrlBuilder;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateWriter;
import analytics3.AnalyticsTrackerBase;
import app.discount.VouchersPresenter;
import navigation.di.Navigator;
import viewstate.StateWriter;

public abstract class VouchersViewFactory implements dagger.internal.Factory<VouchersPresenter> {
  public static VouchersPresenter provide(VouchersModule instance,
      VouchersNavigator vouchersNavigator, ViewStateReader viewStateReader,
      ViewStateWriter viewStateWriter, DiscountByCodeProvider getDiscountByCode,
      StateWriter stateWriter, SupportUrlBuilder supportUrlBuilder, WebNavigator webNavigator,
      AnalyticsTrackerBase analyticsTracker, SchedulersProvider schedulersProvider,
      Navigator navigator) {
    // Forwards the arguments to the module in the same order. A null result throws
    // NullPointerException from checkNotNullFromProvides.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideVouchersPresenter(vouchersNavigator, viewStateReader, viewStateWriter, getDiscountByCode, stateWriter, supportUrlBuilder, webNavigator, analyticsTracker, schedulersProvider, navigator));
  }
}
