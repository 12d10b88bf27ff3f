/*
 * Intro screen for the puzzle game: it picks a picture number from 0 to 3 at random and shows it
 * by setting the level of the preview drawable. The start button passes that number, the project
 * id and the project theme to GameMainActivity, then closes this screen. The back icon only closes
 * the screen.
 */
package com.sybeto.ayd.game.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sybeto.ayd.R;

import java.util.Random;

public class GameFirstActivity extends Activity {

	private ImageView id_gameview,pbulic_welfare_info_back;
	
	private Button btn_startButton;
	
	private int index = 0;
	
	private String projectId,projecttheme;	//公益项目id、主题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_first);
		id_gameview =(ImageView) findViewById(R.id.id_gameview);
		Random rd = new Random();
		//获取公益项目id
		Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
		projectId = bundle.getString("projectId");
		projecttheme = bundle.getString("projecttheme");
		// nextInt(4) yields 0 to 3, and the same value both selects the preview and is sent on, so
		// the game loads the matching picture.
		index = rd.nextInt(4);
		id_gameview.getDrawable().setLevel(index);
		btn_startButton = (Button) findViewById(R.id.bt_start);
		btn_startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle bundle = new Bundle();
				// Sent as a string because GameMainActivity reads it with getString and compares
				// it against "0" to "3".
				bundle.putString("index", index+"");
				bundle.putString("projectId", projectId);
				bundle.putString("projecttheme", projecttheme);
				i.putExtras(bundle);
				i.setClass(GameFirstActivity.this, GameMainActivity.class);
				startActivity(i);
				// Finishing here keeps this screen out of the back stack once the game starts.
				finish();
			}

		});
		
		//返回
		pbulic_welfare_info_back = (ImageView) findViewById(R.id.pbulic_welfare_info_back);
		pbulic_welfare_info_back.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				back();
			}
		});
	}
	
	/**  
	 * 名  称：back
	 * 简  述： 返回
	 */
	private void back(){
		finish();
	}
	

}
