/*
 * Assembles the invitations screen's objects from a UserComponent and the activity, then hands the
 * activity three things. The first is a map from MyInvitesFragment to a provider of its presenter,
 * the second is the vouchers presenter, and the third is a view model factory whose single entry
 * builds InvitationsHomeViewModel. The Builder checks both inputs and creates the four modules
 * once per component, and the impl's accessors call those modules again on each use.
 */
package com.cydaza.rider.presentation.invitations.injector;

import androidx.lifecycle.ViewModel;

import app.di.IoGatewayProvider;
import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.invitations.InvitationsLoader;
import app.invitations2.InvitationsHomeViewModel;
import app.navigation2.Navigator2;
import app.user.CurrentUserUseCase;

import com.cydaza.rider.presentation.invitations.InvitationsActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import invitation.MyInvitesFragment;
import invitations.InvitationsNavigator;
import invitations.InvitationsPresenter;

import javax.inject.Provider;

import presentation.base2.BasePresenter;
import viewmodel.ViewModelFactory;

/**
 * Can only be obtained through builder(). Nothing is cached: every accessor builds a new object,
 * so the list presenter, the home view model and the host presenter each get their own navigator.
 */
public final class DaggerInvitationsActivityComponent {
  /**
   * Not instantiable; callers start from builder().
   */
  private DaggerInvitationsActivityComponent() {
  }

  public static InvitationsActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class InvitationsActivityComponentImpl implements InvitationsActivityComponent {
    public final InvitationsActivityModule invitationsActivityModule;

    public final InvitationsModule invitationsModule;

    public final InvitationsDataModule invitationsDataModule;

    public final UserResourceModule userResourceModule;

    public final UserComponent userComponent;

    public final InvitationsActivity activity;

    public InvitationsActivityComponentImpl(InvitationsActivityModule invitationsActivityModule,
        InvitationsModule invitationsModule, InvitationsDataModule invitationsDataModule,
        UserResourceModule userResourceModule, UserComponent userComponent,
        InvitationsActivity activity) {
      this.invitationsActivityModule = invitationsActivityModule;
      this.invitationsModule = invitationsModule;
      this.invitationsDataModule = invitationsDataModule;
      this.userResourceModule = userResourceModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    public Navigator2 navigator2() {
      // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
      return Preconditions.checkNotNullFromProvides(invitationsActivityModule.provideActivityNavigator(activity));
    }

    public InvitationsNavigator invitationsNavigator() {
      // Combines the activity, the view state writer from UserComponent and a navigator2() made
      // for this call alone.
      return Preconditions.checkNotNullFromProvides(invitationsActivityModule.provideVouchersNavigator(activity, Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2()));
    }

    public InvitationsPresenter invitationsPresenter() {
      return Preconditions.checkNotNullFromProvides(invitationsActivityModule.provideVouchersPresenter(invitationsNavigator()));
    }

    public CurrentUserUseCase currentUserUseCase() {
      // Unlike the other accessors, this one goes through the static IoGatewayProvider helper with
      // userResourceModule as its first argument, and its result gets no null check.
      return IoGatewayProvider.provideAppUserSync(userResourceModule, Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(userComponent.getAppUserResource()), Preconditions.checkNotNullFromComponent(userComponent.userRepository()));
    }

    /**
     * The loader uses the schedulers provider from UserComponent; the environment and API client
     * feed the innermost definition.
     */
    public InvitationsLoader invitationsLoader() {
      // Definition, API, repository and loader are built anew for every call, in that order.
      return Preconditions.checkNotNullFromProvides(invitationsDataModule.provideInvitationsUseCase(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()), invitationsDataModule.provideInvitationResource(invitationsDataModule.provideInvitationsApi(invitationsDataModule.provideInvitationsApiDefinition(Preconditions.checkNotNullFromComponent(userComponent.getEnvironment()), Preconditions.checkNotNullFromComponent(userComponent.apiClient()))))));
    }

    /**
     * Runs again each time the provider stored in the presenters map is invoked, so each request
     * yields a presenter with its own navigator, user use case and loader.
     */
    public BasePresenter<?> myInvitesPresenter() {
      return Preconditions.checkNotNullFromProvides(invitationsModule.provideInvitationsPresenter(invitationsNavigator(), currentUserUseCase(), invitationsLoader(), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getReachability())));
    }

    public ViewModel invitationsHomeViewModel() {
      // Takes the same kinds of inputs as myInvitesPresenter, except that the help URL from
      // invitationsModule replaces reachability.
      return Preconditions.checkNotNullFromProvides(invitationsModule.provideInvitationsViewModel(invitationsNavigator(), currentUserUseCase(), invitationsLoader(), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), invitationsModule.provideHelpInvitationsUrl()));
    }

    public ViewModelFactory viewModelFactory() {
      // A method reference used as a Provider, so the home view model is built only when the
      // factory calls get, not when the factory is created.
      Provider<ViewModel> homeViewModel = this::invitationsHomeViewModel;
      // The map is keyed by view model class and has this single entry.
      return Preconditions.checkNotNullFromProvides(invitationsModule.provideRiderViewModelFactory(ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(InvitationsHomeViewModel.class, homeViewModel)));
    }

    @CanIgnoreReturnValue
    public InvitationsActivity injectInvitationsActivity(InvitationsActivity instance) {
      Provider<BasePresenter<?>> listPresenter = this::myInvitesPresenter;
      // A single-entry map whose key is MyInvitesFragment; the presenter is built lazily through
      // listPresenter.
      instance.setPresenters(ImmutableMap.of(MyInvitesFragment.class, listPresenter));
      instance.setVouchersPresenter(invitationsPresenter());
      // Creating the factory here does not yet build the home view model.
      instance.setRiderViewModelFactory(viewModelFactory());
      return instance;
    }

    @Override
    public void inject(InvitationsActivity instance) {
      // inject only delegates; the field setting lives in injectInvitationsActivity.
      injectInvitationsActivity(instance);
    }
  }

  public static final class Builder implements InvitationsActivityComponent.Builder {
    public UserComponent userComponent;

    public InvitationsActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(InvitationsActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public InvitationsActivityComponent build() {
      // Throws an IllegalStateException naming the type when either setter was never called.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, InvitationsActivity.class);
      // The module instances are made here, once per built component, in the order the Impl
      // constructor takes them.
      return new InvitationsActivityComponentImpl(new InvitationsActivityModule(), new InvitationsModule(), new InvitationsDataModule(), new UserResourceModule(), userComponent, activity);
    }

    /**
     * Only reachable through builder().
     */
    private Builder() {
    }
  }
}
