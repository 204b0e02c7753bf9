package app.di.network;

import app.session2.ChatRoomCreator;

import app.session2.CreateChatRoomConfigurationUseCase;

import app.threading.SchedulersProvider;

import hermes.chat2.HermesClient;

import environment.Environment2;

import network.api.ApiClient;

import nd0.c_2;
import nd0.e_2;

public abstract class ServiceClientFactory implements c_2<ChatRoomCreator> {
  /**
   * Builds the ChatRoomCreator from provideChatRoomRepository, so the module's repository is what
   * callers get; the result passes through e_2.e.
   */
  public static ChatRoomCreator provide(ChatModule chatModule, HermesClient hermesClient,
      CreateChatRoomConfigurationUseCase createChatRoomConfigurationUseCase, ApiClient apiClient,
      SchedulersProvider schedulersProvider, Environment2 environment) {
    return e_2.e(chatModule.provideChatRoomRepository(hermesClient, createChatRoomConfigurationUseCase, apiClient, schedulersProvider, environment));
  }
}
