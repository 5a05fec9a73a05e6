package com.valdaza.icscompany_v2.view.menu

import com.valdaza.icscompany_v2.enums.MENU_TYPE

/**
 * completeUserMenu and completeDestinationList fire only after a 200 resultCode.
 */
interface MenuCon {
    fun onLogo()
    fun onNavigationBtn()
    fun clickSetting()
    fun onChangeServer()     // 개발서버로 접속. or 운영서버로 접속
    fun onClickMenu(menu: MENU_TYPE)     // 각 메뉴별 화면전환
    fun showProgressDialog()
    fun dismissProgressDialog()
    fun completeUserMenu()
    fun completeDestinationList()
}
