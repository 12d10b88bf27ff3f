/*
 * Stand-in for xUtils 2's BitmapUtils: display() downloads the image off the main thread, decodes
 * it and sets it on the ImageView on the main looper.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

	public BitmapUtils(Context context) {
	}

	public void display(final ImageView view, final String url) {
		final Handler main = new Handler(Looper.getMainLooper());
		// Nothing is cached here, unlike xUtils; every call downloads anew.
		HttpUtils.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data;
					try (InputStream in = new URL(url).openStream()) {
						data = in.readAllBytes();
					}
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (bitmap != null) {
						main.post(new Runnable() {
							@Override
							public void run() {
								view.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					// the view keeps its placeholder, as xUtils does on a failed load
				}
			}
		});
	}
}
