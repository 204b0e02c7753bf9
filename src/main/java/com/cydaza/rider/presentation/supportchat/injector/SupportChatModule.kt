package com.cydaza.rider.presentation.supportchat.injector

import dagger.Module

/**
 * The support chat's place in the app graph. It declares no app-level bindings: the chat's own
 * come with its activity component.
 */
@Module
class SupportChatModule
