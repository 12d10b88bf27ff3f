/*
 * Renders charity project rows, one per AydProjectVo, with a title, the collect, participant and
 * target counts, a progress bar and a project image. Each bind turns missing counts into 0 and
 * works out progress as a whole percentage of current donations over the target using BigDecimal.
 * The image is loaded from the host string resource plus the project's image path. Rows are
 * recycled through a ViewHolder kept in the row tag, and each bind of a non-null project
 * overwrites every field, so a reused row shows only its new project.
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

import com.talbevia.aiyidian.project.vo.AydProjectVo;
import com.lidroid.xutils.BitmapUtils;
import com.sybeto.ayd.R;
import com.sybeto.ayd.view.MyProgressBar;

import java.math.BigDecimal;
import java.util.List;

public class PublicWelfareAdapter extends BaseAdapter {
    private Context mContext = null;
    /**
     * Kept as passed; getCount and getItem read it directly, so it must not be null.
     */
    private List<AydProjectVo> datas = null;
    private LayoutInflater mInflater;
    /**
     * Text size handed to each row's progress bar; it stays at the float default of 0 when the
     * two-argument constructor is used.
     */
    private float textSize;

    public PublicWelfareAdapter(Context context, List<AydProjectVo> data) {
	super();
	this.mInflater = LayoutInflater.from(context);
	datas = data;
	mContext = context;
    }

    public PublicWelfareAdapter(Context context, List<AydProjectVo> data,
	    float textSize) {
	super();
	this.mInflater = LayoutInflater.from(context);
	datas = data;
	mContext = context;
	this.textSize = textSize;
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
	    // 加载项目展示子项布局
	    convertView = mInflater.inflate(R.layout.item_public_welfare_lv,
		    null);
	    viewHolder.text = (TextView) convertView
		    .findViewById(R.id.id_tv_public_welfare_tv_title);
	    viewHolder.icon = (ImageView) convertView
		    .findViewById(R.id.id_iv_public_welfare_img);
	    viewHolder.progressBar = (MyProgressBar) convertView
		    .findViewById(R.id.processBar);
	    viewHolder.tvProjectCollect = (TextView) convertView
		    .findViewById(R.id.tv_project_collect_count);
	    viewHolder.tvProjectPartIn = (TextView) convertView
		    .findViewById(R.id.tv_project_partin_count);
	    viewHolder.tvProjectTarget = (TextView) convertView
		    .findViewById(R.id.tv_project_target_count);
	    convertView.setTag(viewHolder);
	} else {
	    viewHolder = (ViewHolder) convertView.getTag();
	}
	AydProjectVo aydProject = getItem(position);
	if (aydProject != null) {
	    Log.i("add adpater project", aydProject.getProjecttheme());
	}
	if (aydProject != null) {
	    viewHolder.text.setText(aydProject.getProjecttheme());

	    // Each count falls back to "0" when null, so a reused row never keeps the previous
	    // project's number.
	    if (aydProject.getCollectcount() != null) {
		viewHolder.tvProjectCollect.setText(aydProject
			.getCollectcount().toString());
	    } else {
		viewHolder.tvProjectCollect.setText("0");
	    }
	    if (aydProject.getPartincount() != null) {
		viewHolder.tvProjectPartIn.setText(aydProject.getPartincount()
			.toString());
	    } else {
		viewHolder.tvProjectPartIn.setText("0");
	    }
	    if (aydProject.getDonatetarget() != null) {
		viewHolder.tvProjectTarget.setText(aydProject.getDonatetarget()
			.toString());
	    } else {
		viewHolder.tvProjectTarget.setText("0");
	    }
	    // Null current or target counts become 0 before the percentage is worked out, so the
	    // BigDecimal steps start from plain ints.
	    int donateCount =0;
	    if(aydProject.getCurrentdonatecount() !=null){
		donateCount = aydProject.getCurrentdonatecount();
	    }
	    int donateTargetCount = 0;
	    if(aydProject.getDonatetarget() !=null){
		donateTargetCount = aydProject.getDonatetarget();
	    }
	    BigDecimal donateCountBd = new BigDecimal(donateCount);
	    BigDecimal donateTargetCountBd = new BigDecimal(donateTargetCount);
	    
	    // 目标为0时进度按0处理，避免除零
	    BigDecimal percentBd = BigDecimal.ZERO;
	    if (donateTargetCount != 0) {
		// Dividing to two decimal places with half-even rounding and then scaling by 100 gives a
		// whole percentage: 37 of 120 is 0.3083, which rounds to 0.31 and gives 31, while 150 of
		// 100 gives 150, above 100.
		percentBd = donateCountBd.divide(donateTargetCountBd,2, BigDecimal.ROUND_HALF_EVEN).multiply(new BigDecimal(100));
	    }
	    percentBd.setScale(0);
	    // intValue drops any fraction, and after the two-decimal division there is none left, so
	    // 31.00 becomes 31.
	    viewHolder.progressBar.setProgress(percentBd.intValue());
	    viewHolder.progressBar.setProgressTextSize(textSize);
	    
	    // 根据路径设置项目展示的图片
	    BitmapUtils bitmapUtils = new BitmapUtils(mContext);
	    // A new BitmapUtils is made on every bind, and the URL is the host resource string with
	    // the image path appended as is.
	    bitmapUtils.display(
		    viewHolder.icon,
		    mContext.getResources().getString(R.string.host)
			    + aydProject.getProjectimageurl());
	}
	return convertView;
    }

    static class ViewHolder {
	TextView text;
	TextView tvProjectTarget;
	TextView tvProjectCollect;
	TextView tvProjectPartIn;
	MyProgressBar progressBar;
	ImageView icon;
    }
}
