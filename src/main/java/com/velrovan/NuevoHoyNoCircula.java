/*
 * Activity that only shows the nuevo_hoy_no_circula layout, with no listeners or state set up in
 * code.
 */
package com.velrovan;

import android.app.Activity;
import android.os.Bundle;

import com.polites.android.GestureImageView;

public class NuevoHoyNoCircula extends Activity{
	private GestureImageView im9,im10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nuevo_hoy_no_circula);
	}

}
