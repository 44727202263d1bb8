/*
 * Binds a list of discover posts to rows of item_discover_list and wires up each row's actions.
 * getView recycles rows through DiscoverViewHolder and resets the optional views. It then fills in
 * author, date, text and counters, and picks one of three media layouts from the item's
 * comma-separated media string: a single picture, a grid of pictures through the inner
 * ImageGridAdapter, or a video cover. Row taps lead to signed POST requests for likes and follows,
 * share and comment dialogs, the image viewer or the player, and downloads through saveImages and
 * downloadVideo. listType 0 turns on the follow icon, the pinned label and avatar navigation, and
 * loadingDialog is shared by following and video downloads.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.DiscoverItemEntity;
import com.dranevik.hellomeow.entity.ShareInfoEntity;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.activity.FindDetailActivity;
import com.dranevik.hellomeow.view.activity.ImageDetailsActivity;
import com.dranevik.hellomeow.view.activity.MyShopActivity;
import com.dranevik.hellomeow.view.activity.PlayActivity;
import com.dranevik.hellomeow.view.custom.NoScrollGridView;
import com.dranevik.hellomeow.view.dialog.DialogComment;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogShare;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现列表适配器
 */

public class DiscoverListAdapter extends BaseListAdapter {
    /**
     * Set through setShowTop; when true and listType is 0, the row at position 0 shows the tv_top
     * label.
     */
    private boolean showTop = false;
    private List<DiscoverItemEntity> items;
    private Activity activity;
    /**
     * One loading dialog, created in the constructor and reused by followUser and downloadVideo;
     * each shows it before its request and dismisses it in both the success and error callbacks.
     */
    private DialogLoading.Builder loadingDialog;
    /**
     * 0 enables the follow icon, the top label and avatar navigation; any other value leaves them
     * hidden or inert.
     */
    private int listType;
    /**
     * Rebuilt on every unfollow tap, so it holds only the most recent confirmation dialog.
     */
    private DialogDefault.Builder confirmDialog;

    /**
     * Hands the activity and list to the base adapter through bindData and keeps the same list
     * reference, so edits to that list or its items appear after notifyDataSetChanged.
     */
    public DiscoverListAdapter(int listType, Activity activity, List<DiscoverItemEntity> items) {
        this.bindData(activity, items);
        loadingDialog = new DialogLoading.Builder(activity).create();
        this.activity = activity;
        this.items = items;
        this.listType = listType;
    }

