/*
 * Declares the remote onboarding API as a Retrofit interface. Retrofit generates the
 * implementation, and each call returns a cold RxJava Single or Observable that sends one HTTP
 * request when subscribed. That stream emits the undecoded OkHttp ResponseBody, which callers must
 * parse and close. Most calls carry the caller's hardware id in a header, and request bodies
 * arrive already encoded as RequestBody. Fixed paths are relative and resolve against the base URL
 * given to Retrofit, while methods taking @Url send to whatever address is passed. No state is
 * kept here, and nothing here enforces an order between calls.
 */
package com.telrofen.welcome_sdk.data.remote.api;

import io.reactivex.Single;
import io.reactivex.Observable;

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

public interface SmileToOnboardService {
    /**
     * Lies under api/ rather than omni/. Like every fixed path here it has no leading slash, so it
     * is appended to the base URL's path instead of replacing it. The Single emits the one
     * response, or an error for a failed request or a non-2xx status.
     */
    @POST("api/validate/rfc")
    Single<ResponseBody> validateRfc(@Header("X-Incode-Hardware-Id") String hardwareId,
                                   @Body RequestBody body);

    /**
     * Sends no hardware-id header at all, so the request is defined only by the caller's body.
     */
    @POST("omni/start")
    Single<ResponseBody> startOnboarding(@Body RequestBody body);

