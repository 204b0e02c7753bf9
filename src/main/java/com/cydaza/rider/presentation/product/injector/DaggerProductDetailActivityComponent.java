/*
 * Builds the product detail screen's injector by hand in Dagger's generated shape. The Builder
 * collects the user component and the activity, and build() pairs them with a new
 * ProductDetailModule. The resulting component fills the activity's viewModelFactory on inject.
 * That factory maps WelvoLorViewModel's class to a provider that calls welvoLorViewModel(), which
 * in turn calls navigator2(). Each view model request therefore pulls the view-state reader, the
 * app-link saver, the view-state store and the analytics tracker from the user component. Both
 * Builder setters must run before build().
 */
package com.cydaza.rider.presentation.product.injector;

import androidx.lifecycle.ViewModel;

import app.di8.UserComponent;
import app.navigation2.Navigator2;

import com.cydaza.rider.presentation.product.ProductDetailActivity;
import com.cydaza.rider.presentation.product.WelvoLorViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

/**
 * Entry point for the product detail screen's object graph, in the shape Dagger generates for
 * ProductDetailActivityComponent. Nothing is cached: the view model's provider builds the
 * navigator and the view model anew for each request.
 */
public final class DaggerProductDetailActivityComponent {
  /**
   * Not instantiable, so builder() is the only way in.
   */
  private DaggerProductDetailActivityComponent() {
  }

  public static ProductDetailActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class ProductDetailActivityComponentImpl implements ProductDetailActivityComponent {
    public final ProductDetailModule productDetailModule;

    public final UserComponent userComponent;

    public final ProductDetailActivity activity;

    public ProductDetailActivityComponentImpl(ProductDetailModule productDetailModule,
        UserComponent userComponent, ProductDetailActivity activity) {
      this.productDetailModule = productDetailModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    /**
     * checkNotNullFromComponent throws if the user component hands back null for a dependency it
     * exposes, and checkNotNullFromProvides throws if the module's method returns null.
     */
    public Navigator2 navigator2() {
      return Preconditions.checkNotNullFromProvides(productDetailModule.provideActivityNavigator(Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity));
    }

    /**
     * Calls navigator2() itself, so each view model receives its own navigator instead of one
     * shared through the component.
     */
    public ViewModel welvoLorViewModel() {
      return Preconditions.checkNotNullFromProvides(productDetailModule.provideProductDetailViewModel(Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), navigator2(), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker())));
    }

    public ViewModelFactory viewModelFactory() {
      // The method reference delays construction: making the factory builds no view model until
      // the factory asks this provider.
      Provider<ViewModel> viewModel = this::welvoLorViewModel;
      return Preconditions.checkNotNullFromProvides(productDetailModule.provideViewModelFactory(ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(WelvoLorViewModel.class, viewModel)));
    }

    @CanIgnoreReturnValue
    public ProductDetailActivity injectProductDetailActivity(ProductDetailActivity instance) {
      // A new factory is built on each injection, so two injected activities never share one.
      instance.viewModelFactory = viewModelFactory();
      return instance;
    }

    @Override
    public void inject(ProductDetailActivity instance) {
      injectProductDetailActivity(instance);
    }
  }

  public static final class Builder implements ProductDetailActivityComponent.Builder {
    public UserComponent userComponent;

    public ProductDetailActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      // A null argument throws here at the setter rather than later at build().
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(ProductDetailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProductDetailActivityComponent build() {
      // Throws IllegalStateException if either setter was never called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, ProductDetailActivity.class);
      return new ProductDetailActivityComponentImpl(new ProductDetailModule(), userComponent, activity);
    }

    private Builder() {
    }
  }
}
