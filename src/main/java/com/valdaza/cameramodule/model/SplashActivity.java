/*
 * Activity that only runs the base onCreate, setting no layout or logic.
 */
package com.valdaza.cameramodule.model;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {

    @Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

}
