package changepassword

import core.PassScoreCalculator

/**
 * One point each for a length of 8 or more, mixed case, a digit and a character that is neither a
 * letter nor a digit (a length of 12 or more counts for it too); under 8 characters scores 0.
 */
class PassScoreCalculatorImpl : PassScoreCalculator {
    override fun calculate(password: String): Int {
        if (password.length < MIN_LENGTH) return 0
        return 1 +
            (if (password.any { it.isUpperCase() } && password.any { it.isLowerCase() }) 1 else 0) +
            (if (password.any { it.isDigit() }) 1 else 0) +
            (if (password.any { !it.isLetterOrDigit() } || password.length >= 12) 1 else 0)
    }

    private companion object {
        const val MIN_LENGTH = 8
    }
}
