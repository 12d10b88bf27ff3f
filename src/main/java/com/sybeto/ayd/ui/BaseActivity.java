package com.sybeto.ayd.ui;

import android.app.Activity;

/**
 * Base of the app's share screens.
 */
public class BaseActivity extends Activity {
}
