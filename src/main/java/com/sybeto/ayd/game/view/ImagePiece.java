/*
 * Pairs one puzzle tile bitmap with the index that marks its position.
 */
package com.sybeto.ayd.game.view;

import android.graphics.Bitmap;

public class ImagePiece {

	// 图片碎片的index,标记图片的位置
	public int index = 0;
	// 图片碎片
	public Bitmap bitmap = null;

}
