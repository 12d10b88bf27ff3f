package com.sybeto.ayd.view.spinner;

import android.widget.BaseAdapter;

/**
 * Adapter of the comment spinner's choices.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {
}
