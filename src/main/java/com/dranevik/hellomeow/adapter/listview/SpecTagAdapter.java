/*
 * Renders each spec group as a titled row of tags, one tag per option, with single selection
 * within a group. A tag click clears every option status in the group's entity and marks the
 * clicked option. It then refreshes so the tags are rebuilt from those statuses. If the tag had
 * not been selected, it also tells the goods detail activity which title was chosen for this group
 * position.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.GoodsDetailEntity;
import com.dranevik.hellomeow.entity.GuigeDataEntity;
import com.dranevik.hellomeow.view.activity.GoodsDetailActivity;
import com.dranevik.hellomeow.view.custom.tagGroup.Tag;
import com.dranevik.hellomeow.view.custom.tagGroup.TagListView;
import com.dranevik.hellomeow.view.custom.tagGroup.TagView;

import java.util.List;

/**
 * @Description 规格标签列表，每组单选
 */
public class SpecTagAdapter extends BaseListAdapter {

    private List<GuigeDataEntity.Entity> entities;
    private Context context;

    private List<GoodsDetailEntity.DataBean.SkuListBean> skuList;

    public SpecTagAdapter(Context context, List<GuigeDataEntity.Entity> entities) {
        super.bindData(context, entities);
        this.context = context;
        this.entities = entities;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SpecViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new SpecViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_list_item, null);
            holder.tagList = (TagListView) convertView.findViewById(R.id.taglist);
            // The tag style is applied once, when the row is inflated; recycled rows keep it.
            holder.tagList.initStyle(R.layout.view_tag, R.drawable.bg_guige_normal);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);

            view = convertView;
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SpecViewHolder) view.getTag();
        }

        final GuigeDataEntity.Entity entity = entities.get(position);
        holder.title.setText(entity.getTop());
        // A recycled row still holds the previous group's tags, so they are cleared before this
        // group's options are added.
        holder.tagList.clearAllTag();
        for (int i = 0; i < entity.getList().size(); i++) {
            Tag tag = new Tag();
            tag.setStatus(entity.getList().get(i).getStatus());
            tag.setTitle(entity.getList().get(i).getTitle());
            // The tag id is the option's index in the entity list, which the click handler uses to
            // find the option to mark.
            tag.setId(i);
            holder.tagList.addTag(tag);
        }

        holder.tagList.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView v, Tag clickedTag) {
                // For a group of three options, clicking the second leaves statuses 0, 1, 0.
                for (int i = 0; i < entity.getList().size(); i++) {
                    entity.getList().get(i).setStatus(0);
                }
                entity.getList().get(clickedTag.getId()).setStatus(1);
                notifyDataSetChanged();
                // clickedTag holds the status copied at bind time, untouched by the loop above, so
                // only a tag that was unselected when the row was bound reaches the activity;
                // clicking an already selected tag just redraws.
                if(clickedTag.getStatus()==0){
                    GoodsDetailActivity.goodsDetailActivity.setTag(position,clickedTag.getTitle());
                }
            }
        });

        return view;
    }

    private class SpecViewHolder {
        TagListView tagList;
        TextView title;
    }
}
