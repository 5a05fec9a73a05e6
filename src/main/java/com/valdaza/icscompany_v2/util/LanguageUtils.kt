package com.valdaza.icscompany_v2.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The app language: "auto" (follow the system), "ko", "en" or "vi", kept in the settings file.
 */
object LanguageUtils {

    private const val language = "language"
    private const val tempLanguage = "tempLanguage"

    /**
     * Returns the context with the chosen language's locale. In "auto" mode the system locale is
     * used, and the system language is recorded when none is (see BaseActivity.changeSystemLanguage).
     */
    fun changeLanguage(context: Context): Context {
        val chosen = getLanguage(context)
        val locale = if (chosen == "auto") {
            val system = Resources.getSystem().configuration.locale
            if (getTempLanguage(context) == "auto") setTempLanguage(context, system.language)
            system
        } else {
            Locale(chosen, getCountryCode(chosen))
        }
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    fun getLanguage(context: Context): String {
        val pref = context.getSharedPreferences(PrivateUtil.settings, Context.MODE_PRIVATE)
        return pref.getString(language, "auto")!!
    }

    fun setLanguage(context: Context, value: String) {
        val pref = context.getSharedPreferences(PrivateUtil.settings, Context.MODE_PRIVATE)
        pref.edit().putString(language, value).commit()
    }

    /**
     * The system language recorded while in "auto" mode; "auto" means none is recorded.
     */
    fun getTempLanguage(context: Context): String {
        val pref = context.getSharedPreferences(PrivateUtil.settings, Context.MODE_PRIVATE)
        return pref.getString(tempLanguage, "auto")!!
    }

    fun setTempLanguage(context: Context, value: String) {
        val pref = context.getSharedPreferences(PrivateUtil.settings, Context.MODE_PRIVATE)
        pref.edit().putString(tempLanguage, value).commit()
    }

    /**
     * Country code the server and the terms pages use for a language: ko KR, vi VN, others US.
     * "auto" takes the system language.
     */
    fun getCountryCode(language: String): String = when (language) {
        "auto" -> getCountryCode(Resources.getSystem().configuration.locale.language)
        "ko" -> "KR"
        "vi" -> "VN"
        else -> "US"
    }
}
