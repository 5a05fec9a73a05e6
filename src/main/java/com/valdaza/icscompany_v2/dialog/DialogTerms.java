/*
 * Shows service or personal-information terms in a WebView loaded from the current server, and
 * reports agree or disagree for that terms type through a listener. If the server page has not
 * finished within four seconds, or finishes with a title other than ICS, the view switches once to
 * a bundled HTML page chosen by language. The constructor wires the views, starts the load through
 * setDialogComponent, then sets which controls show. Agree and disagree leave the dialog open; the
 * back controls dismiss it and report disagree.
 */
package com.valdaza.icscompany_v2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.util.LanguageUtils;
import com.valdaza.icscompany_v2.util.PrivateUtil;
import com.valdaza.icscompany_v2.util.TermsUtil;

public class DialogTerms extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    TextView tv_Title;
    WebView wv_WebView;
    TextView tv_ReAgreeTitle, tv_RightBack;
    ImageView iv_Back;
    Button bt_Disagree, bt_Agree;
    LinearLayout ll_ButtonLayout;

    /**
     * Both callbacks receive the dialog's type, so one listener can serve several terms dialogs.
     */
    public interface TermsCheckListener {
        void onClickAgree(Type type);
        void onClickDisagree(Type type);
    }
    TermsCheckListener listener;

    Type type;
    Context mContext;
    WebViewClient webViewClient;
    /**
     * Set by showLocalPage so the fallback to the local page happens at most once.
     */
    boolean repeatTry;

    public enum Type {
        SERVICE,
        PERSONAL,
        NONEUSER,
    }

    /**
     * Reached only through a cancel() call from code, since the constructor disables cancelling by
     * back key or outside touch; it still reports disagree.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(listener != null) {
            listener.onClickDisagree(type);
        }
    }

    public DialogTerms(Context context, Type type, boolean rightUse, boolean isReAgree) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_terms);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.type = type;

        tv_Title = findViewById(R.id.dialog_terms_TV_Title);
        wv_WebView = findViewById(R.id.dialog_terms_WV_Webview);
        tv_ReAgreeTitle = findViewById(R.id.dialog_terms_TV_ReAgree);
        tv_RightBack = findViewById(R.id.dialog_terms_TV_RightBack);
        bt_Disagree = findViewById(R.id.dialog_terms_BT_Disagree);
        bt_Agree = findViewById(R.id.dialog_terms_BT_Agree);
        ll_ButtonLayout = findViewById(R.id.dialog_terms_LL_ButtonLayout);
        iv_Back = findViewById(R.id.dialog_terms_IV_Back);
        bt_Disagree.setOnClickListener(this);
        bt_Agree.setOnClickListener(this);
        iv_Back.setOnClickListener(this);
        tv_RightBack.setOnClickListener(this);

        setDialogComponent(type);
        setOnCancelListener(this);

        if(rightUse) {
            ll_ButtonLayout.setVisibility(View.VISIBLE);
            iv_Back.setVisibility(View.GONE);
        } else {
            ll_ButtonLayout.setVisibility(View.GONE);
            iv_Back.setVisibility(View.VISIBLE);
        }

        if(isReAgree) {
            tv_ReAgreeTitle.setVisibility(View.VISIBLE);
        } else {
            tv_ReAgreeTitle.setVisibility(View.GONE);
        }
        // Whatever rightUse chose, the text back control ends visible and the back image hidden,
        // so tv_RightBack is the close path in every case.
        tv_RightBack.setVisibility(View.VISIBLE);
        iv_Back.setVisibility(View.GONE);

    }

    /**
     * NONEUSER shows the service terms, as TermsUtil.getTermsURL gives it.
     */
    private void setDialogComponent(Type type) {
        String title = "";
        String query =  "";

        switch (type) {
            case NONEUSER:
            case SERVICE:
                title = mContext.getResources().getString(R.string.operationTerms);
                // The URL is the current server address with the type's terms path appended.
                query = PrivateUtil.Companion.getCurrentServer(mContext) + TermsUtil.getTermsURL(type, mContext);
                break;
            case PERSONAL:
                title = mContext.getResources().getString(R.string.personalInfoTerms);
                query = PrivateUtil.Companion.getCurrentServer(mContext) + TermsUtil.getTermsURL(type, mContext);
                break;
        }

        tv_Title.setText(title);
        WebSettings webSettings = wv_WebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // No cache is used, so each opening fetches the page from the server again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webViewClient = new WebViewClient() {

            // Shared by every load through this client and never set back to true, so only the
            // first page start can trigger the timeout fallback.
            boolean timeOut = true;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Handler handler = new Handler(Looper.getMainLooper());
                // If neither onPageFinished nor an earlier timer has cleared the flag within 4000
                // ms, the server page is given up for the local asset page.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if(timeOut) {
                            timeOut = false;
                            // network fail
                            showLocalPage();
                        }
                    }
                }, 4000);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView rather than being handed to another app.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                timeOut = false;

                // A finished page whose title is not ICS, ignoring case, counts as a failed server
                // page; repeatTry stops the local page, which also finishes here, from reloading
                // itself.
                if(!view.getTitle().equalsIgnoreCase("ICS") && !repeatTry) {
                    showLocalPage();
                }

                // Removes the WebView database files after each load; any failure is ignored.
                try {
                    mContext.deleteDatabase("webview.db");
                    mContext.deleteDatabase("webviewCache.db");
                } catch (Exception e) {

                }
            }
        };

        wv_WebView.setWebViewClient(webViewClient);
        wv_WebView.loadUrl(query);
    }

    public void setListener(TermsCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        try{
            // A failed cast or show error is swallowed, so the dialog simply does not appear.
            if(!((Activity) mContext).isFinishing()) {
                //showdialog
                super.show();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Neither button dismisses here; the listener decides whether to close the dialog.
            case R.id.dialog_terms_BT_Disagree:
                if(listener != null) {
                    listener.onClickDisagree(type);
                }
                break;
            case R.id.dialog_terms_BT_Agree:
                if(listener != null) {
                    listener.onClickAgree(type);
                }
                break;
            case R.id.dialog_terms_TV_RightBack:
            case R.id.dialog_terms_IV_Back:
                // Dismisses first, then reports disagree just as a refusal would.
                dismiss();
                if(listener != null) {
                    listener.onClickDisagree(type);
                }
                break;
        }
    }

    private void showLocalPage() {
        String url = "";
        // Set before loading so onPageFinished for the local page does not come back here.
        repeatTry = true;
        String language = "";
        language = LanguageUtils.INSTANCE.getLanguage(mContext);

        switch (type) {
            case SERVICE:
            case NONEUSER:
                // Path is the asset root, a folder named by the country code for the app language,
                // then manage.html; PERSONAL uses personal.html in the same folder.
                url = "file:///android_asset/" + LanguageUtils.INSTANCE.getCountryCode(language) + "/manage.html";
                break;
            case PERSONAL:
                url = "file:///android_asset/" + LanguageUtils.INSTANCE.getCountryCode(language) + "/personal.html";
                break;
        }
        wv_WebView.loadUrl(url);
    }
}
