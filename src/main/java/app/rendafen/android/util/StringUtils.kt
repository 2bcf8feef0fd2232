/*
 * Matches the whole string against Android's built-in email address pattern.
 */
package app.rendafen.android.util

import android.util.Patterns

object StringUtils {

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
