package userstate

/** The signed-in rider as this session keeps it. */
typealias UserStateResource = user.CurrentUserRepository
