/*
 * Binds a list of DiscoverItemEntity records to RecyclerView rows from item_discover_two_list,
 * filling avatar, picture, text, nickname and like count, and for discoverType 2 also a play icon
 * with a hit count and duration label. setItems replaces the list and redraws every row.
 * getItemCount reports 0 while the list is null, so no row is bound before setItems supplies data.
 * A tap on the row goes to the optional ItemClickListener, and a tap on ll_item opens
 * FindDetailActivity. The like and delete icons post to the server through
 * HttpRequests.postSigned, then change the shared items list in the callback and redraw.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.base.ItemViewHolder;
import com.dranevik.hellomeow.entity.DiscoverItemEntity;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.activity.FindDetailActivity;
import com.dranevik.hellomeow.view.dialog.DialogDefault;

import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * 发现适配器
 */
public class DiscoverAdapter extends RecyclerView.Adapter {

    /**
     * Created once in the constructor from the given context and reused by every
     * onCreateViewHolder call.
     */
    private final LayoutInflater inflater;
    /**
     * Held by reference as passed to setItems; a successful delete removes the entry from this
     * same list, so the caller's list changes too.
     */
    private List<DiscoverItemEntity> items;
    private final Context context;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it; only the value "formMy" shows
     * the delete icon.
     */
    private String fromPage="";

    public DiscoverAdapter(Context context, String fromPage) {
        this.context = context;
        this.fromPage = fromPage;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<DiscoverItemEntity> items) {
        this.items = items;
        // Redraws all rows, with no per-item change notice, so a new list of any size is reflected
        // at once.
        DiscoverAdapter.this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout and viewType is ignored; the holder only carries itemView, and
        // each bind looks up the child views again with findViewById.
        return new ItemViewHolder(inflater.inflate(R.layout.item_discover_two_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    // Nothing happens on a row tap while no listener has been set.
                    itemClickListener.onItemClick(position);
                }
            }
        });

        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);
        ImageView img_pic = holder.itemView.findViewById(R.id.img_pic);
        TextView tv_content = holder.itemView.findViewById(R.id.tv_content);
        ImageView img_avatar = holder.itemView.findViewById(R.id.img_avatar);
        TextView tv_nickname = holder.itemView.findViewById(R.id.tv_nickname);
        TextView tv_zan = holder.itemView.findViewById(R.id.tv_zan);
        View view_1 = holder.itemView.findViewById(R.id.view_1);
        RelativeLayout rl_img = holder.itemView.findViewById(R.id.rl_img);
        ImageView img_play = holder.itemView.findViewById(R.id.img_play);
        ImageView img_delete = holder.itemView.findViewById(R.id.img_delete);
        TextView tv_videotime = holder.itemView.findViewById(R.id.tv_videotime);

        // Even positions such as 0, 2 and 4 show view_1, and odd positions hide it; both branches
        // are set because recycled rows keep the old visibility.
        if (position % 2 == 0) {
            view_1.setVisibility(View.VISIBLE);
        } else {
            view_1.setVisibility(View.GONE);
        }
        // The avatar is circle-cropped, and ic_head_default is shown if the logo fails to load.
        Glide.with(context)
                .load(items.get(position).getLogo())
                .apply(RequestOptions.circleCropTransform().error(R.mipmap.ic_head_default))
                .into(img_avatar);
        Glide.with(context)
                .load(items.get(position).getDisplayImg())
                .into(img_pic);

        // All three optional views are hidden first, so a recycled row that last showed a video
        // item does not keep them for a non-video item.
        img_play.setVisibility(View.GONE);
        img_delete.setVisibility(View.GONE);
        tv_videotime.setVisibility(View.GONE);

        if(fromPage.equals("formMy")){
            img_delete.setVisibility(View.VISIBLE);
        }

        // Only discoverType 2 shows the play icon and the hits and time label; every other type
        // keeps them hidden from the reset above.
        if (items.get(position).getDiscoverType() == 2) {
            img_play.setVisibility(View.VISIBLE);
            tv_videotime.setVisibility(View.VISIBLE);
            // Minutes and seconds, each two digits. For example, 7 becomes "00:07" and 75 becomes
            // "01:15".
            String vTime = String.format(Locale.US, "%02d:%02d", items.get(position).getVideoTime() / 60, items.get(position).getVideoTime() % 60);
            // With 12 hits and a videoTime of 75, the label reads "12次播放  01:15".
            tv_videotime.setText(items.get(position).getHits() + "次播放  " + vTime);
        }

        tv_nickname.setText(items.get(position).getNickname());
        tv_content.setText(items.get(position).getContent());
        Drawable drawable;
        // A zand of 1 picks the ic_find_zan icon; any other value picks ic_find_unzan.
        if (items.get(position).getZand() == 1)
            drawable = context.getResources().getDrawable(R.mipmap.ic_find_zan);
        else
            drawable = context.getResources().getDrawable(R.mipmap.ic_find_unzan);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_zan.setCompoundDrawables(drawable, null, null, null);
        tv_zan.setText(items.get(position).getZanCount() + " ");

        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent findDetail = new Intent(context, FindDetailActivity.class);
                findDetail.putExtra("discoverId", "" + items.get(position).getId());
                findDetail.putExtra("position", position);
                context.startActivity(findDetail);
            }
        });

        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TreeMap keeps keys in alphabetical order, so the parameters reach postSigned as
                // discoverId and then userId.
                TreeMap<String, String> map = new TreeMap<>();
                // The entity is captured before the request, so the callback updates this item
                // even if the list changes before the reply arrives.
                final DiscoverItemEntity item = items.get(position);
                map.put("userId", UserSession.getUserId());
                map.put("discoverId", item.getId());
                HttpRequests.postSigned(context, ApiEndpoints.discoverZanUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String data, int code, String info, String extra) {
                        // The reply flips the local like state. A liked item with 5 likes becomes
                        // 4 with zand 0, and an unliked item with 5 becomes 6 with zand 1.
                        if (item.getZand() == 1) {
                            item.setZanCount(item.getZanCount() - 1);
                            item.setZand(0);
                        } else {
                            item.setZand(1);
                            item.setZanCount(item.getZanCount() + 1);
                        }
                        notifyDataSetChanged();
                    }

                    // On error, the like state and count stay as they were.
                    @Override
                    public void onError(String message, int code) {

                    }
                });
            }
        });

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first: the left button only closes the dialog, and the
                // right one sends the delete request.
                DialogDefault.Builder  builder=new DialogDefault.Builder(context);
                builder.setTitle("确定删除该动态吗？");
                builder.setLeftButton("在考虑一下", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //删除该动态
                        TreeMap<String, String> map = new TreeMap<>();
                        // Captured as an object so that remove(Object) in the callback takes out
                        // this entity, even if positions have shifted meanwhile.
                        final DiscoverItemEntity item = items.get(position);
                        map.put("id", item.getId());
                        HttpRequests.postSigned(context, ApiEndpoints.discoverDeleteUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                            @Override
                            public void onResponse(String data, int code, String info, String extra) {
                                items.remove(item);
                                // The toast shows the info text that came with the server reply.
                                ToastUtils.show(info);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onError(String message, int code) {
                            }
                        });
                    }
                });
                builder.create();
                builder.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Optional; the row click handler checks it for null before calling it.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Receives the adapter position the row was bound at.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }

}
