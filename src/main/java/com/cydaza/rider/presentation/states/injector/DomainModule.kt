package com.cydaza.rider.presentation.states.injector

import dagger.Module

/** The domain bindings that CreditModule's graph takes from the states screens' injector. */
@Module
class DomainModule
