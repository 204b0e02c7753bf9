/*
 * Formats editable text to a fixed mask in which each '#' takes one digit and any other character
 * is inserted literally. After each edit, text that already fits the mask is left alone. Otherwise
 * its digits are pulled out and laid back into the mask, and the companion object builds watchers
 * for several fixed masks.
 */
package app.ui.phonemask

import android.text.Editable
import android.text.TextWatcher
import app.text.sanitize

internal class PhoneMaskTextWatcher(private val pattern: String) : TextWatcher {

    companion object PhoneMaskFactory {

        /** A radio station's frequency: up to three digits, a point and a decimal. */
        fun createDefault(): PhoneMaskTextWatcher {
            return PhoneMaskTextWatcher("###.#")
        }

        /** A phone number without its prefix: digits only, at most fifteen. */
        fun create(): PhoneMaskTextWatcher {
            return PhoneMaskTextWatcher("###############")
        }

        fun fourDigits(): PhoneMaskTextWatcher {
            return PhoneMaskTextWatcher("####")
        }

        fun cardNumberWithSpaces(): PhoneMaskTextWatcher {
            return PhoneMaskTextWatcher("#### #### #### #### ###")
        }

        fun expiryDate(): PhoneMaskTextWatcher {
            return PhoneMaskTextWatcher("##/##")
        }

        fun sixteenDigits(): PhoneMaskTextWatcher {
            return PhoneMaskTextWatcher("################")
        }

        fun sixDigits(): PhoneMaskTextWatcher {
            return PhoneMaskTextWatcher("######")
        }

        fun cardNumberLength(): Int {
            return "#### #### #### #### ###".sanitize().length
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable) {
        // Replacing the text below fires afterTextChanged again. The rebuilt text then fits the
        // mask, which stops the recursion.
        if (!matchesPattern(editable)) {
            // For "##/##" and typed "1234" the digits become "12/34", and for "123" they become
            // "12/3". Digits beyond the mask's slots are dropped.
            val digits = editable.filter { it.isDigit() }
            val maskedString = StringBuilder()
            var digitIndex = 0
            var patternIndex = 0
            // Stops as soon as the pattern or the typed digits run out
            while (patternIndex < pattern.length && digitIndex < digits.length) {
                if (pattern[patternIndex] == '#') {
                    maskedString.append(digits[digitIndex])
                    digitIndex++
                } else {
                    maskedString.append(pattern[patternIndex])
                }
                patternIndex++
            }
            editable.replace(0, editable.length, maskedString)
        }
    }

    // A '#' in the pattern accepts any digit, other characters must match exactly
    private fun matchesPattern(s: Editable): Boolean {
        // Longer text can never fit, and this check also keeps the pattern indexing below in
        // range. Empty text fits.
        if (s.length > pattern.length) {
            return false
        }
        var patternIndex = 0
        var allCharactersMatch = true
        // Checks every character without stopping early, and any mismatch marks the whole text as
        // not fitting.
        for (digit in s) {
            val patternChar = pattern[patternIndex++]
            if (!(digit.isDigit() && patternChar == '#') && digit != patternChar) {
                allCharactersMatch = false
            }
        }
        return allCharactersMatch
    }
}
