package provider

import dagger.Module

/** Included by the home's travel module (app.travel.di.CyveZoModule). No binding of it is asked for yet. */
@Module
class EmailField
