/*
 * Connects the menu screen's bindings to a MenuCon: each button handler forwards a fixed MENU_TYPE
 * or action to the contract, and two network methods load data before signalling completion.
 * requestUserMenu sends the stored language's country code for the logged-in user, writes the
 * returned menu and detect fields back into the stored login user, then calls completeUserMenu.
 * requestDestinationList replaces the shared BaseObject.destinations list, then calls
 * completeDestinationList. Both read the login user from PrivateUtil, so they send nothing until a
 * user is stored, and both report errors in dialogs or alerts instead of through the contract.
 */
package com.valdaza.icscompany_v2.view.menu

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valdaza.icscompany_v2.R
import com.valdaza.icscompany_v2.enums.MENU_TYPE
import com.valdaza.icscompany_v2.model.LanguageResponse
import com.valdaza.icscompany_v2.model.RepoDestination
import com.valdaza.icscompany_v2.net.ApiClient
import com.valdaza.icscompany_v2.objects.BaseObject
import com.valdaza.icscompany_v2.util.DialogUtils
import com.valdaza.icscompany_v2.util.LanguageUtils
import com.valdaza.icscompany_v2.util.PrivateUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MenuVM(
    private var context : Context,
    private var contract : MenuCon
): ViewModel() {

    // 개발서버, 운영서버 버튼 보이기 상태 여부
    val isDevServer = MutableLiveData(View.GONE)
    /**
     * Holds a View visibility constant for binding and starts at GONE like isDevServer; nothing in
     * this class changes either value.
     */
    val isMainServer = MutableLiveData(View.GONE)

    fun onLogo() { // 로고 버튼
        contract.onLogo()
    }
    fun onNavigationBtn() {     // 내비게이션바 버튼 클릭 이벤트
        contract.onNavigationBtn()
    }
    /**
     * Each menu handler below only forwards its fixed MENU_TYPE, so the screen change itself
     * happens in the contract's onClickMenu.
     */
    fun onEnt001WH() {  // 창고모드
        contract.onClickMenu(MENU_TYPE.WH)
    }
    fun onEnt012R1() {  // 1층 Receiving 모드
        contract.onClickMenu(MENU_TYPE.R1)
    }
    fun onEnt013R2() {  // 2층 Receiving 모드
        contract.onClickMenu(MENU_TYPE.R2)
    }
    fun onEnt014R3() {  // 3층 Receiving 모드
        contract.onClickMenu(MENU_TYPE.R3)
    }
    fun onEnt002RL() {  // 적재모드
        contract.onClickMenu(MENU_TYPE.RL)
    }
    fun onEnt003PG() {     // picking 모드
        contract.onClickMenu(MENU_TYPE.PG)
    }
    fun onEnt004UP() {     // 피킹 검증모드
        contract.onClickMenu(MENU_TYPE.UP)
    }
    fun onEnt005SL() {     // 제품 판매 모드
        contract.onClickMenu(MENU_TYPE.SL)
    }
    fun onEnt006TB() {     // 택배모드
        contract.onClickMenu(MENU_TYPE.TB)
    }
    fun onEnt007LO() {     // 물품이송 모드
        contract.onClickMenu(MENU_TYPE.LO)
    }
    fun onEnt008UL() {     // 물품이송 검증 모드
        contract.onClickMenu(MENU_TYPE.UL)
    }
    fun onEnt009DV() {
        contract.onClickMenu(MENU_TYPE.DV)
    }
    fun onEnt010RC() {
        contract.onClickMenu(MENU_TYPE.RC)
    }
    fun onEnt011CN() {
        contract.onClickMenu(MENU_TYPE.CN)
    }
    fun onVWS001() {     // 인솔인쇄 모드
        contract.onClickMenu(MENU_TYPE.APP_VW_S001)
    }
    fun onVWS002() {     // 바코드 출력 모드
        contract.onClickMenu(MENU_TYPE.APP_VW_S002)
    }
    fun onVWS003() {     // 바코드 스캔 모드
        contract.onClickMenu(MENU_TYPE.APP_VW_S003)
    }
    fun onSetting() { // 설정 버튼
        contract.clickSetting()
    }
    fun onDevServer() { // 개발서버로 접속
        contract.onChangeServer()
    }
    /**
     * Makes the same contract call as onDevServer, so which server is chosen is left to
     * onChangeServer.
     */
    fun onMainServer() { // 운영서버로 접속
        contract.onChangeServer()
    }

    // 해당 유저가 사용할 수 있는 메뉴 요청하기
    fun requestUserMenu(activity: MenuActivity) {

        // Without a stored login user or its user record the method returns silently and
        // completeUserMenu is never called.
        var loginUser = PrivateUtil.getLoginUser(context)
        if(loginUser != null) {
            val user = loginUser.user
            if(user != null) {
                // 언어 자동 변경 시키기
                val language = LanguageUtils.getLanguage(context)
                // The stored language is converted to a country code, which is sent with the user
                // id.
                var langString = LanguageUtils.getCountryCode(language)
                // 유저 메뉴 상태 확인하기
                ApiClient.retrofit.requestChangeLanguage(user.userId, langString).enqueue(object : Callback<LanguageResponse> {
                    override fun onResponse(call: Call<LanguageResponse>, response: Response<LanguageResponse>) {
                        var data = response.body()
                        // Only a parsed body with resultCode 200 counts as success; for example a
                        // body with resultCode 500 falls through to the error dialog.
                        if (data != null && data.resultCode == 200) { // 응답이 왔고, 유저에 대한 데이터가 있을 경우

                            // 로그인된 유저 데이터 셋팅하기 (유저 메뉴)
                            var loginUser = PrivateUtil.getLoginUser(context)!!
                            // The stored user is read again at callback time with !!, so a user
                            // cleared while the request was in flight throws here.
                            loginUser.infoMenus = data.menu
                            loginUser.detect = data.detect
                            PrivateUtil.setLoginUser(context, loginUser)

                            contract.completeUserMenu()
                            // Returning keeps the success path from falling through into the error
                            // dialog below.
                            return
                        }

                        // 응답이 왔지만 오류가 뜬 경우
                        var msg = data?.resultMsg ?: response.message()
                        DialogUtils(context).create(msg)
                    }

                    override fun onFailure(call: Call<LanguageResponse>, t: Throwable) {
                        t.printStackTrace()
                        // A connection failure uses the activity's alert with no ok or cancel
                        // action, unlike the DialogUtils dialog used for error responses.
                        activity.showAlert(
                            context.resources.getString(R.string.failedToConnectServer),
                            actionOk = null, actionCancel = null
                        )
                    }
                })
            }
        }
    }

    // 해당 유저의 목적지 목록 요청하기
    fun requestDestinationList() {

        // With no logged-in user or no user record, nothing is sent, as in requestUserMenu.
        var loginUser = PrivateUtil.getLoginUser(context)
        if(loginUser?.user != null) {
            // The progress dialog opens before the request, and both callbacks dismiss it first,
            // so every outcome hides it.
            contract.showProgressDialog()
            // The !! relies on the null check just above; the first argument is sent empty.
            ApiClient.retrofit.requestGetDestinationInfo("", loginUser.user!!.userId).enqueue(object : Callback<RepoDestination> {
                override fun onFailure(call: Call<RepoDestination>, t: Throwable) {

                    contract.dismissProgressDialog()

                    val builder = DialogUtils(context)
                    val message = context.getString(R.string.failedToConnectServer)
                    builder.create(message)
                }

                override fun onResponse(
                    call: Call<RepoDestination>,
                    response: Response<RepoDestination>
                ) {
                    contract.dismissProgressDialog()
                    // 응답이 왔지만 오류가 뜬 경우
                    val body = response.body()
                    // A missing body or a non-200 code shows resultMsg or the unknownError string
                    // and leaves the stored destinations untouched.
                    if (body == null || body.resultCode != 200) {
                        val message = body?.resultMsg ?: context.getString(R.string.unknownError)
                        DialogUtils(context).create(message)
                        return
                    }

                    // 받아온 정보 셋팅하기
                    if(BaseObject.destinations.size > 0)
                        // Clearing empties the old list object in place, so any other holder of
                        // that reference also sees it empty; the field then points at the received
                        // list.
                        BaseObject.destinations.clear()
                    BaseObject.destinations = body.data
                    // Completion is signalled only after the shared list has been replaced.
                    contract.completeDestinationList()
                }
            })
        }
    }

}
