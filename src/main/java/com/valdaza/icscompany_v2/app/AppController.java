/*
 * Application subclass holding process-wide state: a static list of activities that
 * allClearActivity finishes and empties, the latest AppInitialInfo, and whether the app is in the
 * foreground, in the background or has just returned. onCreate registers ActivityStacker, which
 * counts started activities, updates the status and finishes a DetectActivity when the count drops
 * to zero. attachBaseContext passes the base context through LanguageUtils before anything else
 * runs.
 */
package com.valdaza.icscompany_v2.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valdaza.icscompany_v2.enums.APP_STATUS_TYPE;
import com.valdaza.icscompany_v2.model.AppInitialInfo;
import com.valdaza.icscompany_v2.util.LanguageUtils;
import com.valdaza.icscompany_v2.view.detect.DetectActivity;

import java.util.ArrayList;

public class AppController extends Application {
    public static ArrayList<AppCompatActivity> actList = new ArrayList<>();
    public static String ids="101";
    private AppInitialInfo appInitialInfo;
    public static AppController instance;
    private APP_STATUS_TYPE mAppStatus = APP_STATUS_TYPE.FOREGROUND;
    public String getIds(){
        return ids;
    }
    /**
     * Returns the object stored in onCreate. Before onCreate has run, it returns a new
     * AppController that the system has not attached a context to.
     */
    public static AppController getInstance() {
        if (instance != null) {
            return instance;
        } else {
            return new AppController();
        }
    }

    public static void allClearActivity(){
        // Each non-null entry is finished and then the list is emptied, so later callers start
        // from an empty list.
        for(int i=0; i<actList.size(); i++) {
            if(actList.get(i) !=null){
                actList.get(i).finish();
            }
        }
        actList.clear();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityStacker());
        instance = this;
    }

    class ActivityStacker implements ActivityLifecycleCallbacks {
        /**
         * Counts activities that have had onActivityStarted but not yet onActivityStopped; a
         * change from 0 to 1 means the app has come back to the front.
         */
        private int numStarted = 0;

        @Override public void onActivityCreated(Activity activity, Bundle bundle) { }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: with zero started activities, the first start sets RETURNED_TO_FOREGROUND,
            // and a second start while one is still visible sets FOREGROUND.
            if (numStarted == 0) {
                mAppStatus = APP_STATUS_TYPE.RETURNED_TO_FOREGROUND;
            } else if (numStarted > 0) {
                mAppStatus = APP_STATUS_TYPE.FOREGROUND;
            }
            numStarted++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            numStarted--;
            if (numStarted == 0) {
                mAppStatus = APP_STATUS_TYPE.BACKGROUND;
            }
            // Once no activity is started, one DetectActivity is closed. If the stopped activity
            // is a DetectActivity it is finished; otherwise the search runs from the end of
            // actList, finishes and removes the last DetectActivity found, and then stops.
            if(numStarted == 0){
                if(activity instanceof DetectActivity){
                    activity.finish();
                }else{
                    try {
                        for (int i = actList.size() - 1 ; i > -1; i--){
                            if (actList.get(i) != null) {
                                if (  actList.get(i) instanceof DetectActivity) {
                                    actList.get(i).finish();
                                    actList.remove(i);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }

        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }

    public AppInitialInfo getAppInitialInfo() {
        return appInitialInfo;
    }

    public void setAppInitialInfo(AppInitialInfo appInitialInfo) {
        this.appInitialInfo = appInitialInfo;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.INSTANCE.changeLanguage(base));
    }

    public APP_STATUS_TYPE getAppStatus(){
        return this.mAppStatus;
    }
    public boolean isForeground(){
        // Depends on the enum's declaration order: it is true only for statuses declared after
        // BACKGROUND.
        if(mAppStatus.ordinal() > APP_STATUS_TYPE.BACKGROUND.ordinal()){
            return true;
        }else{
            return false;
        }
    }

}
