/*
 * Runs a 3x3 tile-swap puzzle inside a vertical layout. setBitmap cuts the picture into equal
 * tiles, each carrying its home index, and shuffles them so the board never starts solved. It then
 * builds one weighted row per COLUMN tiles, and mItems keeps the tiles in board order. onClick
 * pairs taps into swaps of the tiles' pieces, after which checkSuccess compares every piece's
 * index with its slot. On the win it cancels the countdown of GameMainActivity.mainActivity and
 * reports the loves, and later taps are ignored.
 */
package com.sybeto.ayd.game.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sybeto.ayd.game.ui.GameMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The puzzle: setBitmap cuts the picture into COLUMN x COLUMN tiles and shuffles them. Tapping one
 * tile and then another swaps them; when every tile is back in its place the game is won, the
 * countdown is cancelled and LOVE_COUNT loves are sent for the project.
 */
public class GamePintuLayout extends LinearLayout implements View.OnClickListener {

	/** 每行每列的碎片数 */
	private static final int COLUMN = 3;
	/** 完成拼图获得的爱心数 */
	public static final int LOVE_COUNT = 5;

	/**
	 * Tiles in board order, row by row; slot i is compared with the index of the piece it shows to
	 * judge the win.
	 */
	private final List<ImageView> mItems = new ArrayList<ImageView>();
	/**
	 * The tile tapped first of a pair, or null when no tap is waiting for its partner.
	 */
	private ImageView mFirst;
	private boolean mSuccess;

	public GamePintuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setBitmap(Bitmap bitmap) {
		List<ImagePiece> pieces = new ArrayList<ImagePiece>();
		// Integer division drops the remainder: a 301x300 picture gives 100x100 tiles, and its
		// last pixel column is never shown.
		int pieceWidth = bitmap.getWidth() / COLUMN;
		int pieceHeight = bitmap.getHeight() / COLUMN;
		for (int i = 0; i < COLUMN * COLUMN; i++) {
			ImagePiece piece = new ImagePiece();
			piece.index = i;
			piece.bitmap = Bitmap.createBitmap(bitmap, (i % COLUMN) * pieceWidth,
					(i / COLUMN) * pieceHeight, pieceWidth, pieceHeight);
			pieces.add(piece);
		}
		// A shuffle can leave every tile in place; swapping the first two then ensures the board
		// starts unsolved.
		Collections.shuffle(pieces);
		if (isInPlace(pieces)) {
			Collections.swap(pieces, 0, 1);
		}
		// Clearing both the views and mItems lets setBitmap be called again with a new picture.
		removeAllViews();
		mItems.clear();
		LinearLayout row = null;
		for (int i = 0; i < pieces.size(); i++) {
			if (i % COLUMN == 0) {
				row = new LinearLayout(getContext());
				addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			}
			ImageView item = new ImageView(getContext());
			item.setScaleType(ImageView.ScaleType.FIT_XY);
			item.setPadding(1, 1, 1, 1);
			item.setOnClickListener(this);
			show(item, pieces.get(i));
			row.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			mItems.add(item);
		}
	}

	private static void show(ImageView item, ImagePiece piece) {
		item.setTag(piece);
		item.setImageBitmap(piece.bitmap);
	}

	private static boolean isInPlace(List<ImagePiece> pieces) {
		for (int i = 0; i < pieces.size(); i++) {
			if (pieces.get(i).index != i) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (mSuccess) {
			return;
		}
		ImageView item = (ImageView) v;
		if (mFirst == null) {
			mFirst = item;
			mFirst.setAlpha(0.5f);
			return;
		}
		mFirst.setAlpha(1f);
		// A second tap on the same tile only deselects it; otherwise the two tiles trade pieces,
		// tag and bitmap together.
		if (mFirst != item) {
			ImagePiece first = (ImagePiece) mFirst.getTag();
			show(mFirst, (ImagePiece) item.getTag());
			show(item, first);
		}
		mFirst = null;
		checkSuccess();
	}

	private void checkSuccess() {
		List<ImagePiece> pieces = new ArrayList<ImagePiece>();
		for (ImageView item : mItems) {
			pieces.add((ImagePiece) item.getTag());
		}
		if (isInPlace(pieces)) {
			mSuccess = true;
			GameMainActivity game = GameMainActivity.mainActivity;
			game.timeCount.cancel();
			game.gameSuccess(game.projectId, LOVE_COUNT);
			Toast.makeText(getContext(), "拼图成功,获得" + LOVE_COUNT + "颗爱心!", Toast.LENGTH_SHORT).show();
		}
	}
}
