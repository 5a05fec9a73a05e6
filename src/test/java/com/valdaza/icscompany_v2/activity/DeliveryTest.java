/*
 * Tests the delivery flow. A DV barcode scan on DetectActivity, once confirmed in a dialog, sends
 * a DV record and starts DeliveryActivity. Location fixes are fed straight into the presenter's
 * private LocationCallback, and the positions the stub stored are read by reflection from its
 * private deliveries map. Before each action the test notes kept().size(), then reads sent(n) for
 * the request that action produced. The helpers come from DetectTest.
 */
package com.valdaza.icscompany_v2.activity;

import static com.valdaza.icscompany_v2.view.detect.DetectTest.fix;
import static com.valdaza.icscompany_v2.view.detect.DetectTest.kept;
import static com.valdaza.icscompany_v2.view.detect.DetectTest.press;
import static com.valdaza.icscompany_v2.view.detect.DetectTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.enums.MENU_TYPE;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.detect.BaseDetectActivity;
import com.valdaza.icscompany_v2.view.detect.DetectActivity;
import com.valdaza.icscompany_v2.view.detect.DetectTest;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stub.server.EnterpriseServer;

/** A DV scan starts a delivery; positions at most once a minute, in-car / out-of-car scans, quit sends DF with the last position (one at sea too). */
@Config(shadows = DetectTest.Seoul.class)
public class DeliveryTest extends AppTest {
    @Before
    public void user() throws Exception {
        // Every test starts with a signed-in staff user, whose login record carries the delivery
        // id.
        signIn("staff", "staff1234");
        DetectTest.device(app);
    }

    /** Scans a code on the DV scan screen, confirms, and opens the delivery screen the app starts. */
    private DeliveryActivity start(String code) {
        DetectActivity d = DetectTest.located(launch(DetectActivity.class, new Intent().putExtra("menuName", "Delivery")
                .putExtra("viewMenu", MENU_TYPE.DV).putExtra(BaseDetectActivity.INTENTMODE, BaseDetectActivity.StartMode.BARCODE)));
        // Counting the kept requests before the scan lets sent(n) pick out the one the
        // confirmation sends.
        int n = kept().size();
        DetectTest.scan(d, code);
        assertTrue(dialogText().contains(app.getString(R.string.confirmStartDelivery)));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("DV " + code, sent(n).get("type") + " " + sent(n).get("sequence"));
        Intent[] next = new Intent[1];
        // The delivery screen is started only after the server answers on another thread. The loop
        // polls for the intent and keeps it in a one-slot array, because the lambda cannot assign
        // a local.
        await(() -> (next[0] = nextStarted()) != null);
        assertTrue(d.isFinishing());
        // Robolectric only records the start, so the recorded intent is launched here by hand.
        return launch(DeliveryActivity.class, next[0]);
    }

    /**
     * Calls the presenter's private locationCallback directly with a single fix at the given
     * latitude and longitude 127.0, then runs 300 ms of looper time so the presenter's handling is
     * dispatched.
     */
    private static void position(DeliveryActivity v, double lat) throws Exception {
        Field f = v.presenter.getClass().getDeclaredField("locationCallback");
        f.setAccessible(true);
        ((LocationCallback) f.get(v.presenter)).onLocationResult(LocationResult.create(List.of(fix(lat, 127.0))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The positions the server kept for the open delivery. */
    @SuppressWarnings("unchecked")
    private static List<String[]> positions(int deliveryId) {
        try {
            // Copies the delivery's position list inside synchronized (server), so the caller gets
            // a snapshot rather than the live list.
            Field f = EnterpriseServer.class.getDeclaredField("deliveries");
            f.setAccessible(true);
            Object d = ((Map<Integer, Object>) f.get(server)).get(deliveryId);
            Field p = d.getClass().getDeclaredField("positions");
            p.setAccessible(true);
            synchronized (server) { return new java.util.ArrayList<>((List<String[]>) p.get(d)); }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void deliversAndQuits() throws Exception {
        DeliveryActivity v = start("424242");
        // Starting a delivery stores its id on the login user; the same id is the key into the
        // server's deliveries map.
        int id = PrivateUtil.Companion.getLoginUser(app).getDeliveryId();
        assertTrue(id > 0);
        position(v, 37.5);
        // The first fix is sent at once, so exactly one position arrives.
        await(() -> positions(id).size() == 1);
        assertEquals("37.5", positions(id).get(0)[0]);
        // Back is refused while a delivery is open: the screen stays and shows a toast.
        v.onBackPressed();
        assertFalse(v.isFinishing());
        assertTrue(ShadowToast.showedToast("배송 종료를 진행해주세요."));
        // The in-car and out-of-car buttons open the scan screen in LO and UL modes respectively.
        v.findViewById(R.id.delivery_bt_partyinCar).performClick();
        assertEquals(MENU_TYPE.LO, nextStarted().getSerializableExtra("viewMenu"));
        v.findViewById(R.id.delivery_bt_partyOutCar).performClick();
        assertEquals(MENU_TYPE.UL, nextStarted().getSerializableExtra("viewMenu"));
        // The new last location is applied asynchronously, so the test waits for latitude 37.6
        // before quitting; that makes the DF record carry 37.6.
        v.setmLastLocation(fix(37.6, 130.5));
        await(() -> v.getmLastLocation().getLocation().getLatitude() == 37.6);
        int n = kept().size();
        // Quitting sends DF with the same sequence as the DV scan and the last latitude, then
        // closes the screen and resets the delivery id to 0.
        v.findViewById(R.id.delivery_bt_quitDelivery).performClick();
        Map<String, String> s = sent(n);
        assertEquals("DF 424242 37.6", s.get("type") + " " + s.get("sequence") + " " + s.get("latitude"));
        await(v::isFinishing);
        assertEquals(0, PrivateUtil.Companion.getLoginUser(app).getDeliveryId());
    }

    /** GPS switched off mid-delivery, then on; a fix 61 s after the last send (its time moved back) goes out. */
    @Test
    public void gpsCheckAndOncePerMinute() throws Exception {
        DeliveryActivity v = start("424243");
        int id = PrivateUtil.Companion.getLoginUser(app).getDeliveryId();
        LocationManager lm = v.getSystemService(LocationManager.class);
        // Turning the GPS provider off and idling makes the screen show a GPS dialog; its positive
        // button opens the location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("GPS"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        position(v, 35.1);
        await(() -> positions(id).size() == 1);
        // This fix comes within a minute of the 35.1 send, so it is not sent.
        position(v, 35.2);
        Field last = v.presenter.getClass().getDeclaredField("sendGPSTime");
        last.setAccessible(true);
        // Moving the private sendGPSTime back 61 s makes the next fix count as more than 60 s
        // after the last send, without waiting in real time.
        last.setLong(v.presenter, last.getLong(v.presenter) - 61_000);
        position(v, 35.3);
        await(() -> positions(id).size() == 2);
        // Only 35.1 and 35.3 were stored, which confirms that 35.2 was held back.
        assertEquals("35.1 35.3", positions(id).get(0)[0] + " " + positions(id).get(1)[0]);
        v.findViewById(R.id.delivery_bt_quitDelivery).performClick();
        await(v::isFinishing);
    }
}
