package app.rendafen.android.util

import java.text.DecimalFormat

/**
 * DecimalFormat(pattern) uses the default locale's symbols, so digits and separators follow the
 * device locale.
 */
object Utility {

    /** The number in the given DecimalFormat pattern, e.g. 7 with "00" is "07". */
    fun toString(value: Int, pattern: String): String = DecimalFormat(pattern).format(value)
}
