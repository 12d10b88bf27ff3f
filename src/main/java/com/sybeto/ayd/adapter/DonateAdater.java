/*
 * Shows a donation leaderboard in which each AydUserStatisics entry becomes a row with its rank
 * number, nickname and total donation count. List order is taken as the ranking, so the first
 * entry is rank 1. Row views are recycled through a ViewHolder kept in the row tag, so each bind
 * must reset anything a previous entry may have set.
 */
package com.sybeto.ayd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevia.aiyidian.po.AydUserStatisics;
import com.sybeto.ayd.R;

import java.util.List;

public class DonateAdater extends BaseAdapter {

	private Context mContext = null;
	/**
	 * Kept as passed; getCount and getItem read it directly, so it must not be null and its order
	 * decides the ranks.
	 */
	private List<AydUserStatisics> datas = null;
	private LayoutInflater mInflater;

	public DonateAdater(Context context, List<AydUserStatisics> data) {
		super();
		this.mInflater = LayoutInflater.from(context);
		datas = data;
		mContext = context;
	}

	@Override
	public int getCount() {

		return datas.size();
	}

	@Override
	public AydUserStatisics getItem(int position) {

		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = this.mInflater.inflate(
					R.layout.mine_donate_listview_item, null);
			viewHolder.orderNumtext = (TextView) convertView
					.findViewById(R.id.tv_donate_ranking_num);
			viewHolder.nickNameText = (TextView) convertView
					.findViewById(R.id.tv_donate_nickname);
			viewHolder.totalCountText = (TextView) convertView
					.findViewById(R.id.tv_donate_totalcount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AydUserStatisics moduleItem = getItem(position);
		if (moduleItem != null) {
			// Rank is the zero-based position plus one, so position 0 shows "1" and position 9
			// shows "10"; concatenating the empty string turns the int into text.
			viewHolder.orderNumtext.setText((position + 1) + "");
			// The first three ranks get gold, silver and dark-gold backgrounds. Later positions
			// clear it, as a reused row may carry one.
			if (position == 0) {
				viewHolder.orderNumtext.setBackgroundColor(Color
						.parseColor("#ffd700"));
			} else if (position == 1) {
				viewHolder.orderNumtext.setBackgroundColor(Color
						.parseColor("#c0c0c0"));
			} else if (position == 2) {
				viewHolder.orderNumtext.setBackgroundColor(Color
						.parseColor("#b8860b"));
			} else {
				viewHolder.orderNumtext.setBackgroundColor(Color.TRANSPARENT);
			}
			viewHolder.nickNameText.setText(moduleItem.getNickname());
			// A null total is shown as 0 rather than as "null", and both branches set the text so
			// a reused row never keeps an earlier entry's total.
			if (moduleItem.getTotaldonatelovecount() != null) {
				viewHolder.totalCountText.setText("总捐赠量:"
						+ moduleItem.getTotaldonatelovecount().toString());
			} else {
				viewHolder.totalCountText.setText("总捐赠量:0");
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView orderNumtext;
		TextView nickNameText;
		TextView totalCountText;
	}
}
