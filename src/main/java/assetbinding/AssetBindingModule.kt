package assetbinding

import dagger.Module

/**
 * Listed among UserComponent's modules. No binding of the user graph is known to come from it: the
 * graph's other modules provide everything the component hands out but the company notifications
 * and the Google Pay and cash sync.
 */
@Module
class AssetBindingModule
