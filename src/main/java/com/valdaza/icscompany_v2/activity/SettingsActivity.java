/*
 * Lets the user turn sound and vibration on or off and pick the app language. Each switch starts
 * from the value stored in PrivateUtil. While the screen is open, changing a switch only retints
 * its icon. Both values are written back in finish and onBackPressed, so changes persist only when
 * the screen closes. The language spinner offers auto, Korean, English and Vietnamese, which map
 * to the codes auto, ko, en and vi. Picking a different language opens a confirmation dialog;
 * confirming calls requestChangeLanguage, and declining moves the spinner back to the stored
 * language.
 */
package com.valdaza.icscompany_v2.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.util.DialogUtils;
import com.valdaza.icscompany_v2.util.LanguageUtils;
import com.valdaza.icscompany_v2.util.PrivateUtil;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity {
    // Sound & Vibrator
    private ImageView iv_sound,iv_vibrate;
    private Switch sw_Sound, sw_Vibrate;
    /**
     * Filled from the system vibrator service by setVibrator during onCreate.
     */
    public Vibrator vibrator;

    private Spinner sp_rightLanguage;

    /**
     * Both dialog button handlers check this for null before calling dismiss.
     */
    public AlertDialog languageDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initBackbutton();
        initTitle(getResources().getString(R.string.settings));
        setVibrator();
        /** 진동, 효과음 설정 */
        setSw_Vibrate();
        setSw_Sound();
        setLanguage();
    }
    /**
     * Tints the icon with the accent color when the option is on and dark gray when it is off, so
     * the icon mirrors its switch.
     */
    private void setImageActive(ImageView iv, boolean isActive){
        if (isActive) {
            iv.setColorFilter(getColor(this, R.color.colorAccent));
        } else {
            iv.setColorFilter(getColor(this, R.color.colorDarkGray));
        }
    }
    private void setSw_Sound() {
        iv_sound = findViewById(R.id.activity_settings_iv_sound);
        sw_Sound = findViewById(R.id.activity_settings_sw_sound);
        boolean isSoundOn = PrivateUtil.Companion.getSound(SettingsActivity.this);
        // The listener is attached before setChecked, so loading a stored value that differs from
        // the switch's state fires the listener and tints the icon. The explicit setImageActive
        // call covers the case where the values already match and no change event fires.
        sw_Sound.setOnCheckedChangeListener(soundListener);
        sw_Sound.setChecked(isSoundOn);
        setImageActive(iv_sound, isSoundOn);
    }

    private void setVibrator() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }


    private void setSw_Vibrate() {
        iv_vibrate = findViewById(R.id.activity_settings_iv_vibrate);
        sw_Vibrate = findViewById(R.id.activity_settings_sw_vibrate);
        boolean isVibrateOn = PrivateUtil.Companion.getVibrate(SettingsActivity.this);
        sw_Vibrate.setOnCheckedChangeListener(vibrateListener);
        // Same order as the sound switch: listener first, then the stored value, then a tint for
        // the case where nothing changed.
        sw_Vibrate.setChecked(isVibrateOn);
        setImageActive(iv_vibrate, isVibrateOn);
    }

    /**
     * Only mirrors the switch in its icon; nothing is saved here, because saving happens when the
     * screen closes.
     */
    CompoundButton.OnCheckedChangeListener soundListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            sw_Sound.setChecked(isChecked);
            setImageActive(iv_sound, isChecked);
        }
    };
    CompoundButton.OnCheckedChangeListener vibrateListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            sw_Vibrate.setChecked(isChecked);
            setImageActive(iv_vibrate, isChecked);
        }
    };

    /**
     * Shows the back icon and hides the right-side back text when isBack is true, and does the
     * reverse otherwise. Does nothing if the title bar lacks either view.
     */
    private void initBackbutton(boolean isBack) {
        View titlebar = findViewById(R.id.titlebar);
        ImageView back = titlebar.findViewById(R.id.back);
        TextView tv_back = titlebar.findViewById(R.id.iv_rightback);
        if (back != null && tv_back != null) {
            if (isBack) {
                tv_back.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
            } else {
                tv_back.setVisibility(View.VISIBLE);
                back.setVisibility(View.GONE);
            }
        }
    }

    private void setLanguage() {
        sp_rightLanguage = findViewById(R.id.activity_settings_spinner_rightLanguage);
        List<String> list = new ArrayList<>();

        // This order fixes the positions that getCurrentSpinnerLanguage returns, so adding or
        // reordering an entry needs the same change there.
        list.add(getString(R.string.autoLanguage));
        list.add(getString(R.string.korean));
        list.add(getString(R.string.english));
        list.add(getString(R.string.vietnamese));


        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, list);
        sp_rightLanguage.setAdapter(adapter);

        String currentStringLanguage =  LanguageUtils.INSTANCE.getLanguage(this);

        // A stored code such as "en" becomes position 2, so the spinner opens on the current
        // language.
        int selectedPosition = getCurrentSpinnerLanguage(currentStringLanguage);
        sp_rightLanguage.setSelection(selectedPosition);
        // The listener is set after setSelection. If the spinner then reports the preselected
        // item, its code equals the stored one and onItemSelected returns without showing a
        // dialog.
        sp_rightLanguage.setOnItemSelectedListener(languageClickListener);
    }

    AdapterView.OnItemSelectedListener languageClickListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            String CurrentLanguage = LanguageUtils.INSTANCE.getLanguage(SettingsActivity.this);
            // Turns the shown label back into a code by comparing it with the localized strings;
            // for example, the English label gives "en".
            final String selectedLanguageCode = getSelectedLanguage(adapterView.getItemAtPosition(i).toString());

            /** 현재 선택된 언어코드와 리스너로 아이템을 클릭시 설정된 언어코드가 같다면 처리를 안함 */
            if (CurrentLanguage.equals(selectedLanguageCode)) return;

            // Confirming passes the chosen code and false to requestChangeLanguage, then dismisses
            // the held dialog if there is one.
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestChangeLanguage(selectedLanguageCode, false);
                    if (languageDialog != null) {
                        languageDialog.dismiss();
                    }
                }
            };

            // Declining re-reads the stored code and moves the spinner back. That selection fires
            // onItemSelected again, which stops at the equality check because the codes now match.
            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String currentLanguageAdapterCode = LanguageUtils.INSTANCE.getLanguage(SettingsActivity.this);
                    int selectedPosition = getCurrentSpinnerLanguage(currentLanguageAdapterCode);
                    sp_rightLanguage.setSelection(selectedPosition);
                    if (languageDialog != null) {
                        languageDialog.dismiss();
                    }
                }
            };
            // One dialog carries the title, the restart message and both handlers; the language
            // changes only through the positive handler.
            new DialogUtils(SettingsActivity.this).create(getString(R.string.language), getString(R.string.request_language_restart), positiveListener, negativeListener);
        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    @Override
    public void onBackPressed() {
        // Saves both switch states before the platform handles the back press.
        PrivateUtil.Companion.setSound(SettingsActivity.this, sw_Sound.isChecked());
        PrivateUtil.Companion.setVibrate(SettingsActivity.this, sw_Vibrate.isChecked());
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Saving here as well covers closes that do not go through onBackPressed, such as a direct
        // finish call.
        PrivateUtil.Companion.setSound(SettingsActivity.this, sw_Sound.isChecked());
        PrivateUtil.Companion.setVibrate(SettingsActivity.this, sw_Vibrate.isChecked());
        super.finish();
    }

    /**
     * Compares the label with the strings loaded for the current locale, so it matches in any UI
     * language. An unmatched label falls back to "auto".
     */
    private String getSelectedLanguage(String language) {
        if (language.equals(getString(R.string.autoLanguage)))
            return "auto";
        else if (language.equals(getString(R.string.english)))
            return "en";
        else if (language.equals(getString(R.string.korean)))
            return "ko";
        else if (language.equals(getString(R.string.vietnamese)))
            return "vi";
        else
            return "auto";
    }

    private int getCurrentSpinnerLanguage(String language) {
        /** Spinner Position
         * 0 - auto
         * 1 - ko
         * 2 - en
         * 3 - vi
         */
        switch (language) {
            // Any code other than ko, en or vi, including an unknown one, falls through to
            // position 0.
            case "ko":
                return 1;
            case "en":
                return 2;
            case "vi":
                return 3;
            case "auto":
            default:
                return 0;
        }
    }
}
