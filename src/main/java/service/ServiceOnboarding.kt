package service

/** The onboardings of the services the rider can be walked through. */
object ServiceOnboarding {

    /** Credit has its own onboarding; Empty stands for none. */
    enum class ServiceType { Credit, Empty }
}
