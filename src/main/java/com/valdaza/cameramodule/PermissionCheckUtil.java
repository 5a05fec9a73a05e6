/*
 * Reports whether every permission in the given array is granted, without requesting any; an empty
 * array gives true.
 */
package com.valdaza.cameramodule;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtil {
    /**
     * The missing permissions are collected only to test whether any exist; the list itself is not
     * returned.
     */
    public static boolean checkPermissions(Context mContext, String[] permission) {
        List<String> permissionList = new ArrayList<>();

        // check permission granted status
        for (String p : permission) {
            int result = ContextCompat.checkSelfPermission(mContext, p);

            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(p);
            }
        }

        // true only when every permission is granted
        if (permissionList.isEmpty())
            return true;

        return false;
    }
}
