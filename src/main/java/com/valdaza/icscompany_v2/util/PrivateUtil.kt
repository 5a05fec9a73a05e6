/*
 * Persists login state and app settings in SharedPreferences. The account file holds the logged-in
 * user as Gson JSON, the server and geocoding URLs, the zoom factor and a release id; the separate
 * settings file holds the sound and vibration flags. Each setter writes synchronously with commit,
 * so a getter called afterward reads the new value. Login state comes from whether a stored user
 * decodes, not from a separate flag.
 */
package com.valdaza.icscompany_v2.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valdaza.icscompany_v2.model.UserInfo

class PrivateUtil {

    companion object {

        /**
         * Names of the two preference files: sound and vibrate live in settings, and every other
         * key lives in account.
         */
        const val account = "account_v2.dat"
        const val settings = "settings"

        const val sound = "sound"
        const val vibrate = "vibrate"

        const val preZoom = "zoom"
        const val server = "serverUrl"
        const val domain = "domain"
        const val sharedPreUser = "user"

        const val aloeReleaseId = "aloeReleaseId"
        const val geoServer = "geoServerUrl"
        const val geoKey = "geoApiKey"

        /**
         * A null user serializes to the JSON text null, which getLoginUser later decodes back to
         * null.
         */
        fun setLoginUser(context: Context, user: UserInfo?) {
            val json = Gson().toJson(user)

            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            val editor = pref.edit()

            editor.putString(sharedPreUser, json)
            editor.commit()
        }

        fun getLoginUser(context: Context): UserInfo? {

            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            val json = pref.getString(sharedPreUser, "")

            // An empty string means no user was ever stored. Malformed JSON also yields null below
            // instead of throwing.
            if (json == "") return null

            try {
                return Gson().fromJson<UserInfo>(
                    json,
                    object : TypeToken<UserInfo>() {

                    }.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * True only when a user is stored and decodes, so setLoginUser with null acts as a logout.
         */
        fun isLogin(context: Context): Boolean {

            val user = getLoginUser(context)

            return if (user == null) false else true

        }

        fun setZoomFactor(context: Context, fZoomFactor:Float) {

            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            val editor = pref.edit()

            editor.putFloat(preZoom, fZoomFactor)
            editor.commit()
        }

        fun getZoomFactor(context: Context): Float {

            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            // Returns 1.5 until a zoom factor has been stored.
            return pref.getFloat(preZoom, 1.5f)
        }

        fun getCurrentServer(context: Context): String {
            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)

            // Because a non-null default is given, getString returns non-null here and the !!
            // assertion holds.
            return pref.getString(server, "https://server.example:8443/")!!
        }

        fun setCurrentServer(context: Context, serverUrl: String) {

            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            val editor = pref.edit()

            editor.putString(server, serverUrl)
            editor.commit()
        }

        /**
         * Base URL of the reverse geocoding service, and the key sent with each request (none
         * until one is stored).
         */
        fun getGeoServer(context: Context): String {
            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            return pref.getString(geoServer, "https://geocode.example/")!!
        }

        fun setGeoServer(context: Context, serverUrl: String) {
            context.getSharedPreferences(account, Context.MODE_PRIVATE).edit().putString(geoServer, serverUrl).commit()
        }

        fun getGeoKey(context: Context): String? {
            return context.getSharedPreferences(account, Context.MODE_PRIVATE).getString(geoKey, null)
        }

        /**
         * The domain is stored apart from the server URL, and setting one never updates the other.
         */
        fun getCurrentServerDomain(context: Context): String {
            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)

            return pref.getString(domain, "https://server.example")!!
        }

        fun setCurrentServerDomain(context: Context, serverUrl: String) {

            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            val editor = pref.edit()

            editor.putString(domain, serverUrl)
            editor.commit()
        }

        fun setSound(context: Context, value: Boolean) {

            val pref = context.getSharedPreferences(settings, Context.MODE_PRIVATE)
            val editor = pref.edit()

            editor.putBoolean(sound, value)
            editor.commit()
        }

        /**
         * Sound and vibration both default to on when never set.
         */
        fun getSound(context: Context): Boolean {

            val pref = context.getSharedPreferences(settings, Context.MODE_PRIVATE)
            return pref.getBoolean(sound, true)
        }

        fun setVibrate(context: Context, value: Boolean) {

            val pref = context.getSharedPreferences(settings, Context.MODE_PRIVATE)
            val editor = pref.edit()

            editor.putBoolean(vibrate, value)
            editor.commit()
        }

        fun getVibrate(context: Context): Boolean {

            val pref = context.getSharedPreferences(settings, Context.MODE_PRIVATE)
            return pref.getBoolean(vibrate, true)
        }

        fun setAloeReleaseId(context: Context, value: Int) {

            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            val editor = pref.edit()
            editor.putInt(aloeReleaseId, value)
            editor.commit()
        }

        /**
         * Returns 0 until a release id has been stored.
         */
        fun getAloeReleaseId(context: Context): Int {

            val pref = context.getSharedPreferences(account, Context.MODE_PRIVATE)
            return pref.getInt(aloeReleaseId, 0)
        }
    }

}
