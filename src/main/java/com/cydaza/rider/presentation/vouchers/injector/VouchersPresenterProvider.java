/*
 * Builds the voucher add screen's presenter, typed as BasePresenter<?>, through
 * VouchersPresentationModule.provideVouchersViewModel. The component makes one instance with
 * create, passing the module and nine providers it wired in initialize and initialize2, and maps
 * it under VouchersAddFragment. Each get() resolves all nine providers and hands the values, in
 * order, to the static provide.
 */
package com.cydaza.rider.presentation.vouchers.injector;

import app.discount.VouchersNavigator;
import app.discounts.DiscountByCodeProvider;
import app.navigation2.WebNavigator;
import app.support.route.SupportUrlBuilder;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;
import analytics3.AnalyticsTrackerBase;
import resources.ResourceProvider;
import viewstate.StateWriter;
import presentation.base2.BasePresenter;

public final class VouchersPresenterProvider implements dagger.internal.Factory<BasePresenter<?>> {
  /**
   * Held as a value, not a provider, so the same module object serves every get().
   */
  public final VouchersPresentationModule presentationModule;
  public final dagger.internal.Provider<VouchersNavigator> vouchersNavigatorProvider;
  public final dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider;
  public final dagger.internal.Provider<ViewStateReader> viewStateReaderProvider;
  public final dagger.internal.Provider<StateWriter> stateWriterProvider;
  public final dagger.internal.Provider<ResourceProvider> resourceProvider;
  public final dagger.internal.Provider<SupportUrlBuilder> supportUrlBuilderProvider;
  public final dagger.internal.Provider<WebNavigator> webNavigatorProvider;
  public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
  public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

  /**
   * Stores each provider as given, without null checks. A null provider fails only when get()
   * dereferences it.
   */
  public VouchersPresenterProvider(VouchersPresentationModule presentationModule,
      dagger.internal.Provider<VouchersNavigator> vouchersNavigatorProvider,
      dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider,
      dagger.internal.Provider<ViewStateReader> viewStateReaderProvider,
      dagger.internal.Provider<StateWriter> stateWriterProvider,
      dagger.internal.Provider<ResourceProvider> resourceProvider,
      dagger.internal.Provider<SupportUrlBuilder> supportUrlBuilderProvider,
      dagger.internal.Provider<WebNavigator> webNavigatorProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
    this.presentationModule = presentationModule;
    this.vouchersNavigatorProvider = vouchersNavigatorProvider;
    this.discountByCodeProvider = discountByCodeProvider;
    this.viewStateReaderProvider = viewStateReaderProvider;
    this.stateWriterProvider = stateWriterProvider;
    this.resourceProvider = resourceProvider;
    this.supportUrlBuilderProvider = supportUrlBuilderProvider;
    this.webNavigatorProvider = webNavigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * The static form of the constructor, which the component calls.
   */
  public static VouchersPresenterProvider create(VouchersPresentationModule presentationModule,
      dagger.internal.Provider<VouchersNavigator> vouchersNavigatorProvider,
      dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider,
      dagger.internal.Provider<ViewStateReader> viewStateReaderProvider,
      dagger.internal.Provider<StateWriter> stateWriterProvider,
      dagger.internal.Provider<ResourceProvider> resourceProvider,
      dagger.internal.Provider<SupportUrlBuilder> supportUrlBuilderProvider,
      dagger.internal.Provider<WebNavigator> webNavigatorProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
    return new VouchersPresenterProvider(presentationModule, vouchersNavigatorProvider,
        discountByCodeProvider, viewStateReaderProvider, stateWriterProvider, resourceProvider,
        supportUrlBuilderProvider, webNavigatorProvider, analyticsTrackerProvider,
        schedulersProvider);
  }

  public static BasePresenter<?> provide(VouchersPresentationModule presentationModule,
      VouchersNavigator vouchersNavigator, DiscountByCodeProvider discountByCodeProvider,
      ViewStateReader viewStateReader, StateWriter stateWriter, ResourceProvider resourceProvider,
      SupportUrlBuilder supportUrlBuilder, WebNavigator webNavigator,
      AnalyticsTrackerBase analyticsTrackerBase, SchedulersProvider schedulers) {
    // Passes the nine dependencies by position to provideVouchersViewModel.
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        presentationModule.provideVouchersViewModel(vouchersNavigator, discountByCodeProvider,
            viewStateReader, stateWriter, resourceProvider, supportUrlBuilder, webNavigator,
            analyticsTrackerBase, schedulers));
  }

  @Override
  public BasePresenter<?> get() {
    // Arguments are evaluated left to right, so the VouchersNavigator is requested first and the
    // schedulers last. In the component's wiring, the navigator and web navigator go back to
    // VouchersModule on each call, and the rest re-read the UserComponent. This class caches
    // nothing between calls.
    return provide(presentationModule, vouchersNavigatorProvider.get(),
        discountByCodeProvider.get(), viewStateReaderProvider.get(), stateWriterProvider.get(),
        resourceProvider.get(), supportUrlBuilderProvider.get(), webNavigatorProvider.get(),
        analyticsTrackerProvider.get(), schedulersProvider.get());
  }
}
