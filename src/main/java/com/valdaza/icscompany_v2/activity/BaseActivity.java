/*
 * Base class for the app's screens. It wraps each screen's context in the chosen language, records
 * every screen in AppController.actList, and keeps the newest one in the static instance. It also
 * provides helpers for the title bar, for a single alert and a single progress dialog, for logout
 * and forbidden-token flows, and for menu lookups in the logged-in user. On each resume, a
 * logged-in user in "auto" language mode whose device language differs from the stored temporary
 * language gets a non-cancelable prompt. Confirming it calls the change-language API and restarts
 * the app. The prompt texts come from static fields that onStop fills for logged-in users.
 */
package com.valdaza.icscompany_v2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.app.AppController;
import com.valdaza.icscompany_v2.constants.RequestConstant;
import com.valdaza.icscompany_v2.dialog.DialogProgress;
import com.valdaza.icscompany_v2.enums.APP_STATUS_TYPE;
import com.valdaza.icscompany_v2.enums.TERMS_FRAGMENT_TYPE;
import com.valdaza.icscompany_v2.enums.YES_NO_TYPE;
import com.valdaza.icscompany_v2.model.LanguageResponse;
import com.valdaza.icscompany_v2.model.UserInfo;
import com.valdaza.icscompany_v2.model.UserInfoSubMenu;
import com.valdaza.icscompany_v2.model.UserInfoTerms;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.LanguageUtils;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.signIn.SignInActivity;
import com.valdaza.icscompany_v2.view.terms.TermsActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {

    /**
     * The one alert managed by showAlert and dismissAlert; each new alert replaces the last one.
     */
    protected AlertDialog alert;
    /**
     * At most one progress dialog exists, because showProgressDialog dismisses the previous one
     * before creating another.
     */
    DialogProgress dialog_progress;
    boolean isServerConnecting;

    // 언어변경 전 팝업창 텍스트
    static String beforeChangeLanguageTitleText = "";
    /**
     * These fields are static, so a text saved by one screen's onStop is used by whichever screen
     * resumes next. They stay empty until some screen stops with a user logged in.
     */
    static String beforeChangeLanguageMessageText = "";
    static String beforeChangeLanguageConfirmText = "";

    /**
     * Holds the most recently created screen, until it is destroyed.
     */
    static BaseActivity instance;

    // The system-language prompt; dismissed when the screen is destroyed.
    android.app.AlertDialog languageAlert;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Each subclass gets the language-adjusted context before any of its resources are loaded.
        super.attachBaseContext(LanguageUtils.INSTANCE.changeLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set on every create and cleared in onDestroy only while it still points at this screen.
        instance = this;
        // Recorded in the shared list; onDestroy removes the same entry.
        AppController.actList.add(this);
    }

    /**
     * The single View parameter gives this the signature required by android:onClick in layouts.
     */
    public void finish(View view) {
        finish();
    }
    public int getColor(Context context, int id){

        // Context.getColor(int) exists only from API 23 (M); older versions fall back to the
        // Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return context.getColor(id);
        }else{
            return context.getResources().getColor(id);
        }
    }

    public ColorStateList getColorStateList(Context context, int id){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(id);
        }else {
            return context.getResources().getColorStateList(id);
        }
    }
    /**
     * 뒤로가기 이미지 설정.
     */
    protected void initBackbutton(){

        // The layout must include R.id.titlebar, otherwise titlebar is null here.
        View titlebar = findViewById(R.id.titlebar);
        // Both views are searched inside the title bar. If either is missing, neither visibility
        // is changed.
        ImageView back = titlebar.findViewById(R.id.back);
        TextView rightBack = titlebar.findViewById(R.id.iv_rightback);

        if(back != null && rightBack != null) {
            // Shows the right-hand back control and hides the left-hand one.
            rightBack.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language check runs on every resume, not only the first one.
        changeSystemLanguage();
    }

    /**
     * 단말기 설정 변경 시
     * 앱에서 단말기 설정값을 따라쓸 때만 단말기의 설정값 변경 시 알림 팝업을 출력 후 앱을 '자동'모드로 재시작
     */
    private void changeSystemLanguage() {
        // Any one of these returns early: the app did not just return to the foreground, no user
        // is logged in, or the stored language is not "auto".
        if (AppController.getInstance().getAppStatus() != APP_STATUS_TYPE.RETURNED_TO_FOREGROUND ||
                PrivateUtil.Companion.getLoginUser(this) == null ||
                !LanguageUtils.INSTANCE.getLanguage(this).equals("auto")) {

            return;
        }

        // 현재의 단말기 설정 값
        String currentSystemLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();

        // 내부에 설정된 시스템 설정값이 현재 시스템 설정값과 동일하면 패스
        if (LanguageUtils.INSTANCE.getTempLanguage(this).equals(currentSystemLanguage)) {
            return;
        }



        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(beforeChangeLanguageTitleText)
                .setMessage(beforeChangeLanguageMessageText)
                .setCancelable(false);

        builder.setPositiveButton(beforeChangeLanguageConfirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Passing true for isSystem leaves the stored language setting untouched, so it
                // stays "auto".
                requestChangeLanguage(currentSystemLanguage, true);
            }
        });

        // The dialog is kept in a field so that onDestroy can dismiss it.
        languageAlert = builder.create();
        languageAlert.show();
    }

    protected void initTitle(String titleName){
        View titlebar = findViewById(R.id.titlebar);
        TextView title = titlebar.findViewById(R.id.title);
        title.setText(titleName);
    }


    /**
     * Any exception while showing the dialog is swallowed, so callers never see one from here.
     */
    public void showProgressDialog(){
        try{
            dismissProgressDialog();
            dialog_progress = new DialogProgress(this);
            dialog_progress.show();
        }catch(Exception e){

        }
    }

    /** 로그인 정보를 지우고 로그인 화면으로 이동 */
    public void logout(){
        // Clears the stored user and resets the release id to 0. It then brings up sign-in with
        // CLEAR_TOP and NEW_TASK, asks AppController to close the tracked screens, and finally
        // finishes this one.
        PrivateUtil.Companion.setLoginUser(BaseActivity.this,null);
        PrivateUtil.Companion.setAloeReleaseId(BaseActivity.this, 0);
        Intent intent = new Intent(BaseActivity.this, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseActivity.this.startActivity(intent);
        AppController.allClearActivity();
        finish();
    }

    public void dismissProgressDialog(){
        if(dialog_progress != null){
            dialog_progress.dismiss();
            dialog_progress = null;
        }
    }

    /**
     * 접근 거부 알림 후 로그인 화면으로 이동
     */
    public void forbiddenStartPage(){
        // Performs the same reset as logout, but only after the user confirms. Unlike logout, it
        // does not call finish() itself.
        showAlert(getResources().getString(R.string.forbiddenToken), (dialog, which) -> {
            PrivateUtil.Companion.setLoginUser(BaseActivity.this,null);
            PrivateUtil.Companion.setAloeReleaseId(BaseActivity.this, 0);
            Intent intent = new Intent(BaseActivity.this, SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseActivity.this.startActivity(intent);
            AppController.allClearActivity();
        }, null);

    }
    /**
     * The buttons depend on which listeners are given. With both null, confirm only dismisses.
     * With only confirm, confirm runs it. In any other case there are two buttons, even if confirm
     * is null.
     */
    public void showAlert(String alertstr, DialogInterface.OnClickListener confirmlistener, DialogInterface.OnClickListener cancellistener){
        // Any alert already showing is closed first, so only one alert is shown at a time.
        dismissAlert();
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            if(confirmlistener == null && cancellistener == null){
                builder.setMessage(alertstr)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
            }else if(confirmlistener != null && cancellistener == null){
                builder.setMessage(alertstr)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.confirm), confirmlistener);
            }else{
                builder.setMessage(alertstr)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.confirm), confirmlistener)
                        .setNegativeButton(getResources().getString(R.string.cancel), cancellistener);
            }
            alert = builder.create();
            alert.show();
        }catch(Exception e){
        }
    }
    public void dismissAlert(){
        if(alert != null) {
            alert.dismiss();
            alert = null;
        }
    }

    @Override
    protected void onDestroy(){
        try{
            // Removes this screen's own entry, wherever it stands in the list.
            if (AppController.actList.size() != 0)
                AppController.actList.remove(this);
        } catch(Exception e){

        }
        // The reference is cleared only if it is still this screen, so destroying an older screen
        // keeps a newer screen's reference.
        if (instance == this) instance = null;
        // The language prompt and the other dialogs are dismissed before the window goes away.
        if (languageAlert != null) languageAlert.dismiss();
        dismissProgressDialog();
        dismissAlert();
        super.onDestroy();
    }

    //GPS 사용여부 확인
    public boolean isGpsEnable(){
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager.isProviderEnabled( LocationManager.GPS_PROVIDER);
    }

    /**
     * 앱을 재시작함
     */
    public static void restartApp(Context context) {
        // Starts the package's launch activity with CLEAR_TASK and NEW_TASK, so it opens as a
        // fresh task in place of the current one.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 로그인 상태일 때 언어 변경 알림 텍스트 저장
     */
    @Override
    protected void onStop() {
        super.onStop();
        // The texts are saved only for logged-in users, who are also the only users
        // changeSystemLanguage prompts.
        if (PrivateUtil.Companion.getLoginUser(this) == null) {
            return;
        }
        saveBeforeLanguageAlertText();
    }

    private void saveBeforeLanguageAlertText() {
        // Each text is read through this screen's language-wrapped resources, so it is in the
        // language in use when the screen stopped.
        beforeChangeLanguageTitleText = getString(R.string.language);
        beforeChangeLanguageMessageText = getString(R.string.request_language_restart);
        beforeChangeLanguageConfirmText = getString(R.string.confirm);
    }

    public boolean isTestServer() {
        // Any current server string that does not contain this fixed address counts as a test
        // server.
        return !PrivateUtil.Companion.getCurrentServer(this).contains("https://server.example:8443/");
    }

    /**
     * 언어 및 다국어 변경 API 요청 함수
     * @param language 변경할 언어
     * @param isSystem 단말기설정을 사용하는지
     */
    protected void requestChangeLanguage(String language, boolean isSystem) {
        // Converts the language into the country code that the API call takes.
        String countryCode = LanguageUtils.INSTANCE.getCountryCode(language);
        ApiClient.INSTANCE.getRetrofit()
                .requestChangeLanguage(PrivateUtil.Companion.getLoginUser(this).getUser().getUserId(), countryCode)
                .enqueue(new Callback<LanguageResponse>() {
                    @Override
                    public void onResponse(Call<LanguageResponse> call, Response<LanguageResponse> response) {

                        // Only a non-null body with result code 200 counts as success. Any other
                        // response shows response.message() in an alert.
                        if (response.body()!=null && response.body().getResultCode()==200) {
                            // A language the user picked is stored; a device-driven change keeps
                            // the stored setting as it is.
                            if (!isSystem) {
                                LanguageUtils.INSTANCE.setLanguage(BaseActivity.this, language);
                            }
                            // After success, the temporary language becomes "auto", the user and
                            // release id are cleared, and the app restarts.
                            LanguageUtils.INSTANCE.setTempLanguage(BaseActivity.this, "auto");
                            PrivateUtil.Companion.setLoginUser(BaseActivity.this, null);
                            PrivateUtil.Companion.setAloeReleaseId(BaseActivity.this, 0);
                            BaseActivity.restartApp(BaseActivity.this);

                        } else {

                            showAlert(response.message(), null, null);
                        }



                    }

                    @Override
                    public void onFailure(Call<LanguageResponse> call, Throwable t) {
                        t.printStackTrace();
                        // Network or parsing failure: only an alert is shown, and no stored
                        // setting changes.
                        showAlert( getResources().getString(R.string.failedToConnectServer), null, null);
                    }
                });
    }

    /**
     * Returns false when either the personal or the manage change flag is Y. Returns true when
     * neither flag is Y or when there is no terms info. A user must be logged in.
     */
    public boolean isCheckTerms(){
        UserInfoTerms termsInfo= PrivateUtil.Companion.getLoginUser(this).getTerms();
        if(termsInfo!=null) {
            if (termsInfo.getPersonalChgYn() == YES_NO_TYPE.Y || termsInfo.getManageChgYn() == YES_NO_TYPE.Y) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }




    /**
     * Returns false only when a user is present and their status is 0. Returns true when there is
     * no user or no user details.
     */
    protected Boolean isCheckChangePassword(Context context) {
        UserInfo loginUser = PrivateUtil.Companion.getLoginUser(context);
        if(loginUser ==null||loginUser.getUser()==null){
            return true;
        }else if(loginUser.getUser().getStatus()==0) {
            return false;
        }
        return true;
    }

    public boolean isAlert() {
        return alert!=null && alert.isShowing();
    }

    /**
     * 메뉴ID에 해당하는 메뉴 이름 조회
     * @param menuId param menuId : 서버의 메뉴ID값
     * @return 메뉴 이름
     */
    public String getMenuName(String menuId){
        UserInfo loginUser= PrivateUtil.Companion.getLoginUser(this);
        if (loginUser!=null && loginUser.getInfoMenus()!=null){

            for (int i=0; i<loginUser.getInfoMenus().size(); i++){

                ArrayList<UserInfoSubMenu> list = loginUser.getInfoMenus().get(i).getSubMenuList();

                if (list!=null){
                    for (int j=0; j<list.size(); j++){

                        // Each sub-menu checked before a match must have a non-null id, because
                        // equals is called on it.
                        if (list.get(j).getMenuId().equals(menuId)){

                            return list.get(j).getMenuNm();
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * 메뉴ID에 해당하는 하위 메뉴 정보 조회
     * @param menuId param menuId : 서버의 메뉴ID값
     * @return UserInfoSubMenu
     */
    public UserInfoSubMenu getSubMenuInfo(String menuId){

        UserInfo loginUser= PrivateUtil.Companion.getLoginUser(this);
        if (loginUser!=null && loginUser.getInfoMenus()!=null){

            for (int i=0; i<loginUser.getInfoMenus().size(); i++){

                ArrayList<UserInfoSubMenu> list = loginUser.getInfoMenus().get(i).getSubMenuList();

                if (list!=null){
                    for (int j=0; j<list.size(); j++){

                        if (list.get(j).getMenuId().equals(menuId)){

                            return list.get(j);
                        }
                    }
                }
            }
        }

        return null;
    }
    public void gotoTermsActivity(Activity activity, TERMS_FRAGMENT_TYPE type){
        Intent intent =  new Intent(activity, TermsActivity.class);
        intent.putExtra("TermsFragmentType", type);
        // The result comes back to the given activity's onActivityResult with
        // RequestConstant.REQUEST_TERMS_ACTIVITY as the request code.
        activity.startActivityForResult(intent, RequestConstant.REQUEST_TERMS_ACTIVITY);
    }
}
