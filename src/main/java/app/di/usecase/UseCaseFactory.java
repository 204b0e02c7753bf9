/*
 * Builds the support ChatController by resolving six Dagger providers and passing their values in
 * a fixed order to SupportModule.provideSupportViewModel. If the module returns null,
 * Preconditions.checkNotNullFromProvides throws a NullPointerException. Its ChatRoomCreator and
 * ChatActions inputs are the types that ServiceClientFactory and ClientFactory produce.
 */
package app.di.usecase;

import analytics3.AnalyticsTrackerBase;

import app.session2.ChatActions;

import app.session2.ChatRoomCreator;

import app.threading.SchedulersProvider;

import app.support.events.SupportEventHandler;

import support.chat.ChatController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import presentation.contactdriver.ContactableDriverNavigator;

public final class UseCaseFactory implements Factory<ChatController> {
  public final SupportModule module;

  /**
   * Field names do not follow their types: useCases holds the SupportEventHandler, mapper the
   * ChatRoomCreator, repository the ChatActions, session the ContactableDriverNavigator, gateway
   * the analytics tracker and settings the SchedulersProvider.
   */
  public final Provider<SupportEventHandler> useCases;

  public final Provider<ChatRoomCreator> mapper;

  public final Provider<ChatActions> repository;

  public final Provider<ContactableDriverNavigator> session;

  public final Provider<AnalyticsTrackerBase> gateway;

  public final Provider<SchedulersProvider> settings;

  public UseCaseFactory(SupportModule module, Provider<SupportEventHandler> useCases,
      Provider<ChatRoomCreator> mapper, Provider<ChatActions> repository,
      Provider<ContactableDriverNavigator> session, Provider<AnalyticsTrackerBase> gateway,
      Provider<SchedulersProvider> settings) {
    this.module = module;
    this.useCases = useCases;
    this.mapper = mapper;
    this.repository = repository;
    this.session = session;
    this.gateway = gateway;
    this.settings = settings;
  }

  @Override
  public ChatController get() {
    // Each call asks all six providers again in declaration order and calls the module again,
    // because this class keeps no built instance.
    return provide(module, useCases.get(), mapper.get(), repository.get(), session.get(), gateway.get(), settings.get());
  }

  public static UseCaseFactory create(SupportModule module,
      Provider<SupportEventHandler> useCases, Provider<ChatRoomCreator> mapper,
      Provider<ChatActions> repository, Provider<ContactableDriverNavigator> session,
      Provider<AnalyticsTrackerBase> gateway, Provider<SchedulersProvider> settings) {
    return new UseCaseFactory(module, useCases, mapper, repository, session, gateway, settings);
  }

  /**
   * Returns the module's view model through Preconditions.checkNotNullFromProvides; the module itself is held directly.
   */
  public static ChatController provide(SupportModule module, SupportEventHandler supportEventHandler,
      ChatRoomCreator chatRoomCreator, ChatActions chatActions,
      ContactableDriverNavigator contactableDriverNavigator,
      AnalyticsTrackerBase analyticsTracker, SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideSupportViewModel(supportEventHandler, chatRoomCreator, chatActions, contactableDriverNavigator, analyticsTracker, schedulersProvider));
  }
}
