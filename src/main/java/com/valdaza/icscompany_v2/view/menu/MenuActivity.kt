/*
 * The main menu screen: it binds MenuVM, shows only the menu rows the stored user has sub-menu
 * info for, and routes a tapped row to the stock screen, to a browser page, or through a
 * start-mode dialog into DetectActivity. On create the rows are first drawn from the stored user,
 * then MenuVM is asked to refresh the user menu and the destination list. completeUserMenu reads
 * only the stored user, so it can run again after that refresh. The server switch writes a new API
 * base and domain to the settings and then logs out, and ApiClient reads the base URL on each
 * call, so later requests go to the other server.
 */
package com.valdaza.icscompany_v2.view.menu

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.activity.BaseActivity
import com.valdaza.icscompany_v2.activity.MyMenuActivity
import com.valdaza.icscompany_v2.activity.StockStatusActivity
import com.valdaza.icscompany_v2.constants.Constants
import com.valdaza.icscompany_v2.constants.ViewConstant
import com.valdaza.icscompany_v2.databinding.ActivityMenuV2Binding
import com.valdaza.icscompany_v2.dialog.DialogStartMode
import com.valdaza.icscompany_v2.enums.MENU_TYPE
import com.valdaza.icscompany_v2.enums.YES_NO_TYPE
import com.valdaza.icscompany_v2.util.PrivateUtil
import com.valdaza.icscompany_v2.view.detect.BaseDetectActivity
import com.valdaza.icscompany_v2.view.detect.DetectActivity

/**
 * Main server: the defaults PrivateUtil falls back to. Any other address counts as a development
 * server (BaseActivity.isTestServer); this one is where the switch leads.
 */
private const val MAIN_SERVER = "https://server.example:8443/"
/**
 * Each server has a base URL with port and trailing slash, the form Retrofit needs for a base URL,
 * and a bare domain; onChangeServer always writes the two as a pair.
 */
private const val MAIN_DOMAIN = "https://server.example"
/**
 * Where the switch leads from the main server.
 */
private const val DEV_SERVER = "https://dev.server.example:8443/"
private const val DEV_DOMAIN = "https://dev.server.example"

/**
 * Implements MenuCon, the calls MenuVM makes on this screen.
 */
class MenuActivity : BaseActivity(), MenuCon {

