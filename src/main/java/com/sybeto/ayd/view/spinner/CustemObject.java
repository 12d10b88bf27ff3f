package com.sybeto.ayd.view.spinner;

/**
 * One choice of the comment spinner; its text is what goes into the comment box.
 */
public class CustemObject {

	/**
	 * Empty by default, so an unset choice prints as empty text.
	 */
	public String data = "";

	@Override
	public String toString() {
		return data;
	}
}
