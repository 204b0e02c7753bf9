package app.user

import be0.r_2
import user.UserBlacklistStatus

interface UserFetcher {
  /**
   * Invoking the fetcher itself yields the user's blacklist status.
   */
  operator fun invoke(): r_2<UserBlacklistStatus>
}
