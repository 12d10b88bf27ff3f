package com.sybeto.ayd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that holds a list screen's banner and list inside a PullToRefreshView.
 */
public class MyScrollView extends ScrollView {

	/**
	 * Both constructors are kept so it can be built in code and from layout XML.
	 */
	public MyScrollView(Context context) {
		super(context);
	}

	/**
	 * As a ScrollView subclass, PullToRefreshView checks its bottom by its first child's height.
	 */
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
