/*
 * Lists welfare activities, one row per AydWelfareVo showing its theme and its start and end
 * dates. The dates arrive on the vo as ready-made strings, so the adapter only copies text into
 * the row. Rows are recycled through a ViewHolder kept in the row tag, so inflation and
 * findViewById run only for new rows.
 */
package com.sybeto.ayd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevia.aiyidian.welfare.vo.AydWelfareVo;
import com.sybeto.ayd.R;

import java.util.List;

public class WelfareInfoAdapter extends BaseAdapter {
	private Context mContext = null;
	/**
	 * Held as passed; getCount and getItem read it directly, so it must not be null and positions
	 * must stay within its size.
	 */
	private List<AydWelfareVo> datas = null;
	private LayoutInflater mInflater;

	public WelfareInfoAdapter(Context context, List<AydWelfareVo> data) {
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
	public AydWelfareVo getItem(int position) {

		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids are positions, so they change when entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// 加载项目展示子项布局
			convertView = this.mInflater.inflate(R.layout.welfare_info_item,
					null);
			viewHolder.welfareThemeContentTv = (TextView) convertView
					.findViewById(R.id.tv_welfare_theme_content);
			viewHolder.welfareStartDateTv = (TextView) convertView
					.findViewById(R.id.tv_welfare_start_date);
			viewHolder.welfareEndDateTv = (TextView) convertView
					.findViewById(R.id.tv_welfare_end_date);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AydWelfareVo moduleItem = getItem(position);
		if (moduleItem != null) {
			viewHolder.welfareThemeContentTv.setText(moduleItem
					.getWelfaretheme());
			viewHolder.welfareStartDateTv.setText(moduleItem.getStartdateStr());
			viewHolder.welfareEndDateTv.setText(moduleItem.getEnddateStr());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView welfareThemeContentTv;
		TextView welfareStartDateTv;
		TextView welfareEndDateTv;
		ImageView icon;
	}
}
