package app.rendafen.android.util

import app.rendafen.android.Rendafen

/**
 * The language chosen by the user, stored under AppConstants.PREF_KEY_SELECTED_LANG ("ar" or "en").
 */
object LangUtils {

    /**
     * Any stored value but "ar", including none, counts as English.
     */
    fun isCurrentLangArabic(): Boolean =
        Rendafen.appContext.appPref.getString(AppConstants.PREF_KEY_SELECTED_LANG) == "ar"

    /** The value of the API's lang header. */
    fun getCurrentLanguageAPI(): String = if (isCurrentLangArabic()) "ar" else "en"
}
