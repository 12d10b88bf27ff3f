/*
 * Lists the user's followed projects, one row per AydProjectVo with its theme, its id and a status
 * text. The status comes from the preformatted projectStatusStr, so the adapter does no mapping of
 * its own. Rows are recycled through a ViewHolder stored in the row tag.
 */
package com.sybeto.ayd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevia.aiyidian.project.vo.AydProjectVo;
import com.sybeto.ayd.R;

import java.util.List;

public class MineFocusAdater extends BaseAdapter {

	private Context mContext = null;
	/**
	 * Stored as given; getCount and getItem read it directly, so it must not be null.
	 */
	private List<AydProjectVo> datas = null;
	private LayoutInflater mInflater;

	public MineFocusAdater(Context context, List<AydProjectVo> data) {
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
	public AydProjectVo getItem(int position) {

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
					R.layout.mine_focus_listview_item, null);
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.id_tv_mine_focus_list_text_item);
			// The id view is filled on each bind like the other fields, so a reused row shows the
			// current project's id.
			viewHolder.projectId = (TextView) convertView
					.findViewById(R.id.tv_project_id);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.id_tv_mine_focus_list_status_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AydProjectVo moduleItem = getItem(position);
		if (moduleItem != null) {
			viewHolder.text.setText(moduleItem.getProjecttheme());
			viewHolder.projectId.setText(moduleItem.getId());
			viewHolder.status.setText(moduleItem.getProjectStatusStr());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView text;
		TextView projectId;
		TextView status;
	}
}
