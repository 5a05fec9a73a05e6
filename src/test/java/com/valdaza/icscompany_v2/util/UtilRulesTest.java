/*
 * Checks utility rules against the test app. LanguageUtils maps a stored language to a country
 * code and a configured locale, and LocationUtil validates codes, looks up languages, splits
 * addresses and geocodes through a lookup. AESModule is checked for round trips. The language test
 * relies on the stored value starting as auto, so it reads before it writes.
 */
package com.valdaza.icscompany_v2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Address;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.net.ApiClient;
import java.util.Locale;
import org.junit.Test;

/** Rules: language → country code and locale, LocationUtil's checks and split, AESModule round trips. */
public class UtilRulesTest extends AppTest {
    @Test
    public void languageGivesCountryAndLocale() {
        // Any language other than ko and vi falls back to US, auto included.
        assertEquals("KR", LanguageUtils.INSTANCE.getCountryCode("ko"));
        assertEquals("VN", LanguageUtils.INSTANCE.getCountryCode("vi"));
        assertEquals("US", LanguageUtils.INSTANCE.getCountryCode("en"));
        assertEquals("US", LanguageUtils.INSTANCE.getCountryCode("auto"));
        // Nothing is stored yet, so getLanguage returns auto. changeLanguage then resolves auto to
        // the US locale and records en as the temporary language.
        assertEquals("auto", LanguageUtils.INSTANCE.getLanguage(app));
        Context auto = LanguageUtils.INSTANCE.changeLanguage(app);
        assertEquals(Locale.US, auto.getResources().getConfiguration().getLocales().get(0));
        assertEquals("en", LanguageUtils.INSTANCE.getTempLanguage(app));
        // Once vi is stored, the returned context carries vi-VN, and the location country code is
        // read from that context's locale.
        LanguageUtils.INSTANCE.setLanguage(app, "vi");
        Context vi = LanguageUtils.INSTANCE.changeLanguage(app);
        assertEquals(new Locale("vi", "VN"), vi.getResources().getConfiguration().getLocales().get(0));
        assertEquals("VN", LocationUtil.getLocationCountryCode(vi));
    }

    @Test
    public void locationCodesAndAddressSplit() throws Exception {
        // Only an upper-case known code passes; lower case, the unknown ZZ and null are all
        // rejected.
        assertTrue(LocationUtil.isValidCountryCode("KR"));
        assertFalse(LocationUtil.isValidCountryCode("ZZ"));
        assertFalse(LocationUtil.isValidCountryCode("kr"));
        assertFalse(LocationUtil.isValidCountryCode(null));
        assertEquals("ko", LocationUtil.getLanguageCode("KR"));
        assertEquals("vi", LocationUtil.getLanguageCode("VN"));
        // Countries other than KR and VN map to en.
        assertEquals("en", LocationUtil.getLanguageCode("JP"));
        Address a = new Address(Locale.KOREA);
        a.setAdminArea("Seoul");
        a.setLocality("Jung-gu");
        // Admin area and locality are joined, with a semicolon after each part, the last one
        // included.
        assertEquals("Seoul;Jung-gu;", LocationUtil.getSplitableAddress(a));
        // The input is latitude then longitude, separated by a comma. A point the lookup cannot
        // place comes back as ZZ.
        assertEquals("KR", LocationUtil.getCountryCodeGeoAPI("37.5,127.0"));
        assertEquals("VN", LocationUtil.getCountryCodeGeoAPI("21.0,105.8"));
        assertEquals("ZZ", LocationUtil.getCountryCodeGeoAPI("0.0,0.0"));
    }

    @Test
    public void aesRoundTripsWithTheVersionCheckKey() throws Exception {
        // The AES key comes from the app info the stub server returns, so that info must be stored
        // before any encrypt or decrypt call.
        AppController.getInstance().setAppInitialInfo(ApiClient.INSTANCE.getRetrofit().request_GetAppInfo("Android", 6).execute().body());
        assertEquals(16, AESModule.aesDecryptKey().length());
        // The general cipher is only checked to round trip. The QR cipher is checked against fixed
        // ciphertexts, so its output for a given input is repeatable.
        String sealed = AESModule.aesEncrypt("37.56");
        assertNotEquals("37.56", sealed);
        assertEquals("37.56", AESModule.aesDecrypt(sealed));
        String qr = AESModule.aesEncryptQR("03&12345", app);
        assertEquals("uPO2KesLbLBiuyNe7DUdyA==", qr);
        assertEquals("03&12345", AESModule.aesDecryptQR(qr, app));
        assertEquals("03&10000", AESModule.aesDecryptQR("4Rs3iJh3Vv624SDY_COBbA==", app));
    }
}
