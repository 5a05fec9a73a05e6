/*
 * Turns a JSON knowledge base of camera rules into a CameraSettings object and picks the rule that
 * fits the running device; initMyParameter returns that rule's camera parameters. Parsing fills
 * mCameraSettings with header strings and a list of Rules. Each rule holds actions, string filters
 * for model, brand, hardware and manufacturer, and version bounds. Selection walks the rules in
 * order, checking each rule's version bounds and its brand, hardware and manufacturer filters
 * against the static device values before testing its model filter. Parsed rules stay in
 * mCameraSettings between calls, so a later call with null or empty input reuses them.
 */
package com.valdaza.cameramodule.model;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParameterParser {
    /**
     * Fixed value compared against a rule's minDMSDKVersion and maxDMSDKVersion; unlike the other
     * device fields it is not read from Build.
     */
    public static final VersionCompare deviceSDKVersion = new VersionCompare("1");
    /**
     * The OS version is the API level as text, so rule OS bounds are compared against that number.
     */
    public static final VersionCompare deviceOsVersion = new VersionCompare(Integer.toString(Build.VERSION.SDK_INT));
    public static final String deviceBrand = Build.BRAND;
    public static final String deviceManufacturer = Build.MANUFACTURER;
    public static final String deviceHardware = Build.HARDWARE;
    public static final String deviceModel = Build.MODEL;

    /**
     * Root object of the last parsed input; parseKBHeaders and parseRules read from it, so it must
     * be assigned before they run.
     */
    public JSONObject mJsonObjKb;
    /**
     * Created once per parser and refilled by each parse; findRule reads its rule list.
     */
    public CameraSettings mCameraSettings;

    public ParameterParser() {
        mCameraSettings = new CameraSettings();
    }

    /**
     * A JSONException from malformed text, or from a rules entry that is not an object, escapes
     * from here.
     */
    public String[] initMyParameter(String json) throws JSONException {
        if (json != null && !json.isEmpty()) {
            mJsonObjKb = new JSONObject(json);
            parseKBHeaders();
            parseRules();
        }
        // When no rule fits and none is named Default, findRule yields null, and that null is what
        // ActionsApplied receives.
        return new ActionsApplied(findRule(mCameraSettings)).getCameraParameters();
    }

    /**
     * The three getJson helpers turn a missing or unusable key into null instead of an exception,
     * so callers test for null rather than catch.
     */
    private JSONObject getJsonItem(String name, JSONObject json) {
        JSONObject jsonObj = null;
        try {
            jsonObj = json.getJSONObject(name);
        } catch (JSONException e) {
        }
        return jsonObj;
    }

    private String getJsonString(String name, JSONObject json) {
        String v = null;
        try {
            v = json.getString(name);
        } catch (JSONException e) {
        }
        return v;
    }

    private JSONArray getJsonArray(String name, JSONObject json) {
        JSONArray jsonArray = null;
        try {
            jsonArray = json.getJSONArray(name);
        } catch (JSONException e) {
        }
        return jsonArray;
    }

    private void parseKBHeaders() {
        mCameraSettings.setDocType(getJsonString("docType", mJsonObjKb));
        mCameraSettings.setKbVersion(getJsonString("kbVersion", mJsonObjKb));
        mCameraSettings.setPlatform(getJsonString("platform", mJsonObjKb));
    }

    private Parameters getParameters(JSONObject jsonObj) {
        Parameters par = null;
        JSONObject jsonObjParam = getJsonItem("parameters", jsonObj);

        if (jsonObjParam != null) {
            par = new Parameters();
            par.setWidth(getJsonString("width", jsonObjParam));
            par.setHeight(getJsonString("height", jsonObjParam));
            par.setlimited(getJsonString("limited", jsonObjParam));
            par.setPostProcessing(getJsonString("postProcessing", jsonObjParam));
            par.setCameraCorrections(getJsonString("settings", jsonObjParam));
        }
        return par;
    }

    private List<Actions> parseActions(JSONObject jsonObjParam) {
        List<Actions> aList = null;
        JSONArray jsonArray = getJsonArray("actions", jsonObjParam);

        // A missing or empty actions array leaves the result null, not an empty list.
        if (jsonArray != null && jsonArray.length() > 0) {
            aList = new ArrayList<Actions>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Actions a = new Actions();
                try {
                    a.setAction(getJsonString("action", jsonArray.getJSONObject(i)));
                    a.setParameters(getParameters(jsonArray.getJSONObject(i)));
                    aList.add(a);
                } catch (JSONException e) {
                    // An entry that is not an object stops the loop; actions read before it are
                    // kept and the rest are dropped.
                    e.printStackTrace();
                    break;
                }
            }
        }
        return aList;
    }

    private List<String> toStringList(JSONArray jsonArray) {
        // Empty arrays map to null, the same as missing ones.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        List<String> aList = new ArrayList<String>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                aList.add(jsonArray.getString(i));
            } catch (JSONException e) {
                // An element that cannot be read as a string ends the list early, keeping the
                // strings before it.
                e.printStackTrace();
                break;
            }
        }
        return aList;
    }

    /**
     * Builds the filter object for one of the four known key names; any other name, or a missing
     * key, yields null.
     */
    private MatchBase parseFilter(String name, JSONObject jsonObj) {
        MatchBase mb = null;
        JSONObject jsonObFilter = getJsonItem(name, jsonObj);
        if (jsonObFilter != null) {
            // String.matches takes a regular expression, but these literal names hold no special
            // characters, so each acts as an exact comparison.
            if (name.matches("modelName"))
                mb = new ModelName();
            else if (name.matches("brand"))
                mb = new Brand();
            else if (name.matches("manufacturer")) {
                mb = new Manufacturer();
            } else if (name.matches("hardware")) {
                mb = new Hardware();
            }

            // Each list stays null when its key is absent; searchWithPattern skips null lists.
            if (mb != null) {
                mb.setContains(toStringList(getJsonArray("contains", jsonObFilter)));
                mb.setMatches(toStringList(getJsonArray("matches", jsonObFilter)));
                mb.setStartsWith(toStringList(getJsonArray("startsWith", jsonObFilter)));
            }
        }
        return mb;
    }

    private void parseRules() throws JSONException {
        List<Rules> rList = null;
        JSONArray jsonArray = getJsonArray("rules", mJsonObjKb);

        if (jsonArray != null && jsonArray.length() > 0) {
            rList = new ArrayList<Rules>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Rules r = new Rules();
                // Unlike the lenient helpers this throws when an entry is not an object, aborting
                // the whole parse before setRules, so the previous rule list stays in place.
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                r.setActions(parseActions(jsonObj));

                // The casts hold because parseFilter returns only the class tied to the name
                // passed.
                r.setModelName((ModelName) parseFilter("modelName", jsonObj));
                r.setBrand((Brand) parseFilter("brand", jsonObj));
                r.setHardware((Hardware) parseFilter("hardware", jsonObj));
                r.setManufacturer((Manufacturer) parseFilter("manufacturer", jsonObj));

                r.setMaxDMSDKVersion(getJsonString("maxDMSDKVersion", jsonObj));
                r.setMinDMSDKVersion(getJsonString("minDMSDKVersion", jsonObj));
                r.setMaxOSVersion(getJsonString("maxOSVersion", jsonObj));
                r.setMinOSVersion(getJsonString("minOSVersion", jsonObj));
                r.setRuleName(getJsonString("ruleName", jsonObj));

                rList.add(r);
            }
        }
        // A missing or empty rules array stores null, so findRule then finds no rule.
        mCameraSettings.setRules(rList);
    }

    // Returns the first rule matching this device's model, otherwise the first rule named "Default".
    private Rules findRule(CameraSettings cSettings) {
        // For rules [R1 named Default, R2 whose headers pass and whose modelName matches
        // deviceModel], the loop keeps R1 and returns R2; if R2's model filter failed, R1 would be
        // returned after the loop.
        Rules defaultRule = null;
        if (cSettings != null) {
            List<Rules> lrules = cSettings.getRules();
            if (lrules != null) {
                for (Rules r : lrules) {
                    // The Default rule is captured before the header checks, so it can be returned
                    // even when its own bounds exclude this device.
                    if (defaultRule == null && r.getRuleName() != null && r.getRuleName().compareTo("Default") == 0)
                        defaultRule = r;

                    if (challengeHeaders(r)) {
                        ModelName dmn = r.getModelName();
                        // A rule without a modelName filter is never returned as a match, only
                        // possibly as the default.
                        if (dmn != null) {
                            if (searchWithPattern(dmn, new FilterStrings(deviceModel)))
                                return r;
                        }
                    }
                }
            }
        }
        return defaultRule;
    }

    /**
     * Returns false at the first failed check, in the order SDK bounds, OS bounds, then brand,
     * hardware and manufacturer filters; an absent bound or filter passes. Bounds are inclusive,
     * since only a strictly greater or smaller comparison rejects.
     */
    private boolean challengeHeaders(Rules r) {
        String t = r.getMaxDMSDKVersion();
        if (t != null && !t.isEmpty()) {
            VersionCompare vc = new VersionCompare(t);
            // A bound that VersionCompare reports as empty is ignored rather than rejecting the
            // rule.
            if (!vc.isEmpty() && deviceSDKVersion.compareTo(vc) > 0) {
                return false;
            }
        }

        t = r.getMinDMSDKVersion();
        if (t != null && !t.isEmpty()) {
            VersionCompare vc = new VersionCompare(t);
            if (!vc.isEmpty() && deviceSDKVersion.compareTo(vc) < 0) {
                return false;
            }
        }

        t = r.getMaxOSVersion();
        if (t != null && !t.isEmpty()) {
            VersionCompare vc = new VersionCompare(t);
            if (!vc.isEmpty() && deviceOsVersion.compareTo(vc) > 0) {
                return false;
            }
        }

        t = r.getMinOSVersion();
        if (t != null && !t.isEmpty()) {
            VersionCompare vc = new VersionCompare(t);
            if (!vc.isEmpty() && deviceOsVersion.compareTo(vc) < 0) {
                return false;
            }
        }

        // A filter whose lists are all null matches nothing, so it rejects every device.
        if (r.getBrand() != null) {
            FilterStrings fs = new FilterStrings(deviceBrand);
            if (!searchWithPattern(r.getBrand(), fs))
                return false;
        }
        if (r.getHardware() != null) {
            FilterStrings fs = new FilterStrings(deviceHardware);
            if (!searchWithPattern(r.getHardware(), fs))
                return false;
        }
        if (r.getManufacturer() != null) {
            FilterStrings fs = new FilterStrings(deviceManufacturer);
            if (!searchWithPattern(r.getManufacturer(), fs))
                return false;
        }
        return true;
    }

    /**
     * Tests exact matches, then prefixes, then substrings, returning true on the first hit; a null
     * filter or all-null lists give false.
     */
    private boolean searchWithPattern(MatchBase mb, FilterStrings fs) {
        if (mb != null) {
            if (mb.getMatches() != null) {
                for (String m : mb.getMatches()) {
                    if (fs.exactMatch(m))
                        return true;
                }
            }
            if (mb.getStartsWith() != null) {
                for (String m : mb.getStartsWith()) {
                    if (fs.startsWith(m))
                        return true;
                }
            }
            if (mb.getContains() != null) {
                for (String m : mb.getContains()) {
                    if (fs.contains(m))
                        return true;
                }
            }
        }
        return false;
    }

}
