package renveno

import dagger.Module

/** The safety screen's bindings for the home screen. No binding of it is asked for yet. */
@Module
class RenveNoModule
