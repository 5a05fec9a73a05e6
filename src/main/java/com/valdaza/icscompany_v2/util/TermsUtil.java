/*
 * Stores whether terms were accepted without an account, as a boolean in the private "Terms"
 * preferences file, and builds terms page paths by country from the current language.
 */
package com.valdaza.icscompany_v2.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdaza.icscompany_v2.dialog.DialogTerms;

public class TermsUtil {
    public static final String NAME = "Terms";
    public static final String NONEUSER = "NONEUSER";

    /**
     * Returns false until agreeNoneUserTerms has stored the flag.
     */
    public static boolean isConfirmNoneUserTerms(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(NONEUSER, false);
    }

    public static void agreeNoneUserTerms(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(NONEUSER, true);
        // commit writes synchronously, so a read made straight after this call sees true.
        editor.commit();
    }

    /**
     * Returns a path starting with "/", not a full URL. SERVICE and NONEUSER share the manage
     * page, and a country code of "us" gives "/terms_ent/US/manage.html"; any other type gets an
     * empty string.
     */
    public static String getTermsURL(DialogTerms.Type type, Context context) {
        String language = LanguageUtils.INSTANCE.getLanguage(context);
        switch (type) {
            case SERVICE:
            case NONEUSER:
                return "/terms_ent/" + LanguageUtils.INSTANCE.getCountryCode(language).toUpperCase() + "/manage.html";
            case PERSONAL:
                return "/terms_ent/" + LanguageUtils.INSTANCE.getCountryCode(language).toUpperCase() + "/personal.html";
        }
        return "";
    }
}
