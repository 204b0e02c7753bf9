/*
 * Wires the gateway activity's view model with direct calls instead of provider fields. The
 * Builder takes the parent UserComponent and the activity, and the implementation keeps those plus
 * the two modules. inject() stores a ViewModelFactory whose single map entry points at
 * viewModel(). viewModel() builds the URL use case, custom tabs launcher and authentication
 * service around one lazily built payment repository, plus a tracker that completes at once.
 * Parent accessors are read again each time a value is built.
 */
package com.cydaza.rider.presentation.payment.gateway.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import app.di8.UserComponent;
import app.payment.PaymentRepository;

import com.cydaza.rider.data.payment.direct.AddPaymentApiClient;
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition;
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity;
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayViewModel;
import com.cydaza.rider.presentation.payment.injector.PaymentDataModule;
import com.google.common.collect.ImmutableMap;

import domain.profileverification.TrackProfileVerificationEventUseCase;
import io.reactivex.Completable;

import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;

import network.api.ApiServiceFactory;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

/**
 * Entry point for the browser-tab gateway screen's object graph, in the shape Dagger generates for
 * AddExternalPaymentMethodGatewayActivityComponent, written by hand over the module's factories
 * and PaymentDataModule's repository. The generated one of the first commit (src/excluded) builds
 * the profile verification chain through factories that are declared nowhere.
 */
public final class DaggerAddExternalPaymentMethodGatewayActivityComponent {
  /**
   * Not instantiable, so builder() is the only entry point.
   */
  private DaggerAddExternalPaymentMethodGatewayActivityComponent() {}

  public static AddExternalPaymentMethodGatewayActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements AddExternalPaymentMethodGatewayActivityComponent.Builder {
    public UserComponent userComponent;

    public AddExternalPaymentMethodGatewayActivity activity;

    private Builder() {}

    /**
     * Rejects a null parent immediately. build() separately rejects a parent that was never set.
     */
    @Override
    public Builder dependencyComponent(UserComponent userComponent) {
      this.userComponent = checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(AddExternalPaymentMethodGatewayActivity activity) {
      this.activity = checkNotNull(activity);
      return this;
    }

    /**
     * Both requirements are checked before any module is created, and a missing one throws
     * IllegalStateException.
     */
    @Override
    public AddExternalPaymentMethodGatewayActivityComponent build() {
      checkBuilderRequirement(userComponent, UserComponent.class);
      checkBuilderRequirement(activity, AddExternalPaymentMethodGatewayActivity.class);
      // Fresh modules are created for each component. No verification module is passed because the
      // tracker is written inline.
      return new AddExternalPaymentMethodGatewayActivityComponentImpl(
          new AddExternalPaymentMethodGatewayModule(), new PaymentDataModule(), userComponent, activity);
    }
  }

  /**
   * State is only the constructor arguments plus the payment repository, which is cached on first
   * use.
   */
  public static final class AddExternalPaymentMethodGatewayActivityComponentImpl
      implements AddExternalPaymentMethodGatewayActivityComponent {
    public final AddExternalPaymentMethodGatewayModule module;

    public final PaymentDataModule paymentDataModule;

    public final UserComponent userComponent;

    public final AddExternalPaymentMethodGatewayActivity activity;

    // @Reusable binding (PaymentDataModule): one instance for the component's life.
    private PaymentRepository paymentRepository;

    public AddExternalPaymentMethodGatewayActivityComponentImpl(
        AddExternalPaymentMethodGatewayModule module, PaymentDataModule paymentDataModule,
        UserComponent userComponent, AddExternalPaymentMethodGatewayActivity activity) {
      this.module = module;
      this.paymentDataModule = paymentDataModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    @Override
    public void inject(AddExternalPaymentMethodGatewayActivity instance) {
      // Writes the activity's field directly, so that field must be accessible from this package.
      instance.viewModelFactory = viewModelFactory();
    }

    public ViewModelFactory viewModelFactory() {
      return GatewayViewModelFactoryProvider.provideViewModelFactory(module, viewModelMap());
    }

    /**
     * The method reference makes each provider get() call viewModel() again. That builds a fresh
     * view model and fresh collaborators, except the cached repository.
     */
    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          AddExternalPaymentMethodGatewayViewModel.class, this::viewModel);
    }

    /**
     * Builds the repository on the first call only. The payment method API and options API
     * definitions each receive the environment and API client. The add-payment client wraps a
     * service created from the environment's base URL and the API client. The user repository and
     * a context-backed local data source complete the arguments. Later calls return the cached
     * object.
     */
    public PaymentRepository paymentRepository() {
      if (paymentRepository == null) {
        paymentRepository = paymentDataModule.providePaymentResource(
            paymentDataModule.providePaymentApi(paymentDataModule.providePaymentMethodApi(
                checkNotNullFromComponent(userComponent.getEnvironment()),
                checkNotNullFromComponent(userComponent.apiClient()))),
            paymentDataModule.providePaymentMethodOptionsApi(
                paymentDataModule.providePaymentMethodOptionsApiDefinition(
                    checkNotNullFromComponent(userComponent.getEnvironment()),
                    checkNotNullFromComponent(userComponent.apiClient()))),
            new AddPaymentApiClient(new ApiServiceFactory(
                checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(),
                checkNotNullFromComponent(userComponent.apiClient()), null)
                .createService(JvmClassMappingKt.getKotlinClass(AddPaymentApiDefinition.class))),
            checkNotNullFromComponent(userComponent.userRepository()),
            paymentDataModule.provideLocalPaymentMethodDataSource(
                checkNotNullFromComponent(userComponent.getContext())));
      }
      return paymentRepository;
    }

    /**
     * The profile verification steps' tracker, as in DaggerPaymentActivityComponent: the steps are
     * reported only when the flow is opened from onboarding, and here they are sent nowhere.
     */
    public TrackProfileVerificationEventUseCase trackProfileVerificationEventUseCase() {
      return event -> Completable.complete();
    }

    /**
     * The URL use case and the authentication service both receive the same repository from
     * paymentRepository(). The launcher wraps the activity held since construction. The argument
     * order must match the module's provideViewModel.
     */
    public ViewModel viewModel() {
      return GatewayViewModelProvider.provideViewModel(module,
          GatewayUseCaseProvider.provideUseCase(module, paymentRepository()),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          GatewayRouterProvider.provideRouter(module, activity),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          GatewayRepositoryProvider.provideRepository(module, paymentRepository(),
              checkNotNullFromComponent(userComponent.userRepository())),
          trackProfileVerificationEventUseCase());
    }
  }
}
