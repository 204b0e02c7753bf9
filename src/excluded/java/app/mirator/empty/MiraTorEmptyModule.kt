/*
 * Dagger module that builds the empty-screen presenter from the two navigators Dagger supplies,
 * exposing it only under the wildcard BasePresenter type that bindings must request.
 */
package app.mirator.empty

import com.cydaza.rider.presentation.mirator.activity.MiraTorNavigator
import dagger.Module
import dagger.Provides
import my.account.AccountNavigator
import presentation.base2.BasePresenter

@Module
class MiraTorEmptyModule {

    @Provides
    fun provideEmptyPresenter(navigator: MiraTorNavigator, accountNavigator: AccountNavigator): BasePresenter<*> {
        return MiraTorEmptyPresenter(navigator, accountNavigator)
    }
}
