/*
 * Builds drawable avatars, either of a chosen type or of one picked at random. The random path
 * picks an AvatarType and hands it to createAvatar, which maps each enum constant to one concrete
 * avatar class built with the context and centre point.
 */
package avatar.factory

import android.content.Context
import avatar.Avatar
import summeravatar.SummerAvatarBlackMan
import summeravatar.SummerAvatarWhiteMan
import summeravatar.SummerAvatarWhiteWoman

object AvatarFactory {
    fun createRandomAvatar(context: Context, centerX: Float = 0f, centerY: Float = 0f): Avatar {
        // Picks uniformly among all enum constants, so a new constant joins the random pool
        // automatically.
        val randomType = AvatarType.values().random()
        return createAvatar(context, centerX, centerY, randomType)
    }

    fun createAvatar(context: Context, centerX: Float, centerY: Float, type: AvatarType): Avatar {
        // The when is exhaustive over AvatarType, so adding a constant will not compile until it
        // gets a branch here.
        return when (type) {
            AvatarType.SUMMER_AVATAR_WHITE_MAN -> SummerAvatarWhiteMan(context, centerX, centerY)
            AvatarType.SUMMER_AVATAR_WHITE_WOMAN -> SummerAvatarWhiteWoman(context, centerX, centerY)
            AvatarType.SUMMER_AVATAR_BLACK_MAN -> SummerAvatarBlackMan(context, centerX, centerY)
        }
    }

    enum class AvatarType {
        SUMMER_AVATAR_WHITE_MAN,
        SUMMER_AVATAR_WHITE_WOMAN,
        SUMMER_AVATAR_BLACK_MAN
    }
}
