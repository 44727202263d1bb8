/*
 * Binds discover posts to rows of item_discover_two_list, showing author, text, cover image and
 * like count. Video posts also get a play icon, a play count and a duration. getView recycles rows
 * through DiscoverTwoViewHolder and resets the video-only views before filling each item. Liking
 * and opening the detail page both require a signed-in user; a like sends a signed POST and flips
 * the local like state and count when the response arrives.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.DiscoverItemEntity;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.activity.FindDetailActivity;

import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class DiscoverTwoListAdapter extends BaseListAdapter {
    private List<DiscoverItemEntity> items;
    private Context context;

    /**
     * Keeps the same list passed to bindData, so the like callback's edits to its items appear
     * after notifyDataSetChanged.
     */
    public DiscoverTwoListAdapter(Context context, List<DiscoverItemEntity> items) {
        this.bindData(context, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiscoverTwoViewHolder holder;
        if (convertView == null) {
            holder = new DiscoverTwoViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_discover_two_list, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.zanText = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.divider = convertView.findViewById(R.id.view_1);
            holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.rl_img);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.img_play);
            holder.videoTimeText = (TextView) convertView.findViewById(R.id.tv_videotime);
            convertView.setTag(holder);
        } else {
            holder = (DiscoverTwoViewHolder) convertView.getTag();
        }
        // 偶数位置显示 view_1
        if (position % 2 == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // 开始数据替换
        final DiscoverItemEntity item = items.get(position);
        holder.nickname.setText(item.getNickname());
        holder.content.setText(item.getContent());
        this.loadCircleImage(holder.avatar, item.getLogo(), R.mipmap.ic_head_default);
        this.loadImage(holder.picture, items.get(position).getDisplayImg());
        // 隐藏play按钮和时间
        holder.playIcon.setVisibility(View.GONE);
        holder.videoTimeText.setVisibility(View.GONE);
        // discoverType 2 marks a video; the text is the hit count, then 次播放, then the duration, so
        // hits 12 with videoTime 125 gives 12次播放  02:05.
        if (items.get(position).getDiscoverType() == 2) {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.videoTimeText.setVisibility(View.VISIBLE);
            // Minutes and seconds, each two digits: 7 gives "00:07" and 75 gives "01:15".
            String videoTime = String.format(Locale.US, "%02d:%02d", item.getVideoTime() / 60, item.getVideoTime() % 60);
            holder.videoTimeText.setText(item.getHits() + "次播放" + "  " + videoTime);
        }

        Drawable drawable;
        // zand 1 picks the filled like icon; unlike the other discover list, the text colour stays
        // as the layout set it.
        if (item.getZand() == 1) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_find_zan);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.ic_find_unzan);
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.zanText.setCompoundDrawables(drawable, null, null, null);
        holder.zanText.setText(item.getZanCount() + "");
        // 点赞
        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a signed-in user, checkLogin returns false and no request is sent.
                if (!UserSession.checkLogin(context, true)) {
                    return;
                }
                TreeMap<String, String> map = new TreeMap<>();
                map.put("userId", UserSession.getUserId());
                map.put("discoverId", item.getId());
                HttpRequests.postSigned(context, ApiEndpoints.discoverZanUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String s, int code, String msg, String t) {
                        showToast(msg);
                        // The toggle runs only when a response arrives, so zand 0 with 3 likes
                        // becomes zand 1 with 4; onError only logs and leaves both values
                        // unchanged.
                        if (item.getZand() == 1) {
                            item.setZanCount(item.getZanCount() - 1);
                            item.setZand(0);
                        } else {
                            item.setZand(1);
                            item.setZanCount(item.getZanCount() + 1);
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMsg, int errorCode) {
                        logObject(errorMsg + "+" + errorCode);
                    }
                });
            }
        });
        // 详情
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(context, true)) {
                    return;
                }
                // Unlike the other discover list, only discoverId is passed, through the base
                // helper startActivityWithExtra.
                startActivityWithExtra(FindDetailActivity.class, "discoverId", item.getId());
            }
        });
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip the lookups.
     */
    private class DiscoverTwoViewHolder {
        TextView nickname;
        TextView content;
        TextView zanText;
        TextView videoTimeText;
        ImageView avatar;
        ImageView picture;
        RelativeLayout imageContainer;
        LinearLayout itemLayout;
        ImageView playIcon;
        View divider;
    }
}
