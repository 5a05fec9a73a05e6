package com.valdaza.icscompany_v2.net

import android.os.Handler
import android.os.Looper
import com.valdaza.icscompany_v2.app.AppController
import com.valdaza.icscompany_v2.util.PrivateUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit clients of ApiService, one per base URL. The URL is read from the settings on every
 * call, so a server change applies to the next request.
 */
object ApiClient {

    private val clients = HashMap<String, ApiService>()

    // Kotlin callers use both ApiClient.retrofit and ApiClient.getRetrofit(); both give the same client.
    @get:JvmName("retrofit")
    val retrofit: ApiService
        get() = getRetrofit()

    fun getRetrofit(): ApiService = client(PrivateUtil.getCurrentServer(AppController.getInstance()))

    // The reverse geocoding service has its own base URL setting.
    fun getGeoRetrofit(): ApiService = client(PrivateUtil.getGeoServer(AppController.getInstance()))

    @Synchronized
    private fun client(baseUrl: String): ApiService = clients.getOrPut(baseUrl) {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            // Callbacks update the screens, so they run on the main thread as on a device.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(ApiService::class.java)
    }
}