    private lateinit var binding: ActivityMenuV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_menu_v2)
        // Without a lifecycle owner the binding would not follow the LiveData values set below,
        // such as isDevServer.
        binding.lifecycleOwner = this
        val vm = MenuVM(this, this)
        binding.vm = vm

        // Only the button that leads away from the current server shows.
        vm.isDevServer.value = if (isTestServer) View.GONE else View.VISIBLE
        // On the main server isTestServer is false, so isDevServer is VISIBLE and isMainServer is
        // GONE; on a development server the two swap.
        vm.isMainServer.value = if (isTestServer) View.VISIBLE else View.GONE

        // The stored user's menus show at once; the request below refreshes them.
        completeUserMenu()
        vm.requestUserMenu(this)
        vm.requestDestinationList()
    }

    override fun showAlert(alertstr: String?, actionOk: DialogInterface.OnClickListener?, actionCancel: DialogInterface.OnClickListener?) {
        super.showAlert(alertstr, actionOk, actionCancel)
    }

    override fun onLogo() {
        // The logo scrolls the menu list back to its top.
        binding.includeContent.scrollMenu.fullScroll(View.FOCUS_UP)
    }

    override fun onNavigationBtn() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }

    override fun clickSetting() {
        // The result comes back in onActivityResult, where OK closes this screen.
        startActivityForResult(Intent(this, MyMenuActivity::class.java), ViewConstant.REQUEST_SETTING_ACT)
    }

    override fun onChangeServer() {
        // The stored user belongs to the server left behind, so sign-in follows.
        val toMain = isTestServer
        // On a development server toMain is true, so MAIN_SERVER and MAIN_DOMAIN are written; from
        // the main server the DEV pair is. Both are written before logout() runs, so whatever
        // follows it already reads the new server.
        PrivateUtil.setCurrentServer(this, if (toMain) MAIN_SERVER else DEV_SERVER)
        PrivateUtil.setCurrentServerDomain(this, if (toMain) MAIN_DOMAIN else DEV_DOMAIN)
        logout()
    }

    override fun onClickMenu(menu: MENU_TYPE) {
        when (menu) {
            // The stock row always opens the native stock screen, whatever the server says about
            // its page.
            MENU_TYPE.APP_VW_S001 -> startActivity(Intent(this, StockStatusActivity::class.java))
            // Other view rows open the sub-menu's page_url when the server marks it as a web view.
            MENU_TYPE.APP_VW_S002, MENU_TYPE.APP_VW_S003 -> getSubMenuInfo(menu.menuId)?.takeIf { it.webViewYn == YES_NO_TYPE.Y }?.let {
                // With no sub-menu info, or webViewYn other than Y, the tap does nothing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.pageUrl)))
            }
            else -> {
                // Every remaining menu is a scan menu: the user picks barcode scanner or camera,
                // and both lead to startDetect with that mode.
                val dialog = DialogStartMode(this)
                dialog.setOnStartModeClickListener(object : DialogStartMode.OnStartModeClickListener {
                    override fun onClickBarcodeScanner() = startDetect(menu, BaseDetectActivity.StartMode.BARCODE)
                    override fun onClickCamera() = startDetect(menu, BaseDetectActivity.StartMode.CAMERA)
                })
                dialog.show()
            }
        }
    }

    private fun startDetect(menu: MENU_TYPE, mode: BaseDetectActivity.StartMode) {
        val intent = Intent(this, DetectActivity::class.java)
        // The detect screen gets the menu's display name, the MENU_TYPE itself and the chosen
        // start mode.
        intent.putExtra(Constants.INTENT_MENU_NAME, getMenuName(menu.menuId))
        intent.putExtra(Constants.INTENT_VIEW_MENU, menu)
        intent.putExtra(BaseDetectActivity.INTENTMODE, mode)
        startActivity(intent)
    }

    override fun completeUserMenu() {
        val content = binding.includeContent
        // Each menu maps to its row container and its label; a new menu needs an entry here and
        // matching views in the layout.
        val rows = mapOf(
            MENU_TYPE.WH to (content.llAPPENT001 to content.tvAPPENT001),
            MENU_TYPE.RL to (content.llAPPENT002 to content.tvAPPENT002),
            MENU_TYPE.PG to (content.llAPPENT003 to content.tvAPPENT003),
            MENU_TYPE.UP to (content.llAPPENT004 to content.tvAPPENT004),
            MENU_TYPE.SL to (content.llAPPENT005 to content.tvAPPENT005),
            MENU_TYPE.TB to (content.llAPPENT006 to content.tvAPPENT006),
            MENU_TYPE.LO to (content.llAPPENT007 to content.tvAPPENT007),
            MENU_TYPE.UL to (content.llAPPENT008 to content.tvAPPENT008),
            MENU_TYPE.DV to (content.llAPPENT009 to content.tvAPPENT009),
            MENU_TYPE.RC to (content.llAPPENT010 to content.tvAPPENT010),
            MENU_TYPE.CN to (content.llAPPENT011 to content.tvAPPENT011),
            MENU_TYPE.R1 to (content.llAPPENT012 to content.tvAPPENT012),
            MENU_TYPE.R2 to (content.llAPPENT013 to content.tvAPPENT013),
            MENU_TYPE.R3 to (content.llAPPENT014 to content.tvAPPENT014),
            MENU_TYPE.APP_VW_S001 to (content.llAPPVWS001 to content.tvAPPVWS001),
            MENU_TYPE.APP_VW_S002 to (content.llAPPVWS002 to content.tvAPPVWS002),
            MENU_TYPE.APP_VW_S003 to (content.llAPPVWS003 to content.tvAPPVWS003)
        )
        for ((menu, row) in rows) {
            // A row shows only when the stored user has sub-menu info for its id; its label is set
            // even while hidden.
            row.first.visibility = if (getSubMenuInfo(menu.menuId) != null) View.VISIBLE else View.GONE
            row.second.text = getMenuName(menu.menuId)
        }
        // Group titles carry the level-1 menu's name, and show when the user has that group.
        val groups = PrivateUtil.getLoginUser(this)?.infoMenus.orEmpty()
        // The entry group and the view group each have one title view.
        for ((menu, title) in listOf(MENU_TYPE.ANT_ENT to content.tvAPPENT1600, MENU_TYPE.APP_VWS_000 to content.tvAPPVWS)) {
            val group = groups.find { it.menuId == menu.menuId }
            title.visibility = if (group != null) View.VISIBLE else View.GONE
            title.text = group?.menuNm
        }
    }

    // The scan screen reads the destinations from BaseObject itself.
    override fun completeDestinationList() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result keeps the menu open.
        super.onActivityResult(requestCode, resultCode, data)
        // My menu answers OK after a logout
        if (requestCode == ViewConstant.REQUEST_SETTING_ACT && resultCode == RESULT_OK) finish()
    }
}
