package com.sybeto.ayd.view.spinner;

import android.widget.PopupWindow;

/**
 * The pop-up window of the comment spinner's choices.
 */
public class SpinerPopWindow extends PopupWindow {
}
