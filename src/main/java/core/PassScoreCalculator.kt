package core

/** Rates how hard a password is to guess: 0 (weakest) to 4. */
interface PassScoreCalculator {
    fun calculate(password: String): Int
}
