/*
 * Dagger module that supplies Command as a PriteMexAction built from the injected
 * BannerStateStore.
 */
package pritemex

import app.banner2.PriteMexAction
import command.Command
import dagger.Module
import dagger.Provides
import documents.BannerStateStore

@Module
open class PriteMexModule {

	@Provides
	fun providePriteMex(priteMexDataSource: BannerStateStore): Command = PriteMexAction(priteMexDataSource)
}
