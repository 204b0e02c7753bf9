package selfieapi

import com.cydaza.rider.data.lannevik.LanneVikApiDefinition
import lannevik.LanneVikResultRequest
import selfiedomain.LanneVikApi

/** The selfie verification's upload over its Retrofit definition (POST rider/api/journey/id_verification). */
class LanneVikApiImpl(private val definition: LanneVikApiDefinition) : LanneVikApi {
    override fun uploadResult(request: LanneVikResultRequest) = definition.uploadResult(request)
}
