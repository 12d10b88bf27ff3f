/*
 * Shows a history of love-point entries, one row per AydLoveInfoVo with its source, amount and
 * date. The entry's type picks the label: type 1 marks points used and type 2 marks points gained,
 * each followed by the count. Rows reuse their views through a ViewHolder kept in the row tag.
 */
package com.sybeto.ayd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevia.aiyidian.api.vo.AydLoveInfoVo;
import com.sybeto.ayd.R;

import java.util.List;

public class LoveAdater extends BaseAdapter {

	private Context mContext = null;
	/**
	 * Kept as passed; getCount and getItem read it directly, so it must not be null.
	 */
	private List<AydLoveInfoVo> datas = null;
	private LayoutInflater mInflater;

	public LoveAdater(Context context, List<AydLoveInfoVo> data) {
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
	public AydLoveInfoVo getItem(int position) {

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
					R.layout.mine__love_listview_item, null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.id_tv_mine_donate_list_text_item);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.id_tv_mine_donate_list_item_time);
			viewHolder.type = (TextView) convertView
					.findViewById(R.id.id_tv_mine_donate_list_item_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AydLoveInfoVo moduleItem = getItem(position);
		if (moduleItem != null) {
			// Type 1 renders as "使用爱心：" plus the count, so a count of 5 reads "使用爱心：5".
			if(1==moduleItem.getLovetype()){
				viewHolder.title.setText(moduleItem.getLovesource());
				viewHolder.type.setText("使用爱心："+moduleItem.getLovecount());
				// Appending an empty string shows a null date string as "null" instead of passing
				// null to setText.
				viewHolder.time.setText(moduleItem.getLoveusedateStr()+"");
			}
			// Type 2 fills the same fields with the gained label, for example "获取爱心：5".
			if(2==moduleItem.getLovetype()){
				viewHolder.title.setText(moduleItem.getLovesource());
				viewHolder.type.setText("获取爱心："+moduleItem.getLovecount());
				viewHolder.time.setText(moduleItem.getLoveusedateStr()+"");
			}
		}
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView time;
		TextView type;
	}
}
