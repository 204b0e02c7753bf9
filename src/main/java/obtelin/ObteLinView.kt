/*
 * Screen contract that lets the presenter display a notification and obtain the journey session
 * component.
 */
package obtelin

import app.di8.UserComponent
import com.cydaza.rider.service.model.ObteLin
import presentation.base.StatefulScreen

interface ObteLinView : StatefulScreen {

    fun showObteLin(notification: ObteLin)
    fun getJourneySession(): UserComponent?
}
