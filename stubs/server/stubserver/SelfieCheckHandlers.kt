// Part of the backend stand-in (see StubServer): the selfie identity check. A capture's result is
// uploaded for the server's verdict (POST rider/api/journey/id_verification), and each step of the
// check is published (POST rider/v1/analytics/publish/user_id_verification_step_v3).
package stubserver

import com.google.gson.JsonObject

class SelfieCheckHandlers(private val state: BackendState) {

    /** A capture uploaded for the check [verificationId]: the provider's status and why it failed. */
    data class Upload(val userId: String, val verificationId: String?, val status: String?, val errorReason: String?)

    /** A step of a rider's check as published: "STEP:STATE" for the check [verificationId]. */
    data class Step(val userId: String, val verificationId: String?, val step: String)

    fun register(routes: Routes) {
        routes.add("POST", "rider/api/journey/id_verification") { upload(it) }
        routes.add("POST", "rider/v1/analytics/publish/user_id_verification_step_v3") { step(it) }
    }

    /** Only a capture of the rider's own that the provider verified is verified. */
    private fun upload(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        if (body.string("userId") != user.id) return Response.error(403, "another rider's capture")
        val upload = Upload(user.id, body.string("verificationId"), body.string("status"), body.string("errorReason"))
        state.selfieUploads += upload
        return Response.json(mapOf("status" to if (upload.status == "verified") "verified" else "not_verified"))
    }

    private fun step(request: Request): Response {
        val user = state.userFor(request.bearer()) ?: return Response.error(401, "unauthorized")
        val body = request.json()
        val step = body.getAsJsonObject("step") ?: return Response.error(422, "no step")
        state.selfieSteps += Step(user.id, body.string("verificationId"), "${step.string("step")}:${step.string("state")}")
        return Response.json(emptyMap<String, Any>())
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
}
