/*
 * Screen used while a delivery runs. It keeps the display on and reads the delivery id and
 * sequence from the logged-in user. While GPS is on, a presenter supplies locations, and each one
 * is turned into an address on a single background thread and kept as mLastLocation. Two buttons
 * open DetectActivity for MENU_TYPE.UL or LO, and a third sends a DF request through the
 * presenter. A GPS on/off broadcast re-runs the GPS check while the screen is resumed, and the
 * back key only shows a toast.
 */
package com.valdaza.icscompany_v2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.enums.MENU_TYPE;
import com.valdaza.icscompany_v2.model.LastLocation;
import com.valdaza.icscompany_v2.presenter.DeliveryActivityPresenter;
import com.valdaza.icscompany_v2.util.LocationUtil;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.detect.DetectActivity;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DeliveryActivity extends BaseActivity implements View.OnClickListener {
    Button bt_quitDelivery, bt_partyInCar, bt_partyOutCar;
    DeliveryActivityPresenter presenter;
    Toast toast;
    int deliveryId;
    long sequence;
    /**
     * A single thread runs the geocoding tasks off the main thread, one at a time and in the order
     * they were submitted.
     */
    ExecutorService executorService;
    private LastLocation mLastLocation;

    public int getdeliveryId(){
        return deliveryId;
    }
    /**
     * Registered in onResume and unregistered in onPause, so it only reacts while the screen is in
     * the foreground.
     */
    private BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        /**
         * GPS가 켜졌는지 or 꺼졌는지 체크함.
         */
        @Override
        public void onReceive(Context context, Intent intent){
                if(intent.getAction().matches("android.location.PROVIDERS_CHANGED"))
                    checkGPSEnable();
        }
    };

    /**
     * 단말에 GPS가 켜졌는지 확인하고 꺼져있으면 다이얼로그 표시
     */
    public void checkGPSEnable(){
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // This runs on every resume and on each provider change, so each time the presenter is
        // first paused and then connected again.
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            presenter.pauseGetLocationService();
            presenter.connectLocationService();
        }
        else {
            // With GPS off, a dialog whose only button opens the system location settings is
            // shown. Back on this screen, onResume runs the check again.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("설정에서 GPS를 활성화 시켜주세요!")
                    .setCancelable(false)
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    });
            AlertDialog alert = builder.create();
            // Neither the back key nor a touch outside the dialog closes it, so the button is the
            // only way out.
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        // The display stays on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Shut down in onDestroy.
        executorService = Executors.newFixedThreadPool(1);
        // Needs a logged-in user. Both values are read once, at creation.
        deliveryId=PrivateUtil.Companion.getLoginUser(this).getDeliveryId();
        sequence=PrivateUtil.Companion.getLoginUser(this).getSequence();
        presenter=new DeliveryActivityPresenter(this);
        bt_quitDelivery=findViewById(R.id.delivery_bt_quitDelivery);
        bt_quitDelivery.setOnClickListener(this);
        bt_partyOutCar=findViewById(R.id.delivery_bt_partyOutCar);
        bt_partyOutCar.setOnClickListener(this);
        bt_partyInCar=findViewById(R.id.delivery_bt_partyinCar);
        bt_partyInCar.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkGPSEnable();
        registerReceiver(this.mGpsSwitchStateReceiver, new
                IntentFilter("android.location.PROVIDERS_CHANGED"));

    }

    @Override
    public void onPause(){
        super.onPause();
        presenter.pauseGetLocationService();
        // Matches the registration in onResume; location updates are paused as well.
        unregisterReceiver(this.mGpsSwitchStateReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown() lets queued tasks finish but accepts no new ones.
        executorService.shutdown();
    }

    /**
     * Entry point for new locations. The resulting address is read later through getmLastLocation.
     */
    public void setmLastLocation(Location location){
        setMyLocation(location);
    }

    private void setMyLocation(Location location){

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // A null location is ignored, so mLastLocation keeps its previous value.
                if(location != null){
                    Address address= LocationUtil.getAddress(location.getLatitude(), location.getLongitude(), DeliveryActivity.this, Locale.getDefault());

                    if(address != null) {
                        // If the address country differs from the country LocationUtil reports,
                        // geocoding is repeated in that country's language. An address with no
                        // country code (at sea, say) is kept as it is.
                        if (address.getCountryCode() != null && !address.getCountryCode().equals(LocationUtil.getLocationCountryCode(DeliveryActivity.this))) {
                            // Example: device country "KR" and address country "JP" lead to a
                            // second lookup with new Locale(getLanguageCode("JP"), "JP").
                            address = LocationUtil.getAddress(location.getLatitude(), location.getLongitude(), DeliveryActivity.this, new Locale(LocationUtil.getLanguageCode(address.getCountryCode()), address.getCountryCode()));
                        }

                    }

                    // If either lookup returns null, mLastLocation is left unchanged. Otherwise it
                    // stores the first address line, the country code and the split address.
                    if(address != null)
                        mLastLocation = new LastLocation(location, address.getAddressLine(0).toString(), address.getCountryCode(), LocationUtil.getSplitableAddress(address));

                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.delivery_bt_partyOutCar:
                Intent outIntent=new Intent(this, DetectActivity.class);
                outIntent.putExtra("enteredDelivery", true);
                outIntent.putExtra("menuName", getMenuName(MENU_TYPE.UL.getMenuId()));
                outIntent.putExtra("viewMenu", MENU_TYPE.UL);
                startActivity(outIntent);
                break;

            case R.id.delivery_bt_partyinCar:
                Intent inIntent=new Intent(this, DetectActivity.class);
                inIntent.putExtra("enteredDelivery", true);
                inIntent.putExtra("menuName", getMenuName(MENU_TYPE.LO.getMenuId()));
                inIntent.putExtra("viewMenu", MENU_TYPE.LO);
                startActivity(inIntent);
                break;

            case R.id.delivery_bt_quitDelivery:
                // Sends the DF request with the stored sequence and null for every other optional
                // argument.
                presenter.request_SendDistributionInfo(sequence, null, MENU_TYPE.DF, null, null, null);
                break;
        }
    }

        /**
         * super is not called, so the back key cannot leave this screen. The previous toast is
         * cancelled first, so repeated presses do not queue toasts.
         */
        @Override
        public void onBackPressed() {

            if (toast != null)
                toast.cancel();

            String messageText = "배송 종료를 진행해주세요.";

            toast = Toast.makeText(this, messageText, Toast.LENGTH_SHORT);
            toast.show();

        }

    /**
     * Null until the first location has been turned into an address.
     */
    public LastLocation getmLastLocation(){
        return mLastLocation;
    }

}
