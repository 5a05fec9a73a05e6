/*
 * Drives a detection screen that reads a code either from the camera view or from a hardware
 * scanner typing into a text field, and passes each accepted read to DetectVM.successDetect
 * together with the dates, destination, memo and image chosen on screen. onCreate reads the menu
 * and title from the intent and binds the widgets in setWidget. init then shows the widgets the
 * current menu uses, builds the mode buttons from the login user's detect list and selects a
 * starting mode. selectDetectMode moves startMode between CAMERA and BARCODE, which decides
 * whether et_barcodeScanner accepts input, and sets up the camera for the chosen mode. The packing
 * list, memo, image and search-dialog destination live in fields that both send paths read at send
 * time.
 */
package com.valdaza.icscompany_v2.view.detect;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valdaza.cameramodule.ICSCameraView;
import com.valdaza.cameramodule.ICSInitializer;
import com.valdaza.cameramodule.model.DetectResult;
import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.activity.DeliveryActivity;
import com.valdaza.icscompany_v2.adapter.AdapterDestination;
import com.valdaza.icscompany_v2.constants.RequestConstant;
import com.valdaza.icscompany_v2.customView.aloeSearchView.AloeSearchDialog;
import com.valdaza.icscompany_v2.dialog.DialogPackingItemList;
import com.valdaza.icscompany_v2.enums.DETECT_TYPE;
import com.valdaza.icscompany_v2.enums.MENU_TYPE;
import com.valdaza.icscompany_v2.model.Destination;
import com.valdaza.icscompany_v2.model.PackingData;
import com.valdaza.icscompany_v2.model.UserInfo;
import com.valdaza.icscompany_v2.model.UserInfoDetect;
import com.valdaza.icscompany_v2.objects.BaseObject;
import com.valdaza.icscompany_v2.util.ImageUtils;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.view.otherInfo.OtherInformationActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Implements the view callbacks that DetectVM calls back into, since onCreate passes this activity
 * to its constructor twice. It also receives the destination picked in the search dialog through
 * selectAloeDestination.
 */
public class DetectActivity extends BaseDetectActivity implements DetectCon, DetectCon.DialogFragment {
    /**
     * Intent extra key for a boolean flag, read into isEnteredDelivery in onCreate; it is false
     * when the extra is absent.
     */
    public static final String INTENTDELIVERY = "enteredDelivery";
    /**
     * Stays PG when the intent carries no "viewMenu". It decides which widgets initPackageInfo
     * shows, which labels are used and which destination is sent.
     */
    private MENU_TYPE currentMenu = MENU_TYPE.PG;
    private String currentTitle = "";
    TextView tv_mode;
    EditText et_barcodeScanner;
    TextView tv_packingText, tv_Aloe, tv_packingTarget, tv_createDay, tv_releaseDay, tv_expairyDay, tv_detailCtt;
    /**
     * Index 0 to 3 holds the sticker, label, barcode and scanner buttons. selectDetectMode
     * highlights the index equal to currentDetectType.ordinal(), so this order has to match the
     * declaration order of DETECT_TYPE.
     */
    LinearLayout[] ll_detectMode;
    LinearLayout ll_detailCtt, ll_createDay, ll_releaseDay, ll_expairyDay, ll_packinglist, ll_packing, ll_cancelPacking;
    LinearLayout ll_packingParent, ll_dateParent, ll_aloeDestination, ll_layout_detect_destination;
    ImageView iv_packingImage;
    DatePickerDialog datePickerDialog;
    /**
     * The same list is handed to DialogPackingItemList and returned by getPackingDatas, so changes
     * made there show up here. Its size is the count shown in tv_packingTarget.
     */
    ArrayList<PackingData> packingDatas;
    DialogPackingItemList dialogPackingItemList;
    DetectVM vm;
    /**
     * An empty string means no memo. It is sent with every detect, replaced in onActivityResult
     * and reset by clearDetailCtt.
     */
    String detailCttMsg = "";
    /**
     * Holds the image path returned by OtherInformationActivity. detailImages turns it into the
     * upload part, and null means no image is sent.
     */
    Uri detailImgUri;
    boolean isEnteredDelivery;
    Spinner sp_destination;
    /**
     * Used only under R3, where it replaces the spinner destination when detects are sent. It
     * stays null when there are no destinations.
     */
    Destination currentAloeDestination;

