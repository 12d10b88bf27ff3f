/*
 * Fills ranking rows from ProjectRankingDetailMessage objects, each showing a user name, a
 * donation count and an order number taken from the message as they are. Rows are recycled through
 * a ViewHolder kept in the row tag, so the layout is inflated and its views looked up once per
 * row.
 */
package com.sybeto.ayd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevia.aiyidian.api.message.ProjectRankingDetailMessage;
import com.sybeto.ayd.R;

import java.util.List;

public class DonateRankingAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Kept as passed; getCount and getItem read it directly, so it must not be null.
     */
    private List<ProjectRankingDetailMessage> datas = null;
    private LayoutInflater mInflater;

    public DonateRankingAdapter(Context context,
	    List<ProjectRankingDetailMessage> data) {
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
    public ProjectRankingDetailMessage getItem(int position) {
	return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	ViewHolder viewHolder;
	// Only a fresh row pays for inflation and the findViewById lookups; reused rows fetch the same
	// views from the tag.
	if (convertView == null) {
	    viewHolder = new ViewHolder();
	    // 加载项目展示子项布局
	    convertView = this.mInflater.inflate(R.layout.project_ranking_item,
		    null);
	    viewHolder.userNameTv = (TextView) convertView
		    .findViewById(R.id.ayd_ranking_item_username);
	    viewHolder.donateCountTv = (TextView) convertView
		    .findViewById(R.id.ayd_donate_item_count);
	    viewHolder.orderNumTv = (TextView) convertView
		    .findViewById(R.id.ayd_ranking_ordernum);
	    viewHolder.icon = (ImageView) convertView
		    .findViewById(R.id.ayd_project_ranking_personal);
	    convertView.setTag(viewHolder);
	} else {
	    viewHolder = (ViewHolder) convertView.getTag();
	}
	// getItem reads the backing list directly, so a position outside its size throws.
	ProjectRankingDetailMessage moduleItem = getItem(position);
	if (moduleItem != null) {
	    viewHolder.userNameTv.setText(moduleItem.getUserName());
	    viewHolder.donateCountTv.setText(moduleItem.getDonateCount());
	    viewHolder.orderNumTv.setText(moduleItem.getOrderNum());
	}
	return convertView;
    }

    static class ViewHolder {
	TextView userNameTv;
	TextView donateCountTv;
	TextView orderNumTv;
	ImageView icon;
    }
}
