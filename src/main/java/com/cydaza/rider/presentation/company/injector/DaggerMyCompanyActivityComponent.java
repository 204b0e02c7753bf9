/*
 * Builds the My Company screen's dependencies by hand from the rider's UserComponent and the
 * activity. The Builder collects both, and build() rejects a missing one. The component's inject()
 * then fills the activity's presenter, its map of per-fragment presenter providers and its view
 * model factory. Every provider is a method reference into the component, so nothing is created
 * until a screen asks for it. Nothing is cached either: each call builds a fresh navigator and a
 * fresh company API service, and values read from UserComponent are checked non-null on every
 * read.
 */
package com.cydaza.rider.presentation.company.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import activitycomponent.ActivityComponent;
import activitycomponent.ActivityComponentBuilder;
import androidx.lifecycle.ViewModel;
import app.company.billing.MyCompanyBillingFragment;
import app.company.billing.MyCompanyBillingPresenter;
import app.company.userform.MyCompanyUserDataViewModel;
import app.company.usersection.MyCompanyUserSectionViewModel;
import app.companyinfo.MyCompanyInfoFragment;
import app.companyinfo.MyCompanyInfoPresenter;
import app.di8.UserComponent;
import app.mycompany.stats.MyCompanyUserStatsPresenter;
import app.nordania.NordaNiaFragment;
import app.nordania.NordaNiaPresenter;
import app.user.CurrentUserInteractor;
import app.navigation2.ActivityNavigator2;
import com.cydaza.rider.data.mycompany.MyCompanyApiDefinition;
import com.cydaza.rider.presentation.company.MyCompanyActivity;
import billing.MyCompanyBillingUseCase;
import com.google.common.collect.ImmutableMap;
import company.editemail.EditEmailFragment;
import company.editemail.EditEmailPresenter;
import domain.company.EditMyCompanyEmailUseCase;
import domain.company.GetMyCompanyInfoUseCase;
import domain.company.SaveMyCompanyInfoUseCase;
import fleet.FleetViewModel;
import invoices.GetInvoicesUseCase;
import invoices.GetReceiptUseCase;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import network.api.ApiServiceFactory;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import presentation.mycompany.MyCompanyActivityNavigator;
import presentation.mycompany.MyCompanyNavigator;
import presentation.mycompany.MyCompanyPresenter;
import usecase.ActivateUserUseCase;
import usecase.DeactivateUserUseCase;
import usecase.GetMyCompanyUserDataFormUseCase;
import usecase.SaveMyCompanyUserDataFormUseCase;
import usecase.GetMyCompanyUserSectionUseCase;
import usecases.GetMyCompanyUserStatsUseCase;
import viewmodel.ViewModelFactory;

/**
 * My company's object graph on the rider's UserComponent, in the shape Dagger generates: the
 * activity's presenter over MyCompanyActivityNavigator, and the view models of the pages in the
 * build (the first page, the users' stats, a users' section and the user form) and the presenters of the billing, billing e-mail
 * and company info pages over the company API, and the invoices page's.
 */
public final class DaggerMyCompanyActivityComponent {
  private DaggerMyCompanyActivityComponent() {
  }

  /**
   * The only way to get a Builder, since its constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Implements the shared ActivityComponentBuilder contract, so generic activity code can set the
   * parent component and the activity without knowing this class.
   */
  public static final class Builder implements ActivityComponentBuilder<MyCompanyActivity, ActivityComponent<MyCompanyActivity>, UserComponent> {
    public UserComponent userComponent;

    public MyCompanyActivity activity;

    private Builder() {
    }