    @Override
    public void setPackingCount() {
        this.ll_cancelPacking.setVisibility(View.GONE);
        this.ll_packing.setVisibility(View.VISIBLE);
        tv_packingTarget.setText(getResources().getText(currentMenu == MENU_TYPE.PG ? R.string.packingTarget : R.string.inCarTarget) + " : " + packingDatas.size());

    }

    @Override
    public boolean checkPackingAddItemStatus() {
        return this.ll_cancelPacking.getVisibility() == View.GONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is built before any widget work, and setWidget has to run before init
        // because initPackageInfo and setDetectUI use the views it binds.
        super.onCreate(savedInstanceState);
        vm = new DetectVM(this, this);

        String menuName = getIntent().getStringExtra("menuName") ;
        // The title is replaced only when the extra is non-empty; otherwise currentTitle stays ""
        // and that empty text is shown in tv_mode.
        if (!menuName.isEmpty()) {
            currentTitle = menuName;
            initTitle(currentTitle);
        }

        MENU_TYPE menuType = (MENU_TYPE) getIntent().getSerializableExtra("viewMenu");
        if (menuType != null)
            currentMenu = menuType;

        isEnteredDelivery = getIntent().getBooleanExtra(INTENTDELIVERY, false);
        // STICKER is only a starting value. setDetectUI replaces it with the first detect entry's
        // mode, and init can replace that with BARCODE_SCANNER.
        currentDetectType = DETECT_TYPE.STICKER;
        setWidget();
        init();
    }

    private void init() {
        initPackageInfo();
        this.tv_mode = findViewById(R.id.layout_detect_tv_mode);
        this.tv_mode.setText(currentTitle);
        initDetect();
        // The hardware scanner chosen at the start wins over the user's first detect entry.
        if (startMode == StartMode.BARCODE) currentDetectType = DETECT_TYPE.BARCODE_SCANNER;
        selectDetectMode(currentDetectType);
    }

    private void initPackageInfo() {
        // Each call starts with a new, empty list, so the count shown afterwards is 0.
        packingDatas = new ArrayList<>();
        if (packingDatas.size() > 0)
            return;

        /**
         * 안심팩 건수 셋팅
         */
        setPackingCount();

        // Only PG and LO show the packing area, each with its own label, icon and text. Every
        // other menu hides it.
        if (currentMenu == MENU_TYPE.PG) {
            this.ll_packingParent.setVisibility(View.VISIBLE);
            tv_packingTarget.setText(getResources().getText(R.string.packingTarget) + " : " + packingDatas.size());
            iv_packingImage.setImageResource(R.drawable.ic_packing);
            tv_packingText.setText(getResources().getText(R.string.packing));
        } else if (currentMenu == MENU_TYPE.LO) {
            this.ll_packingParent.setVisibility(View.VISIBLE);
            tv_packingTarget.setText(getResources().getText(R.string.inCarTarget) + " : " + packingDatas.size());
            iv_packingImage.setImageResource(R.drawable.ic_incar);
            tv_packingText.setText(getResources().getText(R.string.inCar));
        } else {
            this.ll_packingParent.setVisibility(View.GONE);
        }

        // Sets up the date area per menu. R1 adds a destination spinner over the shared
        // destination list, R2 adds the memo row, R3 shows only the searchable destination and
        // hides all three date rows, and RL shows the dates alone.
        if (currentMenu == MENU_TYPE.R1) {
            this.ll_dateParent.setVisibility(View.VISIBLE);
            ll_layout_detect_destination.setVisibility(View.VISIBLE);
            AdapterDestination adapterDestination = new AdapterDestination(this, R.layout.item_destination, BaseObject.INSTANCE.getDestinations());
            sp_destination.setAdapter(adapterDestination);
        } else if (currentMenu == MENU_TYPE.R2) {
            this.ll_dateParent.setVisibility(View.VISIBLE);
            ll_detailCtt.setVisibility(View.VISIBLE);
        } else if (currentMenu == MENU_TYPE.R3) {
            this.ll_dateParent.setVisibility(View.VISIBLE);
            ll_aloeDestination.setVisibility(View.VISIBLE);
            ll_createDay.setVisibility(View.GONE);
            ll_releaseDay.setVisibility(View.GONE);
            ll_expairyDay.setVisibility(View.GONE);
            setAloeSearch();
        } else if (currentMenu == MENU_TYPE.RL) {
            this.ll_dateParent.setVisibility(View.VISIBLE);
        }
        // Resets the memo label to its bare text for every menu, including those that hide the
        // memo row.
        clearDetailCtt();
    }

