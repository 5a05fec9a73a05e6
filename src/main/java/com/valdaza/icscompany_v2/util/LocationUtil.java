package com.valdaza.icscompany_v2.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.net.ApiClient;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;

/**
 * Address and country code lookups for a position.
 */
public class LocationUtil {

    /**
     * The address at the position in the given locale's language, or null when none is found.
     */
    public static Address getAddress(double lat, double lng, Context context, Locale locale) {
        try {
            List<Address> list = new Geocoder(context, locale).getFromLocation(lat, lng, 1);
            if (list != null && !list.isEmpty()) return list.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Country of the locale the context is shown in.
     */
    public static String getLocationCountryCode(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * Language for a country's addresses: KR ko, VN vi, others en.
     */
    public static String getLanguageCode(String countryCode) {
        if ("KR".equals(countryCode)) return "ko";
        if ("VN".equals(countryCode)) return "vi";
        return "en";
    }

    /**
     * "province;city;district" of the address, a missing part left empty.
     */
    public static String getSplitableAddress(Address address) {
        return text(address.getAdminArea()) + ";" + text(address.getLocality()) + ";" + text(address.getSubLocality());
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * True for an ISO 3166 two-letter country code.
     */
    public static boolean isValidCountryCode(String code) {
        return code != null && Arrays.asList(Locale.getISOCountries()).contains(code);
    }

    /**
     * Country code of the position "lat,lng" from the reverse geocoding service. The request runs
     * on its own thread, as callers are on the main thread, and this waits for it.
     */
    public static String getCountryCodeGeoAPI(String latlng) throws Exception {
        FutureTask<JsonObject> task = new FutureTask<>(() -> ApiClient.INSTANCE.getGeoRetrofit()
                .request_ReverseGeocoding(latlng, PrivateUtil.Companion.getGeoKey(AppController.getInstance())).execute().body());
        new Thread(task).start();
        JsonObject body = task.get();
        for (JsonElement result : body.getAsJsonArray("results")) {
            for (JsonElement component : result.getAsJsonObject().getAsJsonArray("address_components")) {
                JsonObject part = component.getAsJsonObject();
                if (part.getAsJsonArray("types").contains(new JsonPrimitive("country"))) {
                    return part.get("short_name").getAsString();
                }
            }
        }
        return "ZZ";
    }
}
