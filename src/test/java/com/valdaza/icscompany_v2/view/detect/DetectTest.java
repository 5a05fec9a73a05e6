/*
 * Drives DetectActivity in hardware-scanner mode from the menu, with every geocoder answer
 * replaced by the Seoul shadow, and checks what the stub EnterpriseServer keeps for each scan. The
 * helpers type a code and press Enter as a scanner would, read the server's private scans list
 * through reflection, and press buttons on the newest dialog. The tests cover the warehouse send
 * with location, packing and loading lists, detail content with photos, the destination search,
 * and the rules DetectVM.successDetect applies per menu group. Each test notes the kept count
 * before acting and waits for it to grow.
 */
package com.valdaza.icscompany_v2.view.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.LocationResult;
import com.valdaza.cameramodule.CameraTest;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.customView.aloeSearchView.AloeSearchDialog;
import com.valdaza.icscompany_v2.enums.MENU_TYPE;
import com.valdaza.icscompany_v2.objects.BaseObject;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.menu.MenuActivity;
import com.valdaza.icscompany_v2.view.otherInfo.OtherInformationActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stub.server.EnterpriseServer;

/** The scan screen in hardware-scanner mode (one detail scan by camera), and DetectVM's rules per menu group. */
@Config(shadows = DetectTest.Seoul.class)
public class DetectTest extends AppTest {
    /**
     * Every test runs signed in as staff, with a camera present.
     */
    @Before
    public void user() throws Exception {
        signIn("staff", "staff1234");
        device(app);
    }

    /** A camera: the scan screen opens one even in scanner mode. */
    public static void device(Application app) {
        // Registers camera id 0 at legacy hardware level.
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", c);
    }

