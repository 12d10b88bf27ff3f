/*
 * A dialog with two buttons and a description text that forwards every button click to the
 * LeaveMyDialogListener given at construction. Its views are bound in onCreate, which runs when
 * the dialog is first shown, so setMiaoshu works only after show().
 */
package com.sybeto.ayd.game.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sybeto.ayd.R;

public class MyDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private LeaveMyDialogListener listener;
	private Button btn_quen;
	private Button btn_restart;
	private TextView txt;

	/**
	 * Sets no listener; only the three-argument constructor supplies one for onClick to call.
	 */
	public MyDialog(Context context) {
		super(context);
		this.context = context;
	}

	public MyDialog(Context context, int theme,
			LeaveMyDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog);
		// Touching outside does not close it, so the user has to choose a button.
		setCanceledOnTouchOutside(false);
		btn_quen = (Button) findViewById(R.id.btn_quen);
		btn_restart = (Button) findViewById(R.id.btn_restart);
		txt = (TextView) findViewById(R.id.miaosu);
		btn_quen.setOnClickListener(this);
		btn_restart.setOnClickListener(this);
	}

	@Override
	public void onClick(View v){
		// Passes the clicked view on unchanged; the listener decides by its id.
		listener.onClick(v);

	}

	public interface LeaveMyDialogListener {
		public abstract void onClick(View v);
	}

	public void setMiaoshu(String miaosu) {
		txt.setText(miaosu);
	}
}
