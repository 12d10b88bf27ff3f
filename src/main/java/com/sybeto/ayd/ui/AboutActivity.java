/*
 * Shows the about screen with the installed package's versionName, and closes when the back image
 * is tapped.
 */
package com.sybeto.ayd.ui;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybeto.ayd.R;

/**
 * AboutActivity.java : [关于] the app's name, version and copyright.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		TextView versionView = (TextView) findViewById(R.id.tv_app_current_versioncode);
		try {
			versionView.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (NameNotFoundException e) {
			// When the package lookup fails, the version view is blanked rather than keeping the
			// layout's text.
			versionView.setText("");
		}
		ImageView app_setting_back = (ImageView) findViewById(R.id.app_setting_back);
		app_setting_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