    /** The device's geocoder: every position is in Seoul, east of 130° at sea: no country code, no address parts (Robolectric's own answers per instance only). */
    @Implements(Geocoder.class)
    public static class Seoul {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.KOREA);
            // Longitudes above 130 return an address with only an address line, so callers get no
            // country code, admin area or locality.
            if (lng > 130) {
                a.setAddressLine(0, "East Sea");
                return List.of(a);
            }
            // Every other position gets the same full Seoul address, with country KR.
            a.setCountryCode("KR");
            a.setAddressLine(0, "Seoul Jung-gu Myeong-dong");
            a.setAdminArea("Seoul");
            a.setLocality("Jung-gu");
            a.setSubLocality("Myeong-dong");
            return List.of(a);
        }
    }

    /**
     * Builds a GPS fix with only latitude and longitude set.
     */
    public static Location fix(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /** The menu row → start mode dialog → hardware scanner → the scan screen, with a GPS fix delivered. */
    private DetectActivity open(MENU_TYPE menu) {
        MenuActivity m = launch(MenuActivity.class, null);
        // Waits until destinations have loaded before a row is chosen.
        await(() -> !BaseObject.INSTANCE.getDestinations().isEmpty());
        // The row id is tv_APP_ENT_ followed by the menu id from its seventh character on, looked
        // up by name at run time.
        int tv = app.getResources().getIdentifier("tv_APP_ENT_" + menu.getMenuId().substring(6), "id", app.getPackageName());
        ((View) m.findViewById(tv).getParent()).performClick();
        // Picks the hardware scanner in the start mode dialog, then builds the DetectActivity the
        // menu started.
        ShadowDialog.getLatestDialog().findViewById(R.id.startmode_ll_barcodeScanner).performClick();
        return located(launch(DetectActivity.class, nextStarted()));
    }

    public static DetectActivity located(DetectActivity d) {
        // Delivers a fix at 37.56, 126.98 through the activity's own callback and waits until it
        // is stored, so later scans carry a location.
        d.locationCallback.onLocationResult(LocationResult.create(List.of(fix(37.56, 126.98))));
        await(() -> d.getmLastLocation() != null);
        return d;
    }

    /** The scanner types the code, then Enter. */
    public static void scan(DetectActivity d, String code) {
        ((EditText) d.findViewById(R.id.layout_detect_et_barcode)).setText(code);
        // Enter submits the typed code, the way a hardware scanner ends a scan.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** What the server kept of each scan: its fields plus the number of images. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> kept() {
        try {
            Field f = EnterpriseServer.class.getDeclaredField("scans");
            f.setAccessible(true);
            List<Map<String, String>> out = new ArrayList<>();
            List<Object> scans;
            // The list is copied while the server's monitor is held, and only the copy is read
            // afterwards.
            synchronized (server) { scans = new ArrayList<>((List<Object>) f.get(server)); }
            for (Object s : scans) {
                // Each scan's fields are copied into a new map, and the image count is added as
                // the images entry.
                Map<String, String> m = new HashMap<>((Map<String, String>) get(s, "fields"));
                m.put("images", "" + ((List<?>) get(s, "images")).size());
                out.add(m);
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object get(Object o, String name) throws ReflectiveOperationException {
        Method m = o.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(o);
    }

    /** Waits for the next scan the server keeps. */
    public static Map<String, String> sent(int before) {
        // before is the index the new scan will have. The method waits until the list grows past
        // it, then returns that entry.
        await(() -> kept().size() > before);
        return kept().get(before);
    }

    private static void idle() {
        // Runs main-looper work posted up to 500 ms ahead, such as delayed dialog or toast
        // updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String toast() {
        // The toast uses its own layout, so the text is read from that layout's result TextView.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.layout_toast_tv_result)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Presses a button of the newest alert. */
    public static void press(int which) {
        // The newest dialog may be the platform AlertDialog or the AndroidX one. The button is
        // taken from whichever it is, and the looper is idled afterwards.
        android.app.Dialog a = ShadowDialog.getLatestDialog();
        (a instanceof AlertDialog ? ((AlertDialog) a).getButton(which) : ((androidx.appcompat.app.AlertDialog) a).getButton(which)).performClick();
        idle();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // Depth-first search for the first view of the given type. When text is given, the view
        // must also be a TextView whose text matches exactly.
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type, text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void scansByHardwareScanner() {
        DetectActivity d = open(MENU_TYPE.WH);
        int n = kept().size();
        // The first scan is sent as WH with the fix's latitude and the Seoul country code and
        // province, then a success toast shows.
        scan(d, "12345");
        Map<String, String> s = sent(n);
        assertEquals("WH", s.get("type"));
        assertEquals("12345", s.get("sequence"));
        assertEquals("37.56", s.get("latitude"));
        assertEquals("KR", s.get("locationCd"));
        assertEquals("Seoul", s.get("province"));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.successStock), toast());
        // A code equal to the menu type is not sent, and the field is cleared.
        scan(d, "WH");
        idle();
        assertEquals(n + 1, kept().size());
        assertEquals("", text(d, R.id.layout_detect_et_barcode));
        // A fix east of 130 gets no country code from the geocoder, yet locationCd still arrives
        // as KR. The full address is East Sea and the province is empty.
        d.locationCallback.onLocationResult(LocationResult.create(List.of(fix(37.56, 130.5))));
        await(() -> d.getmLastLocation().getLocation().getLongitude() == 130.5);
        scan(d, "12346");
        assertEquals("130.5 KR East Sea ", sent(n + 1).get("longitude") + " " + sent(n + 1).get("locationCd") + " " + sent(n + 1).get("fullAddress") + " " + sent(n + 1).get("province"));
    }

    @Test
    public void packsAListIntoABox() {
        DetectActivity d = open(MENU_TYPE.PG);
        // Scanning 101 twice keeps one entry, so the target count is 3.
        for (String c : new String[]{"101", "102", "101", "103"}) scan(d, c);
        assertEquals(app.getString(R.string.packingTarget) + " : 3", text(d, R.id.layout_detect_tv_packingTargets));
        d.findViewById(R.id.layout_detect_ll_packinglist).performClick();
        idle();
        RecyclerView list = d.dialogPackingItemList.findViewById(R.id.dialog_packingitemlist_rv_recyclerview);
        // The list shows the newest first, so row 0 is 103; removing it leaves 2.
        assertEquals("103", text(list.getChildAt(0), R.id.item_packingproduct_tv_detectSequence));
        list.getChildAt(0).findViewById(R.id.item_packingproduct_iv_remove).performClick();
        d.dialogPackingItemList.findViewById(R.id.dialog_packingitemlist_tv_close).performClick();
        assertEquals(app.getString(R.string.packingTarget) + " : 2", text(d, R.id.layout_detect_tv_packingTargets));
        // Starting packing asks for confirmation; after that the next scan is taken as the box.
        d.findViewById(R.id.layout_detect_ll_packing).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        int n = kept().size();
        scan(d, "200");
        // The box dialog puts the item count, 2, in place of the hyphen in its template.
        assertTrue(dialogText().contains(app.getString(R.string.boxingItems).replace("-", "2")));
        press(DialogInterface.BUTTON_POSITIVE);
        Map<String, String> s = sent(n);
        // Box 200 is sent with its children newest first, joined by a hyphen, and the list is then
        // emptied.
        assertEquals("PG 200 102-101", s.get("type") + " " + s.get("sequence") + " " + s.get("childrenSequence"));
        await(() -> d.packingDatas.isEmpty());
        assertEquals(app.getString(R.string.successPacking), toast());
    }

    @Test
    public void loadingRules() {
        DetectActivity d = open(MENU_TYPE.LO);
        scan(d, "1");
        scan(d, "2");
        d.findViewById(R.id.layout_detect_ll_packinglist).performClick();
        // Clear empties the list, so starting the load with nothing listed gives the needInCarItem
        // message.
        d.dialogPackingItemList.findViewById(R.id.dialog_packingitemlist_tv_clear).performClick();
        d.dialogPackingItemList.cancel();
        idle();
        assertEquals(app.getString(R.string.inCarTarget) + " : 0", text(d, R.id.layout_detect_tv_packingTargets));
        d.findViewById(R.id.layout_detect_ll_packing).performClick();
        assertTrue(dialogText().contains(app.getString(R.string.needInCarItem)));
        press(DialogInterface.BUTTON_POSITIVE);
        scan(d, "3");
        d.findViewById(R.id.layout_detect_ll_packing).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        int n = kept().size();
        // Scanning an item already in the list shows no dialog and sends nothing.
        scan(d, "3");
        idle();
        assertEquals(null, dialogText());
        // A new code is taken as the car and asks to confirm one item. Declining sends nothing;
        // accepting for 5 sends 5 with child 3, and that is the only scan kept.
        scan(d, "4");
        assertTrue(dialogText().contains(app.getString(R.string.inCarItems).replace("-", "1")));
        press(DialogInterface.BUTTON_NEGATIVE);
        scan(d, "5");
        press(DialogInterface.BUTTON_POSITIVE);
        Map<String, String> s = sent(n);
        assertEquals("LO 5 3", s.get("type") + " " + s.get("sequence") + " " + s.get("childrenSequence"));
        assertEquals(n + 1, kept().size());
    }

    /** The detail screen, opened from the scan screen with what it holds. */
    private OtherInformationActivity detail(DetectActivity d, String message) {
        // Opens the detail screen from the intent the scan screen started. When a message is
        // given, it is typed into the first EditText.
        d.findViewById(R.id.layout_detect_ll_detailCtt).performClick();
        OtherInformationActivity o = launch(OtherInformationActivity.class, nextStarted());
        if (message != null) find(o.findViewById(android.R.id.content), EditText.class, null).setText(message);
        return o;
    }

    /** Presses a button of the detail screen; Photo is answered by the camera app, with a photo written when OK. */
    private void press(OtherInformationActivity o, String button, int photoResult) throws Exception {
        find(o.findViewById(android.R.id.content), Button.class, button).performClick();
        // Only Photo starts another activity, the image capture, whose output uri names the file
        // under DCIM.
        if (!button.equals("Photo")) return;
        Intent capture = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/" + out.getLastPathSegment());
        // A 40 by 30 JPEG is written only for RESULT_OK, so a cancelled capture leaves no file.
        if (photoResult == android.app.Activity.RESULT_OK) try (FileOutputStream f = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, f);
        }
        shadowOf(o).receiveResult(capture, photoResult, null);
    }

    /** Register: the detail screen hands its result back to the scan screen. */
    private void register(DetectActivity d, OtherInformationActivity o) throws Exception {
        // Register finishes the detail screen, and its result code and intent are delivered to the
        // scan screen by hand.
        press(o, "Register", 0);
        assertTrue(o.isFinishing());
        shadowOf(d).receiveResult(o.getIntent(), shadowOf(o).getResultCode(), shadowOf(o).getResultIntent());
    }

    @Test
    public void sendsDetailContent() throws Exception {
        DetectActivity d = open(MENU_TYPE.R2);
        // As on a device, DCIM lies under the external storage root (FileProvider's external-path); its root cache is static.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory("DCIM").getParentFile().toPath());
        // FileProvider's static root cache is cleared so that it picks up the new external storage
        // path.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        OtherInformationActivity o = detail(d, "Box dented");
        press(o, "Photo", android.app.Activity.RESULT_OK);
        register(d, o);
        assertEquals(app.getString(R.string.detailCtt) + ": Box dented", text(d, R.id.tv_detailCtt));
        int n = kept().size();
        scan(d, "555");
        Map<String, String> s = sent(n);
        // The scan carries the detail text and one image. The label then returns to its bare
        // title, so the detail is cleared after sending.
        assertEquals("R2 555 Box dented 1", s.get("type") + " " + s.get("sequence") + " " + s.get("detailCtt") + " " + s.get("images"));
        await(() -> text(d, R.id.tv_detailCtt).equals(app.getString(R.string.detailCtt)));
        // A cancelled photo is no photo.
        o = detail(d, "No photo");
        // A cancelled photo counts as no image, even when the scan comes from the camera in
        // barcode mode.
        press(o, "Photo", android.app.Activity.RESULT_CANCELED);
        register(d, o);
        d.findViewById(R.id.layout_detect_ll_barcode).performClick();
        CameraTest.feed(d.icsCameraView, CameraTest.barcode("556"));
        s = sent(n + 1);
        assertEquals("R2 556 No photo 0", s.get("type") + " " + s.get("sequence") + " " + s.get("detailCtt") + " " + s.get("images"));
        await(() -> text(d, R.id.tv_detailCtt).equals(app.getString(R.string.detailCtt)));
        // A photo taken, then reset on reopening the screen with it.
        d.findViewById(R.id.layout_detect_ll_barcodeScanner).performClick();
        // Back in scanner mode, Reset on a reopened detail screen keeps the text but drops the
        // photo, so zero images are sent.
        o = detail(d, "Reset photo");
        press(o, "Photo", android.app.Activity.RESULT_OK);
        register(d, o);
        o = detail(d, null);
        press(o, "Reset", 0);
        register(d, o);
        scan(d, "557");
        s = sent(n + 2);
        assertEquals("R2 557 Reset photo 0", s.get("type") + " " + s.get("sequence") + " " + s.get("detailCtt") + " " + s.get("images"));
    }

    @Test
    public void searchesTheDestination() {
        DetectActivity d = open(MENU_TYPE.R3);
        assertEquals("Seoul Central Store", text(d, R.id.tv_aloe));
        d.findViewById(R.id.ll_aloe_destination).performClick();
        idle();
        // The destination dialog is a fragment found by its class's toString as the tag.
        View dialog = ((AloeSearchDialog) d.getSupportFragmentManager().findFragmentByTag(AloeSearchDialog.class.toString())).getView();
        SearchView search = dialog.findViewById(R.id.sv_dialog_aloe);
        RecyclerView list = dialog.findViewById(R.id.rv_dialog_aloe);
        // An unmatched query lists none and an empty one lists all three. BUSAN finds one, so
        // matching ignores case.
        String[] queries = {"zzz", "", "BUSAN"};
        for (int i = 0; i < 3; i++) {
            search.setQuery(queries[i], false);
            idle();
            assertEquals(new int[]{0, 3, 1}[i], list.getAdapter().getItemCount());
        }
        // Picking the row sets the destination. The next scan sends its release id 12, the shown
        // release day with hyphens removed, and an empty make date.
        list.getChildAt(0).findViewById(R.id.tv_value).performClick();
        assertEquals("Busan Harbor Warehouse", text(d, R.id.tv_aloe));
        int n = kept().size();
        scan(d, "777");
        Map<String, String> s = sent(n);
        assertEquals("R3 777 12", s.get("type") + " " + s.get("sequence") + " " + s.get("releaseId"));
        assertEquals(text(d, R.id.layout_detect_tv_releaseDay).replace("-", ""), s.get("prodReleaseDtm"));
        assertEquals("", s.get("prodMakeDate"));
        // The release id is stored, so reopening R3 shows the same destination.
        assertEquals(12, PrivateUtil.Companion.getAloeReleaseId(app));
        assertEquals("Busan Harbor Warehouse", text(open(MENU_TYPE.R3), R.id.tv_aloe));
    }

    @Test
    public void sendsPerMenuGroup() {
        DetectActivity d = open(MENU_TYPE.WH);
        int n = kept().size();
        // Calls successDetect directly with make, release and expiry dates and release id 11, with
        // sequences rising from 1001. The expected strings show what each menu sends: SL no dates,
        // RL the three dates without hyphens, R1 these plus the id, and R3 only the release day
        // and the id.
        long seq = 1001;
        Object[][] cases = {{MENU_TYPE.SL, "SL 1001 /// 0"}, {MENU_TYPE.RL, "RL 1002 20240102/20240304/20240506/ 0"},
                {MENU_TYPE.R1, "R1 1003 20240102/20240304/20240506/11 0"}, {MENU_TYPE.R3, "R3 1004 /20240304//11 0"}};
        for (Object[] c : cases) {
            d.vm.successDetect(seq++, (MENU_TYPE) c[0], "2024-01-02", "2024-03-04", "2024-05-06", 11, "", null);
            // Waits past the current size, so each case reads the scan it just made.
            Map<String, String> s = sent(kept().size());
            assertEquals(c[1], s.get("type") + " " + s.get("sequence") + " " + s.get("prodMakeDate") + "/" + s.get("prodReleaseDtm") + "/"
                    + s.get("codeExpireDt") + "/" + s.getOrDefault("releaseId", "") + " " + s.get("images"));
        }
        n = kept().size();
        // Sequence 0 sends nothing. UP asks about releaseAllBoxingItem, and declining sends
        // nothing.
        d.vm.successDetect(0, MENU_TYPE.SL, "", "", "", 0, "", null);
        d.vm.successDetect(2001, MENU_TYPE.UP, "", "", "", 0, "", null);
        assertTrue(dialogText().contains(app.getString(R.string.releaseAllBoxingItem)));
        press(DialogInterface.BUTTON_NEGATIVE);
        // UL asks about outCarItem; confirming sends it and shows the success toast.
        d.vm.successDetect(2002, MENU_TYPE.UL, "", "", "", 0, "", null);
        assertTrue(dialogText().contains(app.getString(R.string.outCarItem)));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("UL 2002", sent(n).get("type") + " " + sent(n).get("sequence"));
        await(() -> app.getString(R.string.successOutCar).equals(toast()));
        // R1 with release id 99 stops at a prompt to choose a destination, so the UL scan is the
        // only one added.
        d.vm.successDetect(2003, MENU_TYPE.R1, "", "", "", 99, "", null);
        await(() -> dialogText() != null && dialogText().contains("Choose a release destination."));
        assertEquals(n + 1, kept().size());
    }
}