    /**
     * A null parent throws NullPointerException here at once, rather than later in build().
     */
    @Override
    public Builder dependencyComponent(UserComponent userComponent) {
      this.userComponent = checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(MyCompanyActivity activity) {
      this.activity = checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if dependencyComponent or activity was
     * never called; the order of the two setters does not matter.
     */
    @Override
    public ActivityComponent<MyCompanyActivity> build() {
      checkBuilderRequirement(userComponent, UserComponent.class);
      checkBuilderRequirement(activity, MyCompanyActivity.class);
      return new MyCompanyActivityComponentImpl(userComponent, activity);
    }
  }

  /**
   * Holds only the parent component and the activity; every other object is built per request by
   * the methods below.
   */
  public static final class MyCompanyActivityComponentImpl implements ActivityComponent<MyCompanyActivity> {
    public final UserComponent userComponent;

    public final MyCompanyActivity activity;

    public MyCompanyActivityComponentImpl(UserComponent userComponentParam, MyCompanyActivity activityParam) {
      this.userComponent = userComponentParam;
      this.activity = activityParam;
    }

    @Override
    public void inject(MyCompanyActivity instance) {
      // Keys are fragment classes and values are Provider method references, so a presenter is
      // built only when its fragment's provider is called, and anew on each call. ImmutableMap.of
      // throws IllegalArgumentException if a key repeats.
      instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(
          MyCompanyBillingFragment.class, this::billingPresenter,
          EditEmailFragment.class, this::editEmailPresenter,
          MyCompanyInfoFragment.class, this::companyInfoPresenter,
          NordaNiaFragment.class, this::invoicesPresenter);
      // Unlike the map entries, this presenter is built once per inject call, with its own
      // navigator.
      instance.presenter = new MyCompanyPresenter(myCompanyNavigator());
      // The factory looks up view models by class. MyCompanyUserStatsPresenter is registered here
      // as a ViewModel under its own class.
      instance.riderViewModelFactory = new ViewModelFactory(ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          FleetViewModel.class, this::fleetViewModel,
          MyCompanyUserStatsPresenter.class, this::userStatsPresenter,
          MyCompanyUserSectionViewModel.class, this::userSectionViewModel,
          MyCompanyUserDataViewModel.class, this::userFormViewModel));
    }

    /**
     * Returns a new navigator on each call, so every presenter and view model gets its own, all
     * over the same activity. The inner ActivityNavigator2 takes the app-link saver and the
     * view-state store; the outer one takes the view-state writer.
     */
    public MyCompanyNavigator myCompanyNavigator() {
      return new MyCompanyActivityNavigator(activity,
          checkNotNullFromComponent(userComponent.viewStateWriter()),
          new ActivityNavigator2(activity, checkNotNullFromComponent(userComponent.getAppLinkSaver()),
              checkNotNullFromComponent(userComponent.getViewStateStore())));
    }

    /**
     * Creates a MyCompanyApiDefinition service against the environment's base URL with the shared
     * API client. The Java class is turned into a Kotlin KClass because createService takes one.
     * Each call yields a new factory and a new service.
     */
    public MyCompanyApiDefinition myCompanyApi() {
      return new ApiServiceFactory(checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(),
          checkNotNullFromComponent(userComponent.apiClient()), null)
          .createService(JvmClassMappingKt.getKotlinClass(MyCompanyApiDefinition.class));
    }

    /**
     * The fleet view model is given only a navigator, so it reaches no API.
     */
    public ViewModel fleetViewModel() {
      return new FleetViewModel(myCompanyNavigator());
    }

    public ViewModel userStatsPresenter() {
      return new MyCompanyUserStatsPresenter(new GetMyCompanyUserStatsUseCase(myCompanyApi()),
          checkNotNullFromComponent(userComponent.getSupportUrlBuilder()), myCompanyNavigator(),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          checkNotNullFromComponent(userComponent.getResourceProvider()));
    }

    /**
     * Billing gets resultStateReader and editEmailPresenter gets resultStateWriter from
     * UserComponent; these two are the only pages here handed result state.
     */
    public BasePresenter<?> billingPresenter() {
      return new MyCompanyBillingPresenter(checkNotNullFromComponent(userComponent.getResourceProvider()),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()), new MyCompanyBillingUseCase(myCompanyApi()),
          myCompanyNavigator(), checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
          checkNotNullFromComponent(userComponent.resultStateReader()));
    }

    public BasePresenter<?> editEmailPresenter() {
      return new EditEmailPresenter(checkNotNullFromComponent(userComponent.getResourceProvider()), myCompanyNavigator(),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()), new EditMyCompanyEmailUseCase(myCompanyApi()),
          checkNotNullFromComponent(userComponent.viewStateReader()),
          checkNotNullFromComponent(userComponent.resultStateWriter()));
    }

    /**
     * Reading and saving company info use two use cases, each over its own API service instance.
     */
    public BasePresenter<?> companyInfoPresenter() {
      return new MyCompanyInfoPresenter(checkNotNullFromComponent(userComponent.getResourceProvider()), myCompanyNavigator(),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()), new GetMyCompanyInfoUseCase(myCompanyApi()),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          checkNotNullFromComponent(userComponent.getSupportUrlBuilder()), new SaveMyCompanyInfoUseCase(myCompanyApi()));
    }

    /**
     * Invoices and receipts likewise each get a separate API service.
     */
    public BasePresenter<?> invoicesPresenter() {
      return new NordaNiaPresenter(checkNotNullFromComponent(userComponent.getResourceProvider()),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()), new GetInvoicesUseCase(myCompanyApi()),
          new GetReceiptUseCase(myCompanyApi()), myCompanyNavigator(),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          checkNotNullFromComponent(userComponent.getSupportUrlBuilder()));
    }

    /**
     * Reads view state from UserComponent, as editEmailPresenter and userFormViewModel also do.
     */
    public ViewModel userSectionViewModel() {
      return new MyCompanyUserSectionViewModel(checkNotNullFromComponent(userComponent.viewStateReader()),
          new GetMyCompanyUserSectionUseCase(myCompanyApi()), new ActivateUserUseCase(myCompanyApi()),
          checkNotNullFromComponent(userComponent.getSupportUrlBuilder()), myCompanyNavigator(),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
    }

    /**
     * Builds a CurrentUserInteractor inline from the schedulers, the app user resource and the
     * user repository. It also builds four API-backed use cases, each with its own service from
     * myCompanyApi().
     */
    public ViewModel userFormViewModel() {
      return new MyCompanyUserDataViewModel(checkNotNullFromComponent(userComponent.getResourceProvider()),
          checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
          checkNotNullFromComponent(userComponent.viewStateReader()), myCompanyNavigator(),
          checkNotNullFromComponent(userComponent.getSchedulersProvider()), new ActivateUserUseCase(myCompanyApi()),
          new CurrentUserInteractor(checkNotNullFromComponent(userComponent.getSchedulersProvider()),
              checkNotNullFromComponent(userComponent.getAppUserResource()),
              checkNotNullFromComponent(userComponent.userRepository())),
          new DeactivateUserUseCase(myCompanyApi()), new GetMyCompanyUserDataFormUseCase(myCompanyApi()),
          new SaveMyCompanyUserDataFormUseCase(myCompanyApi()),
          checkNotNullFromComponent(userComponent.getSupportUrlBuilder()));
    }
  }
}
