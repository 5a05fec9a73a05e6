/*
 * Tests the stock screen. Scans in WH and SL modes through DetectActivity build up stock on the
 * stub server, and the screen lists that stock. The revoked account checks the forbidden-token
 * path on the main stub. A second local HTTP server that answers a fixed body then drives the
 * error dialog for each result code. Each scan waits for the request it produced, using kept and
 * sent from DetectTest.
 */
package com.valdaza.icscompany_v2.activity;

import static com.valdaza.icscompany_v2.view.detect.DetectTest.kept;
import static com.valdaza.icscompany_v2.view.detect.DetectTest.press;
import static com.valdaza.icscompany_v2.view.detect.DetectTest.scan;
import static com.valdaza.icscompany_v2.view.detect.DetectTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.sun.net.httpserver.HttpServer;
import com.valdaza.icscompany_v2.AppTest;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.enums.MENU_TYPE;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.detect.BaseDetectActivity;
import com.valdaza.icscompany_v2.view.detect.DetectActivity;
import com.valdaza.icscompany_v2.view.detect.DetectTest;
import com.valdaza.icscompany_v2.view.signIn.SignInActivity;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The stock list from enterprise/inventory/, and StockStatusActivityPresenter's result codes. */
public class StockStatusTest extends AppTest {
    /**
     * Opens the scan screen in barcode mode for the menu and scans each code in turn, waiting each
     * time for its request before the next scan.
     */
    private void scanAll(MENU_TYPE menu, String... codes) {
        DetectActivity d = launch(DetectActivity.class, new Intent().putExtra("menuName", menu.name()).putExtra("viewMenu", menu)
                .putExtra(BaseDetectActivity.INTENTMODE, BaseDetectActivity.StartMode.BARCODE));
        for (String c : codes) {
            int n = kept().size();
            scan(d, c);
            sent(n);
        }
    }

    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.item_stock_tv_productName)).getText() + " "
                + ((TextView) list.getChildAt(i).findViewById(R.id.item_stock_tv_count)).getText();
    }

    private static void awaitDialog(String text) {
        await(() -> dialogText() != null && dialogText().contains(text));
    }

    @Test
    public void listsTheStock() throws Exception {
        signIn("staff", "staff1234");
        DetectTest.device(app);
        scanAll(MENU_TYPE.WH, "5", "6", "7", "100001");
        scanAll(MENU_TYPE.SL, "6");
        StockStatusActivity s = launch(StockStatusActivity.class, null);
        // After these scans the list holds two rows, with counts 1 and 2.
        await(() -> s.recyclerView.getChildCount() == 2);
        assertEquals("Body Lotion 200ml 1", row(s.recyclerView, 0));
        assertEquals("Hand Cream 50ml 2", row(s.recyclerView, 1));
    }

    @Test
    public void resultCodes() throws Exception {
        signIn("revoked", "revoked1234");
        StockStatusActivity s = launch(StockStatusActivity.class, null);
        awaitDialog(app.getString(R.string.forbiddenToken));
        press(DialogInterface.BUTTON_POSITIVE);
        // The forbidden token leads to sign-in and clears the stored user before the staff sign-in
        // below.
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(PrivateUtil.Companion.getLoginUser(app));

        signIn("staff", "staff1234");
        // One-slot holder the handler reads, so each case can change the body the second server
        // returns.
        String[] answer = new String[1];
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets a 200 with the current body, so only the body decides what the app sees.
        other.createContext("/", ex -> {
            byte[] b = answer[0].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        other.start();
        // A 401 result code in the body shows forbiddenAuth, a 500 shows unknownError, and a body
        // that is not JSON shows failedToConnectServer; each dialog's positive button closes the
        // screen.
        String[][] cases = {{"{\"resultCode\":401}", "forbiddenAuth"}, {"{\"resultCode\":500,\"resultMsg\":\"x\"}", "unknownError"},
                {"not json", "failedToConnectServer"}};
        try {
            PrivateUtil.Companion.setCurrentServer(app, "http://127.0.0.1:" + other.getAddress().getPort() + "/");
            for (String[] c : cases) {
                answer[0] = c[0];
                StockStatusActivity a = launch(StockStatusActivity.class, null);
                // Looks up the expected string resource by the name given in the case table.
                awaitDialog(app.getString(app.getResources().getIdentifier(c[1], "string", app.getPackageName())));
                press(DialogInterface.BUTTON_POSITIVE);
                assertTrue(a.isFinishing());
            }
        } finally {
            // Stopped in finally, so a failing case still releases the second server's port.
            other.stop(0);
        }
    }
}