    @POST("omni/verifyFace")
    Observable<ResponseBody> verifyFace(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @Deprecated
    @GET("omni/flow/get-all")
    Observable<ResponseBody> fetchAllFlows(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * Retrofit substitutes id into {id} with URL encoding, so id "42" requests omni/flow/42. A
     * null path value makes Retrofit throw IllegalArgumentException, so id must be non-null,
     * unlike query values.
     */
    @Deprecated
    @GET("omni/flow/{id}")
    Observable<ResponseBody> fetchFlow(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Path("id") String id
    );

    @GET("omni/onboarding/flow")
    Observable<ResponseBody> fetchFlowConfiguration(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/onboarding/flow-indexes")
    Observable<ResponseBody> fetchFlowIndexes(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/session/attachFlow")
    Observable<ResponseBody> attachFlow(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/sign-combined-consent")
    Single<ResponseBody> signCombinedConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/form-answer/submit")
    Single<ResponseBody> submitDynamicForm(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The four v2 compare calls differ only in path (back or front, id or ocr); each posts the
     * caller's body unchanged.
     */
    @POST("omni/videoselfie/compare-back-id/v2")
    Observable<ResponseBody> videoSelfieCompareBackId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-back-ocr/v2")
    Observable<ResponseBody> videoSelfieCompareBackIdOcr(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-id/v2")
    Observable<ResponseBody> videoSelfieCompareFrontId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-ocr/v2")
    Observable<ResponseBody> videoSelfieCompareFrontIdOcr(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The encrypted compare calls use the same naming as the v2 ones but post to /encrypted paths.
     * Their declarations are otherwise identical, so any encryption happens before the body
     * reaches this interface.
     */
    @POST("omni/videoselfie/compare-id/encrypted")
    Observable<ResponseBody> encryptedVideoSelfieCompareFrontId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/videoselfie/compare-ocr/encrypted")
    Observable<ResponseBody> encryptedVideoSelfieCompareFrontIdOcr(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/process/approve")
    Observable<ResponseBody> approve(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("interviewId") String interviewId
    );

    @POST("omni/add/signature")
    Observable<ResponseBody> sendSignature(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * Query values are URL-encoded and appended in declaration order, so id "c1" and language "en"
     * give omni/get/combined-consent?id=c1&language=en. A null value is omitted rather than sent
     * empty.
     */
    @GET("omni/get/combined-consent")
    Single<ResponseBody> getCombinedConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("id") String consentId,
            @Query("language") String language
    );

    @GET("omni/consents")
    Observable<ResponseBody> getConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("regulationType") String regulation,
            @Query("language") String language,
            @Query("type") String type
    );

    /**
     * Lives under liveness-stat, outside omni/. This call creates a stat, and updateLivenessStat
     * below addresses an existing one by id.
     */
    @POST("liveness-stat")
    Observable<ResponseBody> insertLivenessStat(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * statId fills {statId} in the path, so it must be non-null. The body replaces the stat with a
     * PUT.
     */
    @PUT("liveness-stat/{statId}")
    Single<ResponseBody> updateLivenessStat(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Path("statId") String statId,
            @Body RequestBody body
    );

    @GET("omni/get/score")
    Observable<ResponseBody> getResults(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/get/events-signature")
    Observable<ResponseBody> getEventsSignature(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * photoType, origin and id become the type, origin and id query parameters; any of them may be
     * null and is then left out.
     */
    @GET("omni/get/face-template")
    Observable<ResponseBody> getFaceTemplate(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String photoType,
            @Query("origin") String origin,
            @Query("id") String id
    );

    @GET
    Observable<ResponseBody> fetchOCRData(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @PUT
    Observable<ResponseBody> addOcrData(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @GET("omni/get/id-summary")
    Observable<ResponseBody> getIdSummary(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * The int requestId goes out as the internal_request_id header in decimal, so 7 gives
     * "internal_request_id: 7". type, format and subtype are query parameters, each dropped when
     * null. The image is the request body.
     */
    @POST("omni/add/document")
    Observable<ResponseBody> addDocument(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String domainValue,
            @Query("format") String format,
            @Query("subtype") String subtype,
            @Body RequestBody imageFile,
            @Header("internal_request_id") int requestId
    );

    /**
     * Same shape as addDocument, but with title in place of subtype and an /encrypted path.
     */
    @POST("omni/add/document/encrypted")
    Observable<ResponseBody> addEncryptedDocument(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String type,
            @Query("format") String format,
            @Query("title") String title,
            @Body RequestBody body,
            @Header("internal_request_id") int requestId
    );

    @POST("omni/add/document-id")
    Observable<ResponseBody> addDocumentId(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody imageFile
    );

    /**
     * addFace and addFaceVideoSelfie post to the same path, and the second adds only an imageType
     * query. CaptureType becomes query text through Retrofit's string converter, which by default
     * calls toString().
     */
    @POST("omni/add/face")
    Observable<ResponseBody> addFace(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody image,
            @Query("captureType") CaptureType captureType
    );

    @POST("omni/add/face")
    Observable<ResponseBody> addFaceVideoSelfie(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody image,
            @Query("captureType") CaptureType captureType,
            @Query("imageType") String imageType
    );

    /**
     * setManualSelfieCheckNeeded and setManualIdCheckNeeded are identical PUTs to omni/update;
     * only the body the caller builds distinguishes them.
     */
    @PUT("omni/update")
    Observable<ResponseBody> setManualSelfieCheckNeeded(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @PUT("omni/update")
    Observable<ResponseBody> setManualIdCheckNeeded(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The static audioOnly=true query is part of the relative URL itself, so every call carries it
     * and no argument can change it.
     */
    @POST("omni/add/speech?audioOnly=true")
    Observable<ResponseBody> addSpeech(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody audioFile
    );

    @POST("omni/add/phone")
    Observable<ResponseBody> addPhone(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/add/email")
    Observable<ResponseBody> addEmail(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/add/name")
    Observable<ResponseBody> addName(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    /**
     * addCurp and addCurpV2 differ only in path, the second posting to the /v2 endpoint.
     */
    @POST("omni/add/curp")
    Observable<ResponseBody> addCurp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody curp
    );

    @POST("omni/add/curp/v2")
    Observable<ResponseBody> addCurpV2(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody v2
    );

    @GET("omni/get/postprocess/isfinished")
    Observable<ResponseBody> isManualCorrectionFinished(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/imss")
    Observable<ResponseBody> processLaborHistory(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @GET("omni/finish-status")
    Observable<ResponseBody> finishOnboarding(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/government-validation")
    Observable<ResponseBody> processGovernmentValidation(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/address")
    Observable<ResponseBody> processAddressStatement(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/payment-proof")
    Observable<ResponseBody> processPaymentProof(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/get/payment-proof-info")
    Observable<ResponseBody> getPaymentProofInfo(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/process/watchlist")
    Observable<ResponseBody> processCustomWatchlist(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * Declared as a GET despite the process path, so no body is sent at all.
     */
    @GET("omni/process/antifraud")
    Observable<ResponseBody> processAntifraud(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    /**
     * Sends only the body to the caller's URL, with no hardware-id header. Any other headers come
     * from the OkHttp client Retrofit was built with.
     */
    @PUT
    Observable<ResponseBody> uploadExternalScreenshot(
            @Url String url,
            @Body RequestBody body
    );

    /**
     * The int is sent in decimal and the boolean as true or false, so 3 and true give
     * ?numberOfQuestions=3&returnVoiceConsentQuestion=true. Neither primitive can be null, so both
     * parameters are always present.
     */
    @GET("omni/get/questionAndAnswer")
    Observable<ResponseBody> getQuestionAndAnswer(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("numberOfQuestions") int numOfQuestions,
            @Query("returnVoiceConsentQuestion") boolean returnVoiceConsentQuestion
    );

    @POST("omni/videoselfie/voiceconsent/add/face")
    Single<ResponseBody> addVoiceConsentFace(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @GET("omni/get/medical-ocr-data")
    Observable<ResponseBody> fetchMedicalData(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/workflow/process/node")
    Observable<ResponseBody> processWorkflowNode(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @GET("omni/workflow/info")
    Observable<ResponseBody> getWorkflowInfo(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/get/report")
    Observable<ResponseBody> getEventReport(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * A POST to the caller's URL with no body, so Retrofit sends it empty. The matchingType query
     * comes from imageType and is omitted when null.
     */
    @POST
    Single<ResponseBody> processFace(
            @Url String url,
            @Query("matchingType") String imageType,
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST
    Observable<ResponseBody> processId(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The four ID-scan senders share one signature and differ only in name; the actual target
     * comes entirely from url. glare is a boxed Integer, so null drops the glare parameter, while
     * 35 adds glare=35.
     */
    @POST
    Observable<ResponseBody> sendFrontIdScan(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Query("glare") Integer glareFactor,
            @Body RequestBody body
    );

    @POST
    Observable<ResponseBody> sendBackIdScan(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Query("glare") Integer glareFactor,
            @Body RequestBody body
    );

    @POST
    Observable<ResponseBody> sendEncryptedFrontIdScan(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Query("glare") Integer glareFactor,
            @Body RequestBody body
    );

    @POST
    Observable<ResponseBody> sendEncryptedBackIdScan(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Header("internal_request_id") int requestId,
            @Query("captureType") CaptureType captureType,
            @Query("glare") Integer glareFactor,
            @Body RequestBody body
    );

    /**
     * Posts the body to a caller-chosen URL and returns the raw reply for the caller to decode.
     */
    @POST
    Observable<ResponseBody> getImages(
            @Url String url,
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * Pages through results by offset and limit; the Java parameter count is sent under the query
     * name limit. Offset 20 with count 10 gives ?offset=20&limit=10. Both are ints, so both are
     * always present.
     */
    @POST("omni/get/watchlist/blacklist-templates")
    Observable<ResponseBody> getBlocklistTemplates(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("offset") int offset,
            @Query("limit") int count,
            @Body RequestBody body
    );

    /**
     * Uses the same offset and limit paging as getBlocklistTemplates, with search criteria in the
     * body.
     */
    @POST("omni/workflow/search")
    Observable<ResponseBody> fetchWorkflows(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Body RequestBody body
    );

    @POST("omni/process/face")
    Observable<ResponseBody> processFaceVideoSelfie(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("imageType") String imageType
    );

    @POST("omni/add/user-consent")
    Observable<ResponseBody> addUserConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    /**
     * Only this method wraps the body in Response. Non-2xx statuses therefore arrive as ordinary
     * emissions carrying code() and errorBody() instead of as HttpException errors, and only
     * network failures end the stream with an error.
     */
    @POST("omni/interview-events")
    Observable<Response<ResponseBody>> addInterviewEvents(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody events
    );

    /**
     * The single-event variant returns a plain ResponseBody, so here an HTTP failure status does
     * surface as an error.
     */
    @POST("omni/interview-events/single")
    Observable<ResponseBody> addInterviewEvent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody events
    );

    @POST("omni/externalVerification/ekyc")
    Observable<ResponseBody> processEKYCChecks(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/externalVerification/ekyb")
    Observable<ResponseBody> processEKYBChecks(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    /**
     * Posts the caller's body and returns the server's reply undecoded; nothing on the client side
     * is decrypted by this declaration.
     */
    @POST("omni/decrypt")
    Observable<ResponseBody> decrypt(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @GET("omni/code/generate")
    Observable<ResponseBody> generateInterviewCode(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/code/verify")
    Observable<ResponseBody> verifyInterviewCode(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody requestBody
    );

    @POST("omni/third-party-login")
    Observable<ResponseBody> bankAccountLogin(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody bankAccountAuthData
    );

    @POST("omni/add/geolocation")
    Observable<ResponseBody> sendGeolocation(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/nfc/add/nfc-data")
    Observable<ResponseBody> addNfcData(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/device-fingerprint")
    Observable<ResponseBody> sendDeviceInfo(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/device/stats")
    Observable<ResponseBody> sendDeviceStats(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * Takes no arguments: a plain GET with no header and no body.
     */
    @GET("omni/getRegions")
    Observable<ResponseBody> getRegions();

    /**
     * deleteUser and deleteCustomer both DELETE omni/customer. One selects by phone and the other
     * by customerId, and a null value leaves the bare path with no selector.
     */
    @DELETE("omni/customer")
    Observable<ResponseBody> deleteUser(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("phone") String phone
    );

    @DELETE("omni/customer")
    Observable<ResponseBody> deleteCustomer(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("customerId") String customerId
    );

    @GET("omni/workflow/current/node")
    Observable<ResponseBody> getWorkflowRootNode(
            @Header("X-Incode-Hardware-Id") String hardwareId
    );

    @POST("omni/watchlist-result")
    Single<ResponseBody> addGlobalWatchlistData(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/add/qr-code-text")
    Observable<ResponseBody> addQrCodeText(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * The three recordings calls post to create-session, record-start and record-stop, each as a
     * Single that emits one response or an error.
     */
    @POST("omni/recordings/create-session")
    Single<ResponseBody> openTokCreateSession(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/recordings/record-start")
    Single<ResponseBody> openTokStartRecording(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @POST("omni/recordings/record-stop")
    Single<ResponseBody> openTokStopRecording(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    /**
     * Puts the body to the given URL with no hardware-id header, just like
     * uploadExternalScreenshot.
     */
    @PUT
    Single<ResponseBody> uploadVideo(@Url String url, @Body RequestBody body);

    @GET("omni/generateVideoSelfieUrl")
    Observable<ResponseBody> generateVideoSelfieUrl(@Header("X-Incode-Hardware-Id") String hardwareId);

    @POST("omni/external-screen/generateUploadUrl")
    Observable<ResponseBody> generateExternalScreenUploadUrl(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );

    @GET("omni/get/custom-fields")
    Single<ResponseBody> getCustomConfig(@Header("X-Incode-Hardware-Id") String hardwareId);

    /**
     * Fetched from e2ee/key/v2, outside the omni/ prefix.
     */
    @GET("e2ee/key/v2")
    Single<ResponseBody> getPublicKey(@Header("X-Incode-Hardware-Id") String hardwareId);

    @GET("omni/feature-config")
    Observable<ResponseBody> getFeatureConfig(@Header("X-Incode-Hardware-Id") String hardwareId);

    /**
     * compareOtp sends the channel under the query name channel, while sendOtp below sends it
     * under communicationchannel. Each call's name must match its own endpoint.
     */
    @GET("omni/compare/otp")
    Observable<ResponseBody> compareOtp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("code") String otp,
            @Query("channel") String communicationChannel
    );

    @GET("omni/send/otp")
    Observable<ResponseBody> sendOtp(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("communicationchannel") String communicationChannel
    );

    @POST("omni/validation-archive")
    Observable<ResponseBody> addNOM151Archive(@Header("X-Incode-Hardware-Id") String hardwareId);

    /**
     * Posts to mock-init outside omni/ and sends no hardware-id header.
     */
    @POST("mock-init")
    Observable<ResponseBody> initFaceAuth(@Body RequestBody body);

    /**
     * The two face-login calls carry an X-Request-Timestamp header instead of the hardware id. The
     * long is written as its decimal digits.
     */
    @POST("omni/oneToN/v2/identify")
    Single<ResponseBody> loginFaceOneToN(
            @Header("X-Request-Timestamp") long requestTimestamp,
            @Body RequestBody body
    );

    @POST("omni/1to1/v2/identify")
    Single<ResponseBody> loginFaceOneToOne(
            @Header("X-Request-Timestamp") long requestTimestamp,
            @Body RequestBody body
    );

    /**
     * source is a query parameter beside the frame body and is dropped when null.
     */
    @POST("omni/log/frame/v2")
    Observable<ResponseBody> sendZoomedFrame(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("source") String source,
            @Body RequestBody body
    );

    /**
     * type selects which recording upload URL is requested; the raw reply carries the result.
     */
    @GET("omni/generateSessionRecordingUploadUrl")
    Single<ResponseBody> generateSessionRecordingUploadUrl(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Query("type") String type
    );

    /**
     * Posts the caller-built consent body; compare getConsent, which reads consents from
     * omni/consents by GET.
     */
    @POST("omni/consents/submit")
    Observable<ResponseBody> addConsent(
            @Header("X-Incode-Hardware-Id") String hardwareId,
            @Body RequestBody body
    );
}
