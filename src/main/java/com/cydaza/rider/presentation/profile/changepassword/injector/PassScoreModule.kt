/*
 * Binds the PassScoreCalculator interface to a new PassScoreCalculatorImpl each time it is
 * requested.
 */
package com.cydaza.rider.presentation.profile.changepassword.injector

import changepassword.PassScoreCalculatorImpl
import core.PassScoreCalculator
import dagger.Module
import dagger.Provides

@Module
class PassScoreModule {

  @Provides
  fun providePassScoreCalculator(): PassScoreCalculator {
    return PassScoreCalculatorImpl()
  }
}
