/*
 * Lists AydInformation items as rows with a title, a summary and an image. Each bind logs the
 * title, sets the two texts and loads the image from the host string resource joined with the
 * item's image path. Rows are recycled through a ViewHolder stored as the row tag, so inflation
 * and view lookups happen once per row.
 */
package com.sybeto.ayd.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevia.aiyidian.po.AydInformation;
import com.lidroid.xutils.BitmapUtils;
import com.sybeto.ayd.R;

import java.util.List;

public class InfoAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Kept as passed; getCount and getItem read it directly, so it must not be null.
     */
    private List<AydInformation> datas = null;
    private LayoutInflater mInflater;

    public InfoAdapter(Context context, List<AydInformation> data) {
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
    public AydInformation getItem(int position) {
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
	    // 加载项目展示子项布局
	    convertView = mInflater.inflate(R.layout.item_info_lv, null);
	    viewHolder.infoTitleTv = (TextView) convertView
		    .findViewById(R.id.id_tv_info_tv_title);
	    viewHolder.infoContentTv = (TextView) convertView
		    .findViewById(R.id.id_tv_info_tv_content);
	    viewHolder.icon = (ImageView) convertView
		    .findViewById(R.id.id_iv_info_img);
	    convertView.setTag(viewHolder);
	} else {
	    viewHolder = (ViewHolder) convertView.getTag();
	}
	AydInformation moduleItem = getItem(position);
	if (moduleItem != null) {
	    // String.valueOf turns a null title into the text "null", so the log call always gets a
	    // non-null message.
	    Log.i("add adpater", String.valueOf(moduleItem.getInformationtheme()));
	}
	if (moduleItem != null) {
	    viewHolder.infoTitleTv.setText(moduleItem.getInformationtheme());
	    viewHolder.infoContentTv.setText(moduleItem.getInformationsummary());
	    // 根据路径设置项目展示的图片
	    BitmapUtils bitmapUtils = new BitmapUtils(mContext);
	    bitmapUtils.display(
		    viewHolder.icon,
		    mContext.getResources().getString(R.string.host)
			    + moduleItem.getInformationimageurl());
	}
	return convertView;
    }

    static class ViewHolder {
	TextView infoTitleTv;
	TextView infoContentTv;
	ImageView icon;
    }
}
