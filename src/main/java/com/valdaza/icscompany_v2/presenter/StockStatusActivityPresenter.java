/*
 * Loads the logged-in user's stock list for the stock-status screen. The request carries the user
 * id and a country code derived from the app language. Result 200 passes the body to the screen,
 * and 403 goes to forbiddenStartPage. A 401 shows an authorization alert, and any other or missing
 * body shows an unknown-error alert. A transport failure shows a connection alert. All three
 * alerts close the screen when tapped.
 */
package com.valdaza.icscompany_v2.presenter;

import android.content.DialogInterface;

import com.valdaza.icscompany_v2.R;
import com.valdaza.icscompany_v2.activity.StockStatusActivity;
import com.valdaza.icscompany_v2.model.RepoStockList;
import com.valdaza.icscompany_v2.net.ApiClient;
import com.valdaza.icscompany_v2.util.LanguageUtils;
import com.valdaza.icscompany_v2.util.PrivateUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockStatusActivityPresenter {
    StockStatusActivity view = null;

    public StockStatusActivityPresenter(StockStatusActivity view) {
        this.view = view;
    }
    public void request_GetStockInfo() {
        // Shown here and dismissed on every response and failure path below.
        view.showProgressDialog();

        String language = LanguageUtils.INSTANCE.getLanguage(view);
        // Converts the app's language setting into the country code the stock request expects.
        String   countryCode = LanguageUtils.INSTANCE.getCountryCode(language);
        ApiClient.INSTANCE.getRetrofit().request_GetStockList("",PrivateUtil.Companion.getLoginUser(view).getUser().getUserId(),countryCode).enqueue(new Callback<RepoStockList>() {
            @Override
            public void onResponse(Call<RepoStockList> call, Response<RepoStockList> response) {
                if (response.body() != null && response.body().getResultCode() == 200) {
                    view.successGetStockList(response.body());
                } else if (response.body() != null && response.body().getResultCode() == 403) {
                    view.forbiddenStartPage();
                } else if (response.body() != null && response.body().getResultCode() == 401) {
                    // The alert's button both dismisses the alert and finishes the screen, so the
                    // user cannot stay on a screen without stock data.
                    view.showAlert(view.getResources().getString(R.string.forbiddenAuth), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            view.finish();
                        }
                    }, null);
                } else {
                    view.showAlert(view.getResources().getString(R.string.unknownError), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            view.finish();
                            dialogInterface.dismiss();
                        }
                    }, null);
                }
                // Runs after the branch above has queued its alert or screen change.
                view.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<RepoStockList> call, Throwable t) {
                view.dismissProgressDialog();
                view.showAlert(view.getResources().getString(R.string.failedToConnectServer), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        view.finish();
                        dialogInterface.dismiss();
                    }
                }, null);
            }
        });
    }
}
