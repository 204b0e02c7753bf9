package settings

/** The settings the server hands the app (GET configuration), read by key. */
interface RemoteSettings {
    fun isEnabled(key: RemoteSettingKey): Boolean

    /** The setting's text; a flag-only source gives its flag as "true" or "false". */
    fun value(key: RemoteSettingKey): String = isEnabled(key).toString()

    /** Fetches new values; gives whether any were taken in. A fixed source has none to fetch. */
    fun fetch(): io.reactivex.Single<Boolean> = io.reactivex.Single.just(false)
}

/** The remote settings the app reads; value is the name the configuration gives each. */
enum class RemoteSettingKey(val value: String) {
    ADMOB_ENABLED("admob_enabled"), ADS("ads"), ALLIES_DISCOUNT_URL("allies_discount_url"), BUG_BROTHER("bug_brother"),
    DELIVERY_CONTACT_INFO("delivery_contact_info"), DIRTY_STATE("dirty_state"), EASY_STORAGE_KEY("easy_storage_key"),
    FETCH_STATE_WHEN_PUSH("fetch_state_when_push"), HIRE_MINI_GAME_THEME("hire_mini_game_theme"),
    IAM_POW_ENABLED("iam_pow_enabled"), IAM_POW_TARGET("iam_pow_target"),
    INCODE_HOOK_DETECTION_ENABLED("incode_hook_detection_enabled"), LOYALTY_PROGRAM_ENABLED("loyalty_program_enabled"),
    MAX_ACCURACY_TO_SKIP_CONFIRM_PICKUP("max_accuracy_to_skip_confirm_pickup"), MIGRATE_EASY_SESSION("migrate_easy_session"),
    MY_CYDAZA_WRAPPED_ENABLED("my_cydaza_wrapped_enabled"), MY_CYDAZA_WRAPPED_TITLE("my_cydaza_wrapped_title"),
    MY_CYDAZA_WRAPPED_URL("my_cydaza_wrapped_url"), PROMOTIONAL_BADGE("promotional_badge"),
    NOTIFICATION_METRIC("notification_metric"), RETRY_NETWORK_REQUEST_OFFLINE("retry_network_request_offline"),
    SCA_MULTIPLE_PROVIDER("sca_multiple_provider"), SEE_MORE_RESULTS_BUTTON_ENABLED("see_more_results_button_enabled"),
    SIGNUP_INCENTIVE("signup_incentive"), SIGNUP_WELCOME_INCENTIVE("signup_welcome_incentive"),
    SIGN_IN_AUTOFILL("sign_in_autofill"), SOCIAL_LOGIN_ENABLED("social_login_enabled"),
    TOKEN_REFRESH_RETRY_TIME("token_refresh_retry_time"), TRAVEL_HOME_SIDE_BUTTON("travel_home_side_button"),
    WHATSAPP_OTP("whatsapp_otp"), WORK_PROFILE("work_profile"),
}

/** Reads one remote setting: its text (execute), its number (get) or its flag (getBoolean). */
interface GetRemoteSettingsUseCase {
    fun execute(key: RemoteSettingKey): String
    fun get(key: RemoteSettingKey): Long
    fun getBoolean(key: RemoteSettingKey): Boolean
}
