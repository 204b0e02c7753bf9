/*
 * Exposes only a static provide() that turns a HermesClient, a room configuration use case, an
 * ApiClient, schedulers and the environment into a ChatRoomCreator through the ChatModule. The
 * class is abstract and holds no fields, so callers pass in values they have already resolved.
 */
package app.di.network;

import app.session2.ChatRoomCreator;

import app.session2.CreateChatRoomConfigurationUseCase;

import app.threading.SchedulersProvider;

import hermes.chat2.HermesClient;

import environment.Environment2;

import network.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServiceClientFactory implements Factory<ChatRoomCreator> {
  /**
   * Builds the ChatRoomCreator from provideChatRoomRepository, so the module's repository is what
   * callers get; the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ChatRoomCreator provide(ChatModule chatModule, HermesClient hermesClient,
      CreateChatRoomConfigurationUseCase createChatRoomConfigurationUseCase, ApiClient apiClient,
      SchedulersProvider schedulersProvider, Environment2 environment) {
    return Preconditions.checkNotNullFromProvides(chatModule.provideChatRoomRepository(hermesClient, createChatRoomConfigurationUseCase, apiClient, schedulersProvider, environment));
  }
}