    public void setShowTop(boolean isShow) {
        this.showTop = isShow;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiscoverViewHolder holder;
        // Inflates and looks up the child views only for a new row; a recycled row reuses the
        // holder stored as the view's tag.
        if (convertView == null) {
            holder = new DiscoverViewHolder();
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.item_discover_list, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.createTime = (TextView) convertView.findViewById(R.id.tv_createTime);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.zanText = (TextView) convertView.findViewById(R.id.tv_zan);
            holder.shareText = (TextView) convertView.findViewById(R.id.tv_share);
            holder.commentText = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.downText = (TextView) convertView.findViewById(R.id.tv_down);
            holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.rl_img);
            holder.playIcon = (ImageView) convertView.findViewById(R.id.img_play);
            holder.picture = (ImageView) convertView.findViewById(R.id.img_pic);
            holder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.listInfoIcon = (ImageView) convertView.findViewById(R.id.img_listInfo);
            holder.followIcon = (ImageView) convertView.findViewById(R.id.img_follow);
            holder.topText = (TextView) convertView.findViewById(R.id.tv_top);
            convertView.setTag(holder);
        } else {
            holder = (DiscoverViewHolder) convertView.getTag();
        }
        // A recycled row keeps whatever visibility the previous item left, so every optional view
        // is reset here before this item's state is applied.
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.listInfoIcon.setVisibility(View.GONE);
        holder.followIcon.setVisibility(View.GONE);
        holder.topText.setVisibility(View.GONE);
        if (this.listType == 0) {
            if (showTop && position == 0) {
                holder.topText.setVisibility(View.VISIBLE);
            }
            // The follow icon is shown only for posts by someone other than the signed-in user;
            // isFocus 1 selects the already-followed image.
            if (!items.get(position).getUserId().equals(UserSession.getUserId())) {
                holder.followIcon.setVisibility(View.VISIBLE);
                if (items.get(position).getIsFocus() == 1) {
                    holder.followIcon.setImageResource(R.mipmap.ic_find_follow01);
                } else {
                    holder.followIcon.setImageResource(R.mipmap.ic_find_follow);
                }
            }

        }
        final DiscoverItemEntity item = items.get(position);
        this.loadCircleImage(holder.avatar, item.getLogo(), R.mipmap.ic_head_default);
        holder.nickname.setText(item.getNickname());
        // Shows only the first ten characters of the creation time; a string shorter than ten
        // characters makes substring throw.
        holder.createTime.setText(item.getCreateTime().substring(0, 10));
        holder.content.setText(item.getContent());
        Drawable drawable;
        // zand 1 means the current user has liked the post, which picks the filled icon and red
        // text; any other value gives the grey outline.
        if (item.getZand() == 1) {
            drawable = activity.getResources().getDrawable(R.mipmap.ic_find_zan);
            holder.zanText.setTextColor(Color.parseColor("#FE2858"));
        } else {
            drawable = activity.getResources().getDrawable(R.mipmap.ic_find_unzan);
            holder.zanText.setTextColor(Color.parseColor("#999999"));
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.zanText.setCompoundDrawables(drawable, null, null, null);
        holder.zanText.setText(item.getZanCount() + "");
        holder.shareText.setText(item.getShareCount() + "");
        holder.commentText.setText(item.getCommentCount() + "");
        holder.imageContainer.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.GONE);
        holder.gridView.setVisibility(View.GONE);
        final int discoverType = item.getDiscoverType();
        // The media field holds comma-separated URLs; for pictures each entry is one image, and
        // for a video the first entry is the file URL.
        final List<String> picList = Arrays.asList(item.getPicVideoJson().split(","));
        // Type 1 is pictures: more than one URL uses the grid and a single URL uses the picture
        // view; every other type is treated as video, with a play overlay on the cover image.
        if (discoverType == 1) {
            holder.downText.setText("下载图片");
            if (picList.size() > 1) {
                holder.gridView.setVisibility(View.VISIBLE);
                holder.gridView.setAdapter(new ImageGridAdapter(activity, picList));
            } else {
                holder.imageContainer.setVisibility(View.VISIBLE);
                this.loadImage(holder.picture, item.getDisplayImg());
            }
        } else {
            holder.downText.setText("下载视频");
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.VISIBLE);
            this.loadImage(holder.picture, item.getDisplayImg());
        }
        //点赞
        holder.zanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("userId", UserSession.getUserId());
                map.put("discoverId", item.getId());
                // The local flag and count flip on a successful response; onError leaves them
                // unchanged.
                HttpRequests.postSigned(activity, ApiEndpoints.discoverZanUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String s, int code, String msg, String t) {
                        showToast(msg);
                        // Toggles from the value the item holds when the response arrives: zand 1
                        // with 5 likes becomes zand 0 with 4, and zand 0 with 5 becomes zand 1
                        // with 6, after which notifyDataSetChanged redraws the row.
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
        // 分享
        holder.shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // RxPermissions emits true only when every requested permission is granted, and
                // only then is the share dialog built.
                new RxPermissions(activity)
                        .request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
                        .subscribe((io.reactivex.functions.Consumer<Boolean>) granted -> {
                            if (granted) {
                                // The dialog is filled from this item's cover, text and share
                                // link; an exception while building or showing it is caught, and
                                // the tap then does nothing.
                                try {
                                    DialogShare.Builder builder = new DialogShare.Builder(activity);
                                    builder.setIsAdd(position, item.getId());
                                    ShareInfoEntity shareInfo = new ShareInfoEntity();
                                    ShareInfoEntity.ResultBean shareInfoResultBean = new ShareInfoEntity.ResultBean();
                                    shareInfoResultBean.setImg(item.getDisplayImg());
                                    shareInfoResultBean.setTitle(item.getContent());
                                    shareInfoResultBean.setContent("哈喽喵");
                                    shareInfoResultBean.setQr_url(item.getShareLink());
                                    shareInfo.setResult(shareInfoResultBean);
                                    builder.setShareInfo(shareInfo);
                                    builder.create().show();
                                } catch (Exception ex) {
                                }
                            }
                        });
            }
        });
        // 评论
        holder.commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLogin returns false when no user is signed in, and the comment dialog is
                // then not opened.
                if (!UserSession.checkLogin(activity, true)) {
                    return;
                }
                DialogComment.Builder builder = new DialogComment.Builder(activity);
                builder.setDiscoverId(item.getId());
                builder.setPosition(position);
                builder.create();
                builder.show();
            }
        });
        // 查看大图或播放视频
        holder.imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the single picture opens the viewer at index 0; for a video it opens
                // PlayActivity with the first URL.
                if (discoverType == 1) {
                    showImageDetails(0, picList);
                } else {
                    if (picList.size() > 0) {
                        startActivityWithExtra(PlayActivity.class, "url", picList.get(0));
                    }
                }
            }
        });
        // 下载
        holder.downText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discoverType == 1) {
                    // Pictures are saved only after the user confirms; the right button dismisses
                    // the dialog and passes every URL of the post to saveImages.
                    new DialogDefault.Builder(activity)
                            .setTitle("提示")
                            .setMessage("保存图片至本地相册？")
                            .setRightButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (picList.size() > 0) {
                                        saveImages(picList);
                                    }
                                }
                            }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                            .create()
                            .show();
                } else {
                    if (picList.size() <= 0) {
                        showToast("未找到下载链接");
                    } else {
                        // Video downloads also need confirmation and use only the first URL.
                        new DialogDefault.Builder(activity)
                                .setTitle("提示")
                                .setMessage("保存视频至本地？")
                                .setRightButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        downloadVideo(picList.get(0));
                                    }
                                }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                                .create()
                                .show();
                    }
                }
            }
        });
        // 图片多张
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the index inside picList, not the row position, so the viewer
                // opens on the tapped picture.
                showImageDetails(position, picList);
            }
        });
        // 详情
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // discoverId is sent as a String extra and position as an int extra.
                Intent intent = new Intent(activity, FindDetailActivity.class);
                intent.putExtra("discoverId", item.getId() + "");
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        });
        // 头像
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only listType 0 opens MyShopActivity, passing the post author's id under the key
                // type.
                if (DiscoverListAdapter.this.listType == 0) {
                    startActivityWithExtra(MyShopActivity.class, "type", items.get(position).getUserId());
                }
            }
        });
        holder.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfollowing (type 2) asks for confirmation first; following (type 1) is sent at
                // once.
                if (items.get(position).getIsFocus() == 1) {
                    confirmDialog = new DialogDefault.Builder(activity);
                    confirmDialog.setTitle("确定要取消关注吗？");
                    confirmDialog.setLeftButton("在考虑一下", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    confirmDialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            followUser(2, items.get(position).getUserId());
                            dialog.dismiss();
                        }
                    });
                    confirmDialog.create();
                    confirmDialog.show();
                } else {
                    followUser(1, items.get(position).getUserId());
                }
            }
        });
        return convertView;
    }


    /**
     * 关注用户
     *
     * @param type       1 关注，2 取消关注
     * @param shopUserId
     */
    private void followUser(int type, String shopUserId) {
        // Sends the signed follow request for the signed-in user and the given author. On success
        // it posts the string refreshMyFollow on the default EventBus; no item's isFocus is
        // changed here.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", UserSession.getUserId());
        map.put("shopUserId", shopUserId);
        map.put("type", type + "");
        loadingDialog.show();
        HttpRequests.postSigned(activity, ApiEndpoints.doCareShopUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String s, int code, String msg, String t) {
                loadingDialog.dismiss();
                EventBus.getDefault().post("refreshMyFollow");
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                loadingDialog.dismiss();
                logObject(errorMsg + "+" + errorCode);
            }
        });
    }

    /**
     * 保存图片
     */
    private void saveImages(List<String> list) {
        // A one-element array lets the anonymous targets decrement a shared counter; with 3 URLs
        // it reaches 0 on the third saved picture, and only then does the success toast appear.
        final int[] remaining = {list.size()};
        for (int i = 0; i < list.size(); i++) {
            // Glide loads each URL separately and saving happens in onResourceReady, so a URL that
            // never loads is never saved and keeps the counter above zero.
            Glide.with(activity)
                    .load(list.get(i))
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            saveDrawable(resource, transition);
                        }

                        public void saveDrawable(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            // Each bitmap is named from the current time in milliseconds.
                            ImageUtil.saveBitmap(activity, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                            // 提示
                            if (--remaining[0] == 0) {
                                showToast("保存成功");
                            }
                        }
                    });
        }
    }

    /**
     * 下载视频
     *
     * @param url
     */
    private void downloadVideo(String url) {
        loadingDialog.show();
        // Writes the file under Android/data/videos/ in external storage, named with a millisecond
        // timestamp plus .mp4.
        HttpRequests.getWithCallback(activity, url, new com.lzy.okgo.callback.FileCallback(Environment.getExternalStorageDirectory() + "/Android/data/videos/", Calendar.getInstance().getTimeInMillis() + ".mp4") {
            @Override
            public void onStart(com.lzy.okgo.request.base.Request<File, ? extends com.lzy.okgo.request.base.Request> request) {
                showToast("开始下载");
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                showToast("下载成功");
                // The File carried by the response is then handed to ImageUtil.saveFileToAlbum.
                File file = response.e();
                ImageUtil.saveFileToAlbum(activity, file.getAbsoluteFile());
                loadingDialog.dismiss();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                showToast("下载出错");
                loadingDialog.dismiss();
            }

            @Override
            public void downloadProgress(com.lzy.okgo.model.Progress progress) {
            }
        });
    }

    // 显示图片详情
    private void showImageDetails(int position, List<String> list) {
        // putCharSequenceArrayListExtra needs an ArrayList<CharSequence>, so the URLs are copied
        // into one; an empty list starts nothing.
        ArrayList<CharSequence> urls = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                urls.add(list.get(i));
            }
            Intent intent = new Intent(activity, ImageDetailsActivity.class);
            // index is the picture the viewer opens on, and info carries the full URL list.
            intent.putExtra("index", position);
            intent.putCharSequenceArrayListExtra("info", urls);
            activity.startActivity(intent);
        }
    }

    /**
     * Grid cells for multi-picture posts; each cell reuses item_discover_list, hides its ll_item
     * block and shows only img_listInfo, loaded from one URL.
     */
    public class ImageGridAdapter extends BaseListAdapter {
        private Context context;
        private List<String> imageUrls;

        public ImageGridAdapter(Context context, List<String> imageUrls) {
            bindData(context, imageUrls);
            this.context = context;
            this.imageUrls = imageUrls;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only itemLayout and listInfoIcon of the holder are filled here; the other fields
            // stay null.
            DiscoverViewHolder holder;
            if (convertView == null) {
                holder = new DiscoverViewHolder();
                convertView = LayoutInflater.from(this.context)
                        .inflate(R.layout.item_discover_list, null);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
                holder.listInfoIcon = (ImageView) convertView.findViewById(R.id.img_listInfo);
                convertView.setTag(holder);
            } else {
                holder = (DiscoverViewHolder) convertView.getTag();
            }
            holder.itemLayout.setVisibility(View.GONE);
            holder.listInfoIcon.setVisibility(View.VISIBLE);
            this.loadImage(holder.listInfoIcon, imageUrls.get(position));
            return convertView;
        }
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById; both adapters in this file
     * use it.
     */
    private class DiscoverViewHolder {
        TextView nickname;
        TextView createTime;
        TextView content;
        TextView zanText;
        TextView shareText;
        TextView commentText;
        TextView downText;
        ImageView avatar;
        RelativeLayout imageContainer;
        RelativeLayout contentContainer;
        ImageView playIcon;
        ImageView picture;
        NoScrollGridView gridView;
        ImageView listInfoIcon;
        LinearLayout itemLayout;
        TextView topText;
        ImageView followIcon;
    }
}
