/*
 * Builds, but does not show, a dialog in the loading_dialog style whose tip text is msg; callers
 * show and dismiss it themselves.
 */
package com.sybeto.ayd.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sybeto.ayd.R;

/**
 * The loading dialog shown while a request runs.
 */
public class DialogUtil {

	public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
		tipTextView.setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// cancelable decides whether back can close the dialog while a request runs.
		loadingDialog.setCancelable(cancelable);
		loadingDialog.setContentView(view);
		return loadingDialog;
	}
}