    private void initDetect() {
        // Goes through the login user's detect entries in order and passes each index so that only
        // entry 0 sets the default mode. A null list leaves STICKER and changes no button's
        // visibility.
        UserInfo userInfo = PrivateUtil.Companion.getLoginUser(this);
        if (userInfo.getDetect() == null)
            return;

        for (int i = 0; i < userInfo.getDetect().size(); i++) {
            UserInfoDetect detect = userInfo.getDetect().get(i);
            setDetectUI(i, detect);
        }
    }

    /**
     * Maps a detect type code to a button. "02" shows the label button (PACKAGE), "03" the barcode
     * button (BARCODE) and "04" the scanner button; any other code shows the sticker button. For
     * entries "03" then "02", the default becomes BARCODE and buttons 2 and 1 become visible.
     */
    private void setDetectUI(int i, UserInfoDetect detect) {
        int detectCode = -1;
        switch (detect.getDetectTypCd()) {
            case "02":
                detectCode = 0;
                break;
            case "03":
                detectCode = 1;
                break;
            case "04":
                detectCode = 2;
                break;
        }

        switch (detectCode) {
            /**
             * 사물
             */
            case 0:
                if (i == 0) {
                    currentDetectType = DETECT_TYPE.PACKAGE;
                }
                this.ll_detectMode[1].setVisibility(View.VISIBLE);
                break;
            /**
             * QR
             */
            case 1:
                if (i == 0) {
                    currentDetectType = DETECT_TYPE.BARCODE;
                }
                this.ll_detectMode[2].setVisibility(View.VISIBLE);
                break;
            /**
             * 바코드 스캐너
             */
            case 2:
                if (i == 0) {
                    currentDetectType = DETECT_TYPE.BARCODE_SCANNER;
                }
                this.ll_detectMode[3].setVisibility(View.VISIBLE);
                break;
            // Any code other than the three listed ends up here with -1 and falls back to the
            // sticker button.
            case -1:
            default:
                if (i == 0) {
                    currentDetectType = DETECT_TYPE.STICKER;
                }
                this.ll_detectMode[0].setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void setDetectModeView() {
        super.setDetectModeView();
        et_barcodeScanner = findViewById(R.id.layout_detect_et_barcode);
        // Asks the soft keyboard for English input, because scanned codes are compared with ASCII
        // menu codes and parsed as numbers.
        et_barcodeScanner.setPrivateImeOptions("defaultInputmode=english;");
        // In camera mode the field is disabled and unfocused so that stray key input does not
        // build up in it.
        if (this.startMode == StartMode.CAMERA) {
            et_barcodeScanner.setEnabled(false);
            et_barcodeScanner.clearFocus();
        } else {
            et_barcodeScanner.setEnabled(true);
            et_barcodeScanner.requestFocus();
            et_barcodeScanner.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A scanner ends its output with a newline, and the read is sent once that
                    // newline reaches the text. When setBarcodeScannerData then clears the field,
                    // this watcher fires again, but the text has no newline, so nothing more is
                    // sent.
                    if (et_barcodeScanner.getText().toString().contains("\n")) {
                        setBarcodeScannerData();
                    }
                }
            });
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes ENTER key-down events before any view sees them and sends the field's content
        // at once. In camera mode the field is empty, so the parse fails, the error is logged and
        // nothing is sent.
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){

            setBarcodeScannerData();

            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode,event);
    }

    /**
     * Most views are looked up inside the R.id.detect container; the packing image and text and
     * the destination spinner and its row are looked up from the activity root.
     */
    private void setWidget() {
        View detectView = findViewById(R.id.detect);
        this.ll_createDay = detectView.findViewById(R.id.layout_detect_ll_createDay);
        this.ll_releaseDay = detectView.findViewById(R.id.layout_detect_ll_releaseDay);
        this.ll_expairyDay = detectView.findViewById(R.id.layout_detect_ll_expairyDay);
        this.ll_detailCtt = detectView.findViewById(R.id.layout_detect_ll_detailCtt);
        this.tv_detailCtt = detectView.findViewById(R.id.tv_detailCtt);
        this.tv_createDay = detectView.findViewById(R.id.layout_detect_tv_createDay);
        this.tv_releaseDay = detectView.findViewById(R.id.layout_detect_tv_releaseDay);
        this.tv_expairyDay = detectView.findViewById(R.id.layout_detect_tv_expairyDay);
        this.ll_dateParent = detectView.findViewById(R.id.layout_detect_ll_dateParent);
        this.iv_packingImage = findViewById(R.id.layout_detect_iv_packingImage);
        this.tv_packingText = findViewById(R.id.layout_detect_tv_packingText);
        this.sp_destination = findViewById(R.id.layout_detect_destination);
        this.ll_layout_detect_destination = findViewById(R.id.ll_layout_detect_destination);
        this.ll_packinglist = detectView.findViewById(R.id.layout_detect_ll_packinglist);
        this.tv_packingTarget = detectView.findViewById(R.id.layout_detect_tv_packingTargets);
        this.ll_packingParent = detectView.findViewById(R.id.layout_detect_ll_packingparent);
        this.ll_packing = detectView.findViewById(R.id.layout_detect_ll_packing);
        this.ll_aloeDestination = detectView.findViewById(R.id.ll_aloe_destination);
        this.tv_Aloe = detectView.findViewById(R.id.tv_aloe);
        this.ll_detectMode = new LinearLayout[4];
        this.ll_detectMode[0] = detectView.findViewById(R.id.layout_detect_ll_sticker);
        this.ll_detectMode[1] = detectView.findViewById(R.id.layout_detect_ll_label);
        this.ll_detectMode[2] = detectView.findViewById(R.id.layout_detect_ll_barcode);
        this.ll_detectMode[3] = detectView.findViewById(R.id.layout_detect_ll_barcodeScanner);
        this.ll_cancelPacking = detectView.findViewById(R.id.layout_detect_ll_cancelpacking);

        // Every click is sent to onClick, which tells the views apart by id.
        this.ll_cancelPacking.setOnClickListener(this);
        this.ll_packinglist.setOnClickListener(this);
        this.ll_packing.setOnClickListener(this);
        this.ll_createDay.setOnClickListener(this);
        this.ll_releaseDay.setOnClickListener(this);
        this.ll_expairyDay.setOnClickListener(this);
        this.ll_detailCtt.setOnClickListener(this);

        for (int i = 0; i < this.ll_detectMode.length; i++) {
            this.ll_detectMode[i].setOnClickListener(this);
        }

        // All three dates start as today in yyyy-MM-dd, the same pattern setDateTextView parses
        // and detects send.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tv_createDay.setText(sdf.format(calendar.getTime()));
        tv_releaseDay.setText(sdf.format(calendar.getTime()));
        tv_expairyDay.setText(sdf.format(calendar.getTime()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the packing list dialog so it does not outlive the activity's window.
        dismissListDialog();
    }

    private void dismissListDialog() {
        // Errors from dismissing are logged and otherwise ignored, so destroy always completes.
        try {
            if (dialogPackingItemList != null)
                dialogPackingItemList.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; the ids below are this screen's.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_detect_ll_packing:
                // With at least one item, confirming the alert swaps the packing button for the
                // cancel button, and checkPackingAddItemStatus then returns false. With an empty
                // list only a warning is shown.
                if (packingDatas.size() > 0) {
                    showAlert(getResources().getString(currentMenu == MENU_TYPE.PG ? R.string.detectBox : R.string.detectCar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ll_packing.setVisibility(View.GONE);
                            ll_cancelPacking.setVisibility(View.VISIBLE);
                        }
                    }, null);
                } else {
                    showAlert(getResources().getString(currentMenu == MENU_TYPE.PG ? R.string.needAddItems : R.string.needInCarItem), null, null);
                }
                break;
            case R.id.layout_detect_ll_sticker:
                // Each camera mode shows the zoom control, switches the mode and then restarts
                // detection with the new settings.
                clDetectZoom.setVisibility(View.VISIBLE);
                selectDetectMode(DETECT_TYPE.STICKER);
                icsCameraView.resetDetect();
                break;
            case R.id.layout_detect_ll_barcodeScanner:
                // Camera detection is stopped before switching, because in scanner mode reads come
                // only from the text field.
                clDetectZoom.setVisibility(View.GONE);
                icsCameraView.stopDetect();
                selectDetectMode(DETECT_TYPE.BARCODE_SCANNER);
                break;
            case R.id.layout_detect_ll_barcode:
                clDetectZoom.setVisibility(View.VISIBLE);
                selectDetectMode(DETECT_TYPE.BARCODE);
                icsCameraView.resetDetect();
                break;
            case R.id.layout_detect_ll_label:
                clDetectZoom.setVisibility(View.VISIBLE);
                selectDetectMode(DETECT_TYPE.PACKAGE);
                icsCameraView.resetDetect();
                break;
            case R.id.layout_detect_ll_packinglist:
                // Closes any earlier list dialog before creating a new one over the same
                // packingDatas. The window is widened to full width, and errors while showing it
                // are ignored.
                dismissListDialog();
                try {
                    dialogPackingItemList = new DialogPackingItemList(this, packingDatas);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialogPackingItemList.getWindow().getAttributes());
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    dialogPackingItemList.getWindow().setAttributes(layoutParams);
                    dialogPackingItemList.show();
                } catch (Exception e) {

                }
                break;
            case R.id.layout_detect_ll_detailCtt:
                Intent intent = new Intent(this, OtherInformationActivity.class);
                // Passes the current message and image path on so the edit screen opens with them.
                // The request code must match the check in onActivityResult.
                if (!detailCttMsg.isEmpty())
                    intent.putExtra("otherInformationMessage", detailCttMsg);
                if (this.detailImgUri != null && !detailImgUri.toString().isEmpty())
                    intent.putExtra("otherInformationImage", this.detailImgUri.getPath());

                startActivityForResult(intent, RequestConstant.REQUEST_CODE_OTHER_INFORMATION_ACTIVITY);
                break;
            // Each date row opens a picker that starts from the date currently shown in that row.
            case R.id.layout_detect_ll_createDay:
                setDateTextView(tv_createDay);
                break;
            case R.id.layout_detect_ll_releaseDay:
                setDateTextView(tv_releaseDay);
                break;
            case R.id.layout_detect_ll_expairyDay:
                setDateTextView(tv_expairyDay);
                break;
            case R.id.layout_detect_ll_cancelpacking:
                // Undoes the confirmation made in the packing alert and returns to the add state.
                this.ll_packing.setVisibility(View.VISIBLE);
                this.ll_cancelPacking.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Closes any open picker first so that only one is ever showing. If the text is not in
     * yyyy-MM-dd, ParseException is caught and no picker opens.
     */
    private void setDateTextView(TextView textview) {
        hideDatePicker();

        try {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

            cal.setTime(dateFormatter.parse(textview.getText().toString()));
            int nYear = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the value is passed
            // straight through.
            int nMonth = cal.get(Calendar.MONTH);
            int nDay = cal.get(Calendar.DAY_OF_MONTH);


            datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Formats the picked day back into yyyy-MM-dd so the next time the row is
                    // opened the text parses again.
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, monthOfYear, dayOfMonth);
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                    textview.setText(dateFormatter.format(newDate.getTime()));
                }
            }, nYear, nMonth, nDay);

            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDetectResult(DetectResult detectResult) {
        // Results that arrive while the packing list dialog or an alert is showing are dropped,
        // and detection restarts.
        if (!(dialogPackingItemList != null && dialogPackingItemList.isShowing()) && !(alert != null && alert.isShowing())) {
            // Only result type 1 counts as a read; any other type restarts detection.
            if (detectResult.getResultType() != 1) {
                icsCameraView.resetDetect();
                return;
            }

            /**
             * 인식 결과값을 받았을 때
             */
            icsCameraView.stopDetect();

            // The camera has been stopped just above, so no second read arrives while this one is
            // being sent.
            try {
                // Returns null when no image is set. Bitmap or multipart failures jump to the
                // outer catch, which shows the imageConversionFailed alert.
                List<MultipartBody.Part> detailImages = detailImages();


                // Destination is 0 outside R1. Under R3 the destination picked in the search
                // dialog is used instead, once there is one.
                int detailDestination = getSelectedDestinationId();
                if (currentMenu == MENU_TYPE.R3 && currentAloeDestination != null)
                    detailDestination = currentAloeDestination.getReleaseId();

                // An ICS QR code is sent by its sequence number, while a plain barcode's text is
                // parsed as a long; non-numeric barcode text restarts detection.
                if (detectResult.getTargetType() == DetectResult.TargetType.QRCODE && detectResult.isICSQR()) {
                    vm.successDetect(detectResult.getSeq(), currentMenu, tv_createDay.getText().toString(), tv_releaseDay.getText().toString(), tv_expairyDay.getText().toString(), detailDestination, detailCttMsg, detailImages);
                } else if (detectResult.getTargetType() == DetectResult.TargetType.BARCODE) {
                    try {
                        vm.successDetect(Long.parseLong(detectResult.getBarcodeResult()), currentMenu, tv_createDay.getText().toString(), tv_releaseDay.getText().toString(), tv_expairyDay.getText().toString(), detailDestination, detailCttMsg, detailImages);
                    } catch (Exception e) {
                        icsCameraView.resetDetect();
                    }
                } else if (detectResult.getTargetType() == DetectResult.TargetType.QRCODE && !detectResult.isICSQR()) {
                    icsCameraView.resetDetect();
                    return;
                } else {
                    vm.successDetect(detectResult.getSeq(), currentMenu, tv_createDay.getText().toString(), tv_releaseDay.getText().toString(), tv_expairyDay.getText().toString(), detailDestination, detailCttMsg, detailImages);
                }
            } catch (Exception e) {
                e.printStackTrace();

                showAlert(getString(R.string.imageConversionFailed), null, null);
            }
            return;
        }
        icsCameraView.resetDetect();
        return;
    }

    /**
     * Dismisses only a picker that is showing; errors are logged.
     */
    private void hideDatePicker() {
        try {
            if (datePickerDialog != null && datePickerDialog.isShowing()) {
                datePickerDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switching to the scanner from CAMERA moves startMode to BARCODE, turns the flash off and
     * rebuilds the text field. Switching to any camera mode from BARCODE moves startMode back and
     * restores the flash from isFlash. A switch within the same start mode skips both steps.
     */
    private void selectDetectMode(DETECT_TYPE detectType) {
        if (this.startMode == StartMode.CAMERA && detectType == DETECT_TYPE.BARCODE_SCANNER) {
            startMode = StartMode.BARCODE;
            icsCameraView.setFlash(false);
            setDetectModeView();
        } else if (this.startMode == StartMode.BARCODE && detectType != DETECT_TYPE.BARCODE_SCANNER) {
            startMode = StartMode.CAMERA;
            icsCameraView.setFlash(isFlash);
            setFlash();
            setDetectModeView();
        }
        currentDetectType = detectType;
        // Highlights the button whose index equals the mode's ordinal and masks the rest.
        for (int i = 0; i < this.ll_detectMode.length; i++) {
            if (i == this.currentDetectType.ordinal()) {
                this.ll_detectMode[i].setBackgroundColor(getColor(this, R.color.colorLightBlueAlpha));
            } else {
                this.ll_detectMode[i].setBackgroundColor(getColor(this, R.color.viewfinder_mask));
            }
        }

        // STICKER and PACKAGE each load their own camera parameter set, BARCODE changes only the
        // detect mode, and BARCODE_SCANNER leaves the camera as it is.
        changeDetectCameraType(detectType);
    }

    @Override
    public void showSuccessToast(String message, int resId, int resColor) {
        LayoutInflater inflater = getLayoutInflater();
        View toastView = inflater.inflate(R.layout.layout_toast, findViewById(R.id.toast_custom));
        ImageView imgView = toastView.findViewById(R.id.layout_toast_iv_result);
        LinearLayout linearLayout = toastView.findViewById(R.id.layout_toast_ll_parent);
        TextView toastText = toastView.findViewById(R.id.layout_toast_tv_result);
        toastText.setText(message);
        imgView.setImageResource(resId);
        linearLayout.setBackgroundColor(resColor);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();

        // Under R2 the memo and image are cleared after each success, so the next read does not
        // send them again.
        if (currentMenu == MENU_TYPE.R2)
            clearDetailCtt();

        // Detection was stopped when the read came in; it restarts 2000 ms later, after the toast
        // has had time to show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                icsCameraView.resetDetect();
            }
        }, 2000);
    }

    @Override
    public ArrayList<PackingData> getPackingDatas() {
        return this.packingDatas;
    }

    @Override
    public void goToDelivery() {
        startActivity(new Intent(this, DeliveryActivity.class));
        finish();
    }

    /**
     * Sends the scanner field's content as one read and then empties the field.
     */
    private void setBarcodeScannerData() {
        // 0x000A == 개행
        String barcode = et_barcodeScanner.getText().toString().replace("\n", "");
        // Scanning one of these menu codes sends nothing; for example, "R1" only clears the field.
        // Any other text must parse as a long, so "ABC" throws, is logged and sends nothing.
        switch (barcode) {
            case "PG":
            case "WH":
            case "R1":
            case "R2":
            case "R3":
            case "RL":
            case "SL":
            case "TB":
            case "LO":
            case "UL":
            case "DV":
                break;
            default:
                try {
                    /**
                     * UPC 코드 통신
                     */
                    long upcCode = Long.parseLong(barcode);
                    // Sends the detail images, and the destination picked in the search dialog
                    // under R3 (else the R1 spinner's, 0 under any other menu), as the camera path does.
                    vm.successDetect(upcCode, currentMenu, tv_createDay.getText().toString(), tv_releaseDay.getText().toString(), tv_expairyDay.getText().toString(), currentMenu == MENU_TYPE.R3 && currentAloeDestination != null ? currentAloeDestination.getReleaseId() : getSelectedDestinationId(), detailCttMsg, detailImages());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // The field is cleared in every case, so the next scan starts from empty text and its own
        // newline triggers the send.
        et_barcodeScanner.setText("");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestConstant.REQUEST_CODE_OTHER_INFORMATION_ACTIVITY && resultCode == RESULT_OK && data != null) {
            String otherInformationMessage = data.getStringExtra("otherInformationMessage");
            // The memo is replaced only when a non-empty one comes back, so an empty reply keeps
            // the previous memo.
            if (otherInformationMessage.length() > 0) {
                detailCttMsg = otherInformationMessage;
                tv_detailCtt.setText(getString(R.string.detailCtt) + ": " + detailCttMsg);
            }

            // The image path is replaced only when one comes back; otherwise the earlier image
            // stays set.
            String imageUrl = data.getStringExtra("otherInformationImage");
            if (imageUrl != null)
                detailImgUri = Uri.parse(imageUrl);
        }
    }

    /**
     * Returns null when no image is set. Otherwise it returns one part named "imgList", built from
     * the image bitmap as rotated by ImageUtils and given the app's external pictures directory
     * path.
     */
    private List<MultipartBody.Part> detailImages() {
        if (detailImgUri == null || detailImgUri.toString().isEmpty()) return null;
        List<MultipartBody.Part> detailImages = new ArrayList<>();
        Bitmap bm = ImageUtils.Companion.getRotateImageBitmap(detailImgUri.getPath());
        detailImages.add(ImageUtils.Companion.getImageMultiPart(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath(), "imgList", bm));
        return detailImages;
    }

    /**
     * Returns 0 unless the menu is R1 and there are destinations. The spinner position indexes the
     * same shared list the adapter was built from, so position 2 yields the third destination's
     * release id.
     */
    public int getSelectedDestinationId() {
        int destination = 0;
        if (BaseObject.INSTANCE.getDestinations().size() > 0 && this.currentMenu == MENU_TYPE.R1) {
            Destination currentDestination = BaseObject.INSTANCE.getDestinations().get(sp_destination.getSelectedItemPosition());
            destination = currentDestination.getReleaseId();
        }
        return destination;
    }

    /**
     * Resets the memo text and label and drops the image, so the next detect sends neither.
     */
    public void clearDetailCtt() {
        detailCttMsg = "";
        tv_detailCtt.setText(getString(R.string.detailCtt));
        if (detailImgUri != null)
            detailImgUri = null;
    }

    private void changeDetectCameraType(DETECT_TYPE detectType){
        if(detectType == DETECT_TYPE.STICKER){
            icsCameraView.setCameraParamater(ICSInitializer.getInstance().getParameter1G());
            icsCameraView.setSelectedDetectMode(ICSCameraView.STICKER | ICSCameraView.WIDESTICKER | ICSCameraView.QRCODE);
        } else if(detectType == DETECT_TYPE.PACKAGE){
            icsCameraView.setCameraParamater(ICSInitializer.getInstance().getParameter2G());
            icsCameraView.setSelectedDetectMode(ICSCameraView.PACKAGE);
        } else if(detectType == DETECT_TYPE.BARCODE){
            icsCameraView.setSelectedDetectMode(ICSCameraView.BARCODE);
        }
    }

    /**
     * Preselects the destination whose release id matches the stored one and falls back to index 0
     * when none matches. With no destinations the row keeps the visibility initPackageInfo gave
     * it, currentAloeDestination stays null and sends fall back to getSelectedDestinationId, which
     * returns 0 under R3.
     */
    private void setAloeSearch(){
        if (BaseObject.INSTANCE.getDestinations().size() > 0) {
            ll_aloeDestination.setVisibility(View.VISIBLE);

            ArrayList<Destination> dArray = BaseObject.INSTANCE.getDestinations();
            int index = 0;
            for(int i = 0; i < dArray.size(); i++){
                Destination dest = dArray.get(i);
                if(dest.getReleaseId() == PrivateUtil.Companion.getAloeReleaseId(this)){
                    index = i;
                    break;
                }
            }

            currentAloeDestination = BaseObject.INSTANCE.getDestinations().get(index);
            tv_Aloe.setText(currentAloeDestination.getReleaseName());

            // Opens the search dialog over the full destination list; the choice comes back
            // through selectAloeDestination.
            ll_aloeDestination.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AloeSearchDialog dialog = AloeSearchDialog.Companion.newInstance(BaseObject.INSTANCE.getDestinations());
                    dialog.show(getSupportFragmentManager(), AloeSearchDialog.class.toString());
                }
            });
        }
    }

    @Override
    public void selectAloeDestination(Destination destination) {
        currentAloeDestination = destination;
        PrivateUtil.Companion.setAloeReleaseId(this, destination.getReleaseId());
        tv_Aloe.setText(currentAloeDestination.getReleaseName());
    }

    @Override
    public void playBeepSoundAndVibrate() {
        super.playBeepSoundAndVibrate();
    }
}
