/*
 * Implements ChangeDriverApi by handing the journey id straight to the API definition and
 * returning its result unchanged.
 */
package changedriverdata

import changedriver.ChangeDriverApi
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition

class ChangeDriverApiImpl(private val definition: ChangeDriverApiDefinition) : ChangeDriverApi {
    override fun changeDriver(journeyId: String) = definition.changeDriver(journeyId)
}
