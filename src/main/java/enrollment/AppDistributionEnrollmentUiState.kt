package enrollment

/**
 * The beta enrollment dialog: the day by which the rider must enroll, whether that day is still
 * ahead, and whether an enrollment is running.
 */
data class AppDistributionEnrollmentUiState(
    val dateText: String = "",
    val isValid: Boolean = false,
    val isLoading: Boolean = false,
) {
    fun withDeadline(dateText: String, isValid: Boolean) = copy(dateText = dateText, isValid = isValid)
}
