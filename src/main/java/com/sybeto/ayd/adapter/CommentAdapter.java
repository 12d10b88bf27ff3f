/*
 * Binds a list of AydComment objects to list rows that show the comment text, its time, the user
 * name and an avatar. Rows are recycled: getView inflates the item layout only when no old row is
 * handed in, keeps its views in a ViewHolder stored as the row tag, and otherwise reuses them. The
 * avatar is loaded from the host string resource joined with the comment's relative path.
 */
package com.sybeto.ayd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevia.aiyidian.po.AydComment;
import com.lidroid.xutils.BitmapUtils;
import com.sybeto.ayd.R;
import com.sybeto.ayd.util.DatetimeUtils;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Kept as passed; getCount and getItem read it directly, so it must not be null.
     */
    private List<AydComment> datas = null;
    private LayoutInflater mInflater;

    public CommentAdapter(Context context, List<AydComment> data) {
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
    public AydComment getItem(int position) {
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
	    convertView = mInflater.inflate(R.layout.project_comment_item, null);
	    viewHolder.commentContentTv = (TextView) convertView
		    .findViewById(R.id.ayd_comment_item_content);
	    viewHolder.commentTimeTv = (TextView) convertView
		    .findViewById(R.id.ayd_comment_item_time);
	    viewHolder.commentUserTv = (TextView) convertView
		    .findViewById(R.id.ayd_comment_user_name);
	    viewHolder.icon = (ImageView) convertView
		    .findViewById(R.id.umeng_socialize_comment_avatar);
	    convertView.setTag(viewHolder);
	} else {
	    viewHolder = (ViewHolder) convertView.getTag();
	}
	AydComment moduleItem = getItem(position);
	if (moduleItem != null) {
	    viewHolder.commentContentTv
		    .setText(moduleItem.getCommentdetail());
	    // The date is formatted to minute precision, for example a four-digit year, month and day,
	    // then hours and minutes on a 24-hour clock.
	    viewHolder.commentTimeTv.setText(DatetimeUtils.dateToString(
		    moduleItem.getCommentdate(), "yyyy-MM-dd HH:mm"));
	    viewHolder.commentUserTv.setText(moduleItem.getCommentusername());
	    // 根据路径设置评论用户头像
	    if (moduleItem.getCommentuserhead() != null
		    && !moduleItem.getCommentuserhead().equals("")) {
		// A new BitmapUtils is made on each bind, and the URL is the host resource string with the
		// relative avatar path appended as is.
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.display(
			viewHolder.icon,
			mContext.getResources().getString(
				R.string.host)
				+ moduleItem.getCommentuserhead());
	    } else {
		// Clearing the image stops a recycled row from keeping the avatar of the comment it showed
		// before.
		viewHolder.icon.setImageDrawable(null);
	    }

	}
	return convertView;
    }

    static class ViewHolder {
	TextView commentContentTv;
	TextView commentTimeTv;
	TextView commentUserTv;
	ImageView icon;

    }
}
