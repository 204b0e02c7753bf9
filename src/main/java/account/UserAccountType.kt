package account

/** Whether an account is the rider's own or one of a company. */
enum class UserAccountType { PRIVATE, CORPORATE }
