/*
 * Fills item_school_list rows for a ListView from SchoolInfoEntity records: a picture via
 * BaseListAdapter's loadImage, the title, and one line combining a category label with the read
 * count. The list is passed to the base class through bindData and also kept locally for getView.
 * Each inflated row stores its SchoolViewHolder in the view tag, so findViewById runs only once
 * per view, and recycled rows reuse the stored holder.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.SchoolInfoEntity;

import java.util.List;

public class SchoolInfoAdapter extends BaseListAdapter {

	private Context context;
	private List<SchoolInfoEntity> schools;

	public SchoolInfoAdapter(Context context,
			List<SchoolInfoEntity> schools) {
		this.bindData(context, schools);
		this.context = context;
		this.schools = schools;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolViewHolder holder;
		if (convertView == null) {
			holder = new SchoolViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_school_list, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.categoryView = (TextView) convertView.findViewById(R.id.tv_category);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.img_pic);
			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}

		// Category codes 1 to 4 map to fixed labels; any other code leaves the label empty, so the
		// line then starts with " | ".
		String category = "";
		switch (schools.get(position).getCategory()) {
			case 1:
				category = "新手必备";
				break;
			case 2:
				category = "优秀合伙人";
				break;
			case 3:
				category = "常见问题";
				break;
			case 4:
				category = "企业介绍";
				break;
		}
		loadImage(holder.iconView, schools.get(position).getPic());
		holder.titleView.setText(schools.get(position).getTitle());
		// For example, category 3 with a readCount of 12 gives "常见问题 | 12人阅读".
		holder.categoryView.setText(category+" | "+ schools.get(position).getReadCount()+"人阅读");
		return convertView;
	}

	private class SchoolViewHolder {
		ImageView iconView;
		TextView titleView;
		TextView categoryView;
	}
}
