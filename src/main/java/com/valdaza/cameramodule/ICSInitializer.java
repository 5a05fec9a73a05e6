/*
 * Loads the 1G and 2G compatibility parameter tables on two parallel threads and tells one
 * listener when both are ready. Each thread first downloads its JSON file from the international
 * or the China settings server. On any exception it falls back to the copy bundled in the app
 * assets, and either way ParameterParser turns the text into a String array. Both threads meet in
 * the synchronized finishParamSetting, which fires the listener once both arrays are set. The
 * isGet flags record whether each table came from the server rather than from the asset.
 */
package com.valdaza.cameramodule;

import android.content.Context;

import com.valdaza.cameramodule.model.ParameterParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Lazy singleton shared by MainActivity and PermissionActivity through getInstance.
 */
public class ICSInitializer {
    public static ICSInitializer instance;

    /**
     * Set only inside finishParamSetting and cleared by init; MainActivity reads it to skip
     * loading.
     */
    public boolean isInitialize;
    public String[] parameter1G, parameter2G;

    /**
     * Replaced on each init, so only the listener passed to the latest init call is notified.
     */
    public InitializeFinishListener listener;

    public static ICSInitializer getInstance() {
        if (instance == null)
            instance = new ICSInitializer();

        return instance;
    }

    /**
     * Base URLs; each loader appends its file name, e.g. the 1G loader with isIntl true requests
     * intlServer followed by compatibility1G.json.
     */
    public String intlServer = "https://intl-settings.example:8443/setting/";
    public String cnServer = "https://cn-settings.example/setting/";

    /**
     * Returns at once; the listener is called later on whichever loader thread completes second,
     * not on the caller's thread. On a first init it is never called if either table fails to load
     * from both the server and the asset.
     */
    public void init(final Context context, final boolean isIntl, InitializeFinishListener listener) {
        isInitialize = false;
        isGet1GServer = false;
        isGet2GServer = false;
        this.listener = listener;

        init1GParameter(context, isIntl);
        init2GParameter(context, isIntl);
    }

    private void init1GParameter(final Context context, final boolean isIntl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;

                try {
                    String url = (isIntl) ? intlServer : cnServer;
                    url = url + "compatibility1G.json";
                    URL urls = new URL(url);

                    if (url.startsWith("http://")) {
                        HttpURLConnection urlConnection = (HttpURLConnection) urls.openConnection();
                        urlConnection.setRequestMethod("GET");
                        InputStream inputStream = urlConnection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                    } else {
                        HttpsURLConnection urlsConnection = (HttpsURLConnection) urls.openConnection();
                        urlsConnection.setRequestMethod("GET");
                        InputStream inputStream = urlsConnection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                    }

                    StringBuilder builder = new StringBuilder();
                    String line;

                    // readLine drops line breaks, so the lines are joined without them; this does
                    // not change the meaning of JSON text.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    ParameterParser parameterParser = new ParameterParser();
                    parameter1G = parameterParser.initMyParameter(builder.toString());

                    // Set only after the server text parsed without an exception, and before
                    // finishParamSetting, so a listener fired from here already sees it.
                    isGet1GServer = true;
                    reader.close();

                    finishParamSetting();
                } catch (Exception e) {
                    // fall back to the bundled asset when the server can't be reached
                    try {
                        // A server response that failed part way is closed, which releases its
                        // connection.
                        if (reader != null) reader.close();
                    } catch (Exception e1) {
                    }
                    // Any exception above lands here, including a failure to parse the server
                    // text; the asset has the same file name as the server file.
                    try {
                        String compatibilityJson = "compatibility1G.json";
                        StringBuilder builder = new StringBuilder();

                        InputStream is = context.getAssets().open(compatibilityJson);
                        reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }

                        is.close();
                        reader.close();

                        ParameterParser parameterParser = new ParameterParser();
                        parameter1G = parameterParser.initMyParameter(builder.toString());

                        // If the asset read or the parse throws, only the stack trace is printed,
                        // parameter1G keeps its previous value, and this thread never calls
                        // finishParamSetting.
                        finishParamSetting();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Both loader threads call this. Whichever finishes second notifies the listener, and only
     * once while isInitialize is false; the lock makes the check and the set one step.
     */
    private synchronized void finishParamSetting() {
        // On a first init, the loader that finishes first finds the other array still null and
        // returns; the second loader passes the check.
        if (parameter1G != null && parameter2G != null && !isInitialize) {
            isInitialize = true;

            // Read once into a local, so the null check and the call use the same listener even if
            // init replaces the field in the meantime.
            InitializeFinishListener listener = this.listener;
            if (null != listener)
                listener.finishInitialize();
        }
    }

    /**
     * True only when that table was parsed from the server response; the asset fallback leaves it
     * false.
     */
    public boolean isGet1GServer = false, isGet2GServer = false;

    /**
     * Same steps as init1GParameter, for compatibility2G.json, writing parameter2G and
     * isGet2GServer.
     */
    private void init2GParameter(final Context context, final boolean isIntl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;

                try {
                    String url = ((isIntl) ? intlServer : cnServer);
                    url = url + "compatibility2G.json";
                    URL urls = new URL(url);

                    if (url.startsWith("http://")) {
                        HttpURLConnection urlConnection = (HttpURLConnection) urls.openConnection();
                        urlConnection.setRequestMethod("GET");
                        InputStream inputStream = urlConnection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                    } else {
                        HttpsURLConnection urlsConnection = (HttpsURLConnection) urls.openConnection();
                        urlsConnection.setRequestMethod("GET");
                        InputStream inputStream = urlsConnection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                    }

                    StringBuilder builder = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    ParameterParser parameterParser = new ParameterParser();
                    parameter2G = parameterParser.initMyParameter(builder.toString());

                    isGet2GServer = true;
                    reader.close();

                    finishParamSetting();
                } catch (Exception e) {
                    // fall back to the bundled asset when the server can't be reached
                    try {
                        // A server response that failed part way is closed, which releases its
                        // connection.
                        if (reader != null) reader.close();
                    } catch (Exception e1) {
                    }
                    try {
                        String compatibilityJson = "compatibility2G.json";
                        StringBuilder builder = new StringBuilder();

                        InputStream is = context.getAssets().open(compatibilityJson);
                        reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

                        String line;
                        while ((line = reader.readLine()) != null) {
                            builder.append(line);
                        }

                        is.close();
                        reader.close();

                        ParameterParser parameterParser = new ParameterParser();
                        parameter2G = parameterParser.initMyParameter(builder.toString());

                        finishParamSetting();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public boolean isInitialize() {
        return isInitialize;
    }

    public String[] getParameter2G() {
        return parameter2G;
    }

    public String[] getParameter1G() {
        return parameter1G;
    }

    /**
     * True only when both tables came from the server; false if either one used the asset or is
     * still loading.
     */
    public boolean isGetFromServer() {
        return isGet1GServer && isGet2GServer;
    }

    /**
     * Called on a loader thread, not on the main thread.
     */
    public interface InitializeFinishListener {
        void finishInitialize();
    }
}
