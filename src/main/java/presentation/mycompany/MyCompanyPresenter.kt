/*
 * Presenter for MyCompanyView whose only action shows the members screen by default.
 */
package presentation.mycompany

import presentation.base2.BasePresenter

class MyCompanyPresenter(
    private val navigator: MyCompanyNavigator,
) : BasePresenter<MyCompanyView>() {

    fun showDefaultScreen() = navigator.showMembers()
}
