package com.telrofen.welcome_sdk.data.remote.api;

import be0.a0_2;
import be0.r_2;

import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit declaration of the onboarding backend calls. Relative paths resolve against the base
 * URL of the Retrofit instance that builds this interface. Most calls carry the hardware-id
 * header, and Retrofit leaves that header out when the value passed is null. Responses are raw
 * ResponseBody, so callers do all parsing.
 */
public interface SmileToOnboardService {
    @POST("api/validate/rfc")
    a0_2<ResponseBody> validateRfc(@Header("X-Incode-Hardware-Id") String hardwareId,
                                   @Body RequestBody body);

    /**
     * Unlike most calls here, no hardware-id header is sent.
     */
    @POST("omni/start")
    a0_2<ResponseBody> startOnboarding(@Body RequestBody body);

    @POST("omni/verifyFace")
    r_2<ResponseBody> verifyFace(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @Deprecated
    @GET("omni/flow/get-all")
    r_2<ResponseBody> fetchAllFlows(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @Deprecated
    @GET("omni/flow/{id}")
    r_2<ResponseBody> fetchFlow(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Path("id") String id
    );

    @GET("omni/onboarding/flow")
    r_2<ResponseBody> fetchFlowConfiguration(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/onboarding/flow-indexes")
    r_2<ResponseBody> fetchFlowIndexes(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/session/attachFlow")
    r_2<ResponseBody> attachFlow(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/sign-combined-consent")
    a0_2<ResponseBody> signCombinedConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/form-answer/submit")
    a0_2<ResponseBody> submitDynamicForm(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-back-id/v2")
    r_2<ResponseBody> videoSelfieCompareBackId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-back-ocr/v2")
    r_2<ResponseBody> videoSelfieCompareBackIdOcr(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-id/v2")
    r_2<ResponseBody> videoSelfieCompareFrontId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-ocr/v2")
    r_2<ResponseBody> videoSelfieCompareFrontIdOcr(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-id/encrypted")
    r_2<ResponseBody> encryptedVideoSelfieCompareFrontId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-ocr/encrypted")
    r_2<ResponseBody> encryptedVideoSelfieCompareFrontIdOcr(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/process/approve")
    r_2<ResponseBody> approve(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("interviewId") String interviewId
    );

    @POST("omni/add/signature")
    r_2<ResponseBody> sendSignature(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @GET("omni/get/combined-consent")
    a0_2<ResponseBody> getCombinedConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("id") String consentId,
            @Query("language") String language
    );

    /**
     * regulation is sent under the key "regulationType". The Java names can change freely, but the
     * keys cannot.
     */
    @GET("omni/consents")
    r_2<ResponseBody> getConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("regulationType") String regulation,
            @Query("language") String language,
            @Query("type") String type
    );

    @POST("liveness-stat")
    r_2<ResponseBody> insertLivenessStat(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @PUT("liveness-stat/{statId}")
    a0_2<ResponseBody> updateLivenessStat(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Path("statId") String statId,
            @Body RequestBody body
    );

    @GET("omni/get/score")
    r_2<ResponseBody> getResults(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/get/events-signature")
    r_2<ResponseBody> getEventsSignature(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * photoType is sent as "type". Any null argument drops its query key.
     */
    @GET("omni/get/face-template")
    r_2<ResponseBody> getFaceTemplate(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String photoType,
            @Query("origin") String origin,
            @Query("id") String id
    );

    @GET
    r_2<ResponseBody> fetchOCRData(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @PUT
    r_2<ResponseBody> addOcrData(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @GET("omni/get/id-summary")
    r_2<ResponseBody> getIdSummary(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * domainValue is sent as "type". A null type, format or subtype is omitted, while
     * internal_request_id is always sent because it is a primitive int.
     */
    @POST("omni/add/document")
    r_2<ResponseBody> addDocument(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String domainValue,
            @Query("format") String format,
            @Query("subtype") String subtype,
            @Body RequestBody imageFile,
            @Header("internal_request_id") int requestId
    );

    /**
     * Null query values are dropped, and the int request-id header is always present.
     */
    @POST("omni/add/document/encrypted")
    r_2<ResponseBody> addEncryptedDocument(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String type,
            @Query("format") String format,
            @Query("title") String title,
            @Body RequestBody body,
            @Header("internal_request_id") int requestId
    );

    @POST("omni/add/document-id")
    r_2<ResponseBody> addDocumentId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody imageFile
    );

    /**
     * captureType goes out as the string produced by Retrofit's string conversion. That is
     * toString() unless a converter factory supplies another conversion.
     */
    @POST("omni/add/face")
    r_2<ResponseBody> addFace(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody image,
            @Query("captureType") CaptureType captureType
    );

    /**
     * Same endpoint as addFace. The only difference is the extra imageType query.
     */
    @POST("omni/add/face")
    r_2<ResponseBody> addFaceVideoSelfie(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody image,
            @Query("captureType") CaptureType captureType,
            @Query("imageType") String imageType
    );

    /**
     * This and setManualIdCheckNeeded both hit PUT omni/update. Only the body tells the server
     * which check is flagged, so the two must build different bodies.
     */
    @PUT("omni/update")
    r_2<ResponseBody> setManualSelfieCheckNeeded(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @PUT("omni/update")
    r_2<ResponseBody> setManualIdCheckNeeded(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The fixed query is part of the relative URL, so every call goes to
     * omni/add/speech?audioOnly=true.
     */
    @POST("omni/add/speech?audioOnly=true")
    r_2<ResponseBody> addSpeech(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody audioFile
    );

    @POST("omni/add/phone")
    r_2<ResponseBody> addPhone(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/add/email")
    r_2<ResponseBody> addEmail(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/add/name")
    r_2<ResponseBody> addName(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/add/curp")
    r_2<ResponseBody> addCurp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody curp
    );

    @POST("omni/add/curp/v2")
    r_2<ResponseBody> addCurpV2(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody v2
    );

    @GET("omni/get/postprocess/isfinished")
    r_2<ResponseBody> isManualCorrectionFinished(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/imss")
    r_2<ResponseBody> processLaborHistory(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @GET("omni/finish-status")
    r_2<ResponseBody> finishOnboarding(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/government-validation")
    r_2<ResponseBody> processGovernmentValidation(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/address")
    r_2<ResponseBody> processAddressStatement(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/payment-proof")
    r_2<ResponseBody> processPaymentProof(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/get/payment-proof-info")
    r_2<ResponseBody> getPaymentProofInfo(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/watchlist")
    r_2<ResponseBody> processCustomWatchlist(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/process/antifraud")
    r_2<ResponseBody> processAntifraud(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * Sends only the body to the given URL, with no hardware-id header.
     */
    @PUT
    r_2<ResponseBody> uploadExternalScreenshot(
            @Url String url,
            @Body RequestBody body
    );

    /**
     * int and boolean are always sent. For example, 5 and true give
     * numberOfQuestions=5&returnVoiceConsentQuestion=true.
     */
    @GET("omni/get/questionAndAnswer")
    r_2<ResponseBody> getQuestionAndAnswer(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("numberOfQuestions") int numOfQuestions,
            @Query("returnVoiceConsentQuestion") boolean returnVoiceConsentQuestion
    );

    @POST("omni/videoselfie/voiceconsent/add/face")
    a0_2<ResponseBody> addVoiceConsentFace(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @GET("omni/get/medical-ocr-data")
    r_2<ResponseBody> fetchMedicalData(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/workflow/process/node")
    r_2<ResponseBody> processWorkflowNode(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/workflow/info")
    r_2<ResponseBody> getWorkflowInfo(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/get/report")
    r_2<ResponseBody> getEventReport(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST
    a0_2<ResponseBody> processFace(
            @Url String url,
            @Query("matchingType") String imageType,
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST
    r_2<ResponseBody> processId(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * glare is a boxed Integer, so null leaves the glare parameter out, while 3 adds glare=3.
     * requestId is a primitive int, so the internal_request_id header is always present.
     */
    @POST
    r_2<ResponseBody> sendFrontIdScan(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Query("glare") Integer glareFactor,
            @Body RequestBody body
    );

    /**
     * Same parameter rules as sendFrontIdScan: a null glare or captureType is left out, and the
     * request-id header is always sent.
     */
    @POST
    r_2<ResponseBody> sendBackIdScan(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Query("glare") Integer glareFactor,
            @Body RequestBody body
    );

    @POST
    r_2<ResponseBody> sendEncryptedFrontIdScan(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Query("glare") Integer glareFactor,
            @Body RequestBody body
    );

    @POST
    r_2<ResponseBody> sendEncryptedBackIdScan(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Query("glare") Integer glareFactor,
            @Body RequestBody body
    );

    @POST
    r_2<ResponseBody> getImages(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * count is sent under the key "limit". For example, offset 20 and count 10 give
     * ?offset=20&limit=10, together with the POST body.
     */
    @POST("omni/get/watchlist/blacklist-templates")
    r_2<ResponseBody> getBlocklistTemplates(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("offset") int offset,
            @Query("limit") int count,
            @Body RequestBody body
    );

    /**
     * Paging works the same way: offset 0 and limit 25 give ?offset=0&limit=25.
     */
    @POST("omni/workflow/search")
    r_2<ResponseBody> fetchWorkflows(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Body RequestBody body
    );

    @POST("omni/process/face")
    r_2<ResponseBody> processFaceVideoSelfie(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("imageType") String imageType
    );

    @POST("omni/add/user-consent")
    r_2<ResponseBody> addUserConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    /**
     * Only this call wraps the body in Response, which gives callers the HTTP status and headers
     * as well as the body.
     */
    @POST("omni/interview-events")
    r_2<Response<ResponseBody>> addInterviewEvents(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody events
    );

    @POST("omni/interview-events/single")
    r_2<ResponseBody> addInterviewEvent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody events
    );

    @POST("omni/externalVerification/ekyc")
    r_2<ResponseBody> processEKYCChecks(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/externalVerification/ekyb")
    r_2<ResponseBody> processEKYBChecks(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/decrypt")
    r_2<ResponseBody> decrypt(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @GET("omni/code/generate")
    r_2<ResponseBody> generateInterviewCode(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/code/verify")
    r_2<ResponseBody> verifyInterviewCode(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/third-party-login")
    r_2<ResponseBody> bankAccountLogin(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody bankAccountAuthData
    );

    @POST("omni/add/geolocation")
    r_2<ResponseBody> sendGeolocation(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/nfc/add/nfc-data")
    r_2<ResponseBody> addNfcData(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/device-fingerprint")
    r_2<ResponseBody> sendDeviceInfo(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/device/stats")
    r_2<ResponseBody> sendDeviceStats(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * No header or parameter is sent.
     */
    @GET("omni/getRegions")
    r_2<ResponseBody> getRegions();

    /**
     * This and deleteCustomer share DELETE omni/customer. The query key, phone here and customerId
     * there, selects how the customer is matched.
     */
    @DELETE("omni/customer")
    r_2<ResponseBody> deleteUser(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("phone") String phone
    );

    @DELETE("omni/customer")
    r_2<ResponseBody> deleteCustomer(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("customerId") String customerId
    );

    @GET("omni/workflow/current/node")
    r_2<ResponseBody> getWorkflowRootNode(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/watchlist-result")
    a0_2<ResponseBody> addGlobalWatchlistData(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/qr-code-text")
    r_2<ResponseBody> addQrCodeText(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/recordings/create-session")
    a0_2<ResponseBody> openTokCreateSession(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/recordings/record-start")
    a0_2<ResponseBody> openTokStartRecording(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/recordings/record-stop")
    a0_2<ResponseBody> openTokStopRecording(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * Like uploadExternalScreenshot, this PUTs to a caller-supplied URL without the hardware-id
     * header.
     */
    @PUT
    a0_2<ResponseBody> uploadVideo(@Url String url, @Body RequestBody body);

    @GET("omni/generateVideoSelfieUrl")
    r_2<ResponseBody> generateVideoSelfieUrl(@Header("X-Incode-Hardware-Id") String hardwareId);

    @POST("omni/external-screen/generateUploadUrl")
    r_2<ResponseBody> generateExternalScreenUploadUrl(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @GET("omni/get/custom-fields")
    a0_2<ResponseBody> getCustomConfig(@Header("X-Incode-Hardware-Id") String hardwareId);

    @GET("e2ee/key/v2")
    a0_2<ResponseBody> getPublicKey(@Header("X-Incode-Hardware-Id") String hardwareId);

    @GET("omni/feature-config")
    r_2<ResponseBody> getFeatureConfig(@Header("X-Incode-Hardware-Id") String hardwareId);

    /**
     * Both values are sent in the query string. A null value drops its key.
     */
    @GET("omni/compare/otp")
    r_2<ResponseBody> compareOtp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("code") String otp,
            @Query("channel") String communicationChannel
    );

    /**
     * The query key here is "communicationchannel", while compareOtp sends the same value as
     * "channel". Each key must keep its own spelling.
     */
    @GET("omni/send/otp")
    r_2<ResponseBody> sendOtp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("communicationchannel") String communicationChannel
    );

    @POST("omni/validation-archive")
    r_2<ResponseBody> addNOM151Archive(@Header("X-Incode-Hardware-Id") String hardwareId);

    /**
     * There are no headers at all, and the path is outside omni/.
     */
    @POST("mock-init")
    r_2<ResponseBody> initFaceAuth(@Body RequestBody body);

    /**
     * This call carries a request-timestamp header instead of the hardware id. The long value is
     * written as a decimal number.
     */
    @POST("omni/oneToN/v2/identify")
    a0_2<ResponseBody> loginFaceOneToN(
            @Header("X-Request-Timestamp") long requestTimestamp,
            @Body RequestBody body
    );

    /**
     * This call uses the same timestamp header as loginFaceOneToN and also sends no hardware id.
     */
    @POST("omni/1to1/v2/identify")
    a0_2<ResponseBody> loginFaceOneToOne(
            @Header("X-Request-Timestamp") long requestTimestamp,
            @Body RequestBody body
    );

    @POST("omni/log/frame/v2")
    r_2<ResponseBody> sendZoomedFrame(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("source") String source,
            @Body RequestBody body
    );

    @GET("omni/generateSessionRecordingUploadUrl")
    a0_2<ResponseBody> generateSessionRecordingUploadUrl(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String type
    );

    @POST("omni/consents/submit")
    r_2<ResponseBody> addConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );
}
