/*
 * Shows one discover post whose id comes in the "discoverId" extra: a server detail request fills
 * an image carousel or a video cover, the author, text, counters and a horizontal list of linked
 * goods. The views are rebuilt on every onResume, after a like, and after a comment-refresh event,
 * so each action re-reads server state rather than patching views locally. Download and share both
 * ask for storage permission under request code 8 and first set the type field, which the single
 * success handler reads to decide what to do. Share info comes from the last detail response.
 */
package com.dranevik.hellomeow.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.FindDetailBinding;
import com.dranevik.hellomeow.entity.FindDetailEntity;
import com.dranevik.hellomeow.entity.ImageCycleEntity;
import com.dranevik.hellomeow.entity.ShareInfoEntity;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.custom.CommodityImageCycleView;
import com.dranevik.hellomeow.view.dialog.DialogComment;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogShare;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindDetailActivity extends BaseActivity implements View.OnClickListener {

    private FindDetailBinding binding;
    private String discoverId;
    /**
     * Filled only by a detail response; 1 means an image post and any other value a video post. It
     * is 0 until the first response arrives, so a download tapped earlier takes the video branch.
     */
    private int discoverType;
    private DialogLoading.Builder builder;
    private List<FindDetailEntity.DataBean.GoodsBean> goods = new ArrayList<FindDetailEntity.DataBean.GoodsBean>();
    /**
     * The caller's list position, or -1 if the extra is absent; passed on to the comment and share
     * dialogs.
     */
    private int position;
    private DialogShare.Builder shareBuilder;
    /**
     * Records which action asked for permission, 1 for download and 2 for share. Both use request
     * code 8, so PermissionSuccess_AAA can only tell them apart by this value, which must be set
     * before the request.
     */
    private int type = 0;
    /**
     * The post's source list as sent by the server: image URLs for an image post, while for a
     * video post the first entry is given to the player and the downloader. It stays null until
     * the first detail response.
     */
    private List<String> bannerlList;
    /**
     * Counts a share on the server for every completed result except the WEIXIN_FAVORITE platform;
     * start, error and cancel only log.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e("share 1111", "1111");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                Log.e("share 2222", "22222");
            } else {
                addShareCount();
                Log.e("share 3333", "3333");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.e("share 44444", "444444");
            if (throwable != null) {
                Log.e("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.e("share 555", "55555555");
        }
    };
    /**
     * Last parsed detail response; the video download reads its source list, and it is replaced on
     * each reload.
     */
    private FindDetailEntity entity;
    /**
     * Share data, created empty and refilled on each detail response, so a share opened before the
     * first response carries empty fields.
     */
    private ShareInfoEntity.ResultBean bean = new ShareInfoEntity.ResultBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_finddetail);
        builder = new DialogLoading.Builder(context).create();
        // The post id is read once here and used by every request and dialog in this screen.
        discoverId = getIntent().getStringExtra("discoverId");
        position = getIntent().getIntExtra("position", -1);
        initClick();
        // The view count is posted once per activity creation, unlike the detail request, which
        // repeats on each resume.
        addViewCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes counts and like state whenever the user returns, for example
        // from the goods or image screens.
        discoverDetail();
    }

    private void initClick() {
        binding.downText.setOnClickListener(this);
        binding.followText.setOnClickListener(this);
        binding.zanLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.commentLayout.setOnClickListener(this);
        binding.imageLayout.setOnClickListener(this);
        //Goods
        binding.horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position indexes the same goods list the adapter draws from, and the
                // goods id goes out as a string extra.
                StartActivity(GoodsDetailActivity.class, "goodsId", "" + goods.get(position).getId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment:
                // Comment, share and like all require a login check first; the else branches just
                // end the click, the same as break.
                if (UserSession.checkLogin(context, true)) {
                    DialogComment.Builder builder = new DialogComment.Builder(context);
                    builder.setDiscoverId(discoverId);
                    builder.setPosition(position);
                    builder.create();
                    builder.show();
                } else {
                    return;
                }
                break;
            case R.id.ll_share:
                if (UserSession.checkLogin(context, true)) {
                    // Share must set type before the permission request, since the success
                    // callback runs later and reads it.
                    type = 2;
                    PermissionGen.with(context)
                            .addRequestCode(8)
                            .permissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE

                            )
                            .request();
                } else {
                    return;
                }
                break;
            case R.id.ll_zan:
                if (UserSession.checkLogin(context, true)) {
                    doZan();
                } else {
                    return;
                }
                break;
            case R.id.rl_img:
                // Opens the player with the first source entry, which for a video post is the
                // video address.
                if (bannerlList.size() > 0)
                    StartActivity(PlayActivity.class, "url", bannerlList.get(0));
                break;
            case R.id.tv_down:
                // Download needs no login, only the storage permission.
                type = 1;
                PermissionGen.with(context)
                        .addRequestCode(8)
                        .permissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE

                        )
                        .request();
                break;
        }
    }

    /**
     * Fire-and-forget: the response and errors are ignored, so a failed count update is not
     * retried or shown.
     */
    private void addShareCount() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("discoverId", discoverId);
        // Parameters go in a TreeMap, so postSigned receives them in key order, as in every
        // request in this class.
        HttpRequests.postSigned(context, ApiEndpoints.addShareCountUrl, new com.lzy.okgo.i.a_2(), map,
                new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String response, int id, String msg, String arg0) {
            }

            @Override
            public void onError(String arg0, int arg1) {
            }
        });
    }

    /**
     * Invoked by PermissionGen once request code 8 is granted; the type field chooses between the
     * download confirmation and the share dialog.
     */
    @PermissionSuccess(requestCode = 8)
    private void PermissionSuccess_AAA() {
        try {
            if (type == 1) {
                // An image post asks to save every carousel image; a video post asks to save only
                // the first source entry, and shows a not-found toast when the detail has not
                // loaded or the list is empty.
                if (discoverType == 1) {
                    new DialogDefault.Builder(context).setTitle("提示").setMessage("保存图片至本地相册？").setRightButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (bannerlList.size() > 0)
                                        getDown();
                                }
                            }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else {
                    if (entity != null && entity.getData().getSrcList().size() > 0)
                        new DialogDefault.Builder(context).setTitle("提示").setMessage("保存视频至本地？").setRightButton(
                                "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        getDownVideo(entity.getData().getSrcList().get(0));
                                    }
                                }).setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    else
                        Toast("未找到下载链接");
                }
            } else if (type == 2) {
                // The share dialog gets the list position and post id, plus the share bean wrapped
                // in a new ShareInfoEntity.
                shareBuilder = new DialogShare.Builder(context);
                shareBuilder.setIsAdd(position, discoverId);
                ShareInfoEntity shareEntity = new ShareInfoEntity();
                shareEntity.setResult(bean);
                shareBuilder.setShareInfo(shareEntity);
                shareBuilder.create().show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Hands the permission result to PermissionGen, which dispatches to the annotated success
        // or fail method for code 8.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionFail(requestCode = 8)
    private void PermissionFail_BBB() {
    }

    private void getDown() {
        // Each image is fetched asynchronously by Glide and saved when ready, named by the current
        // time in milliseconds at that moment. The result is shown once every image has finished.
        final int total = bannerlList.size();
        // One-element arrays let the anonymous callbacks change shared counters, since captured
        // locals must be effectively final. Example: with 3 URLs, two saved and one load failure,
        // the third callback makes finished equal 3 and failed is true, so only the failure toast
        // shows.
        final int[] finished = {0};
        final boolean[] failed = {false};
        for (int i = 0; i < bannerlList.size(); i++) {
            Glide.with(context).load(bannerlList.get(i)).into(new SimpleTarget<Drawable>() {
                @Override

                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    try {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        ImageUtil.saveBitmapToGallery(context, bitmap, Calendar.getInstance().getTimeInMillis() + ""); //保存到相册
                    } catch (Exception e) {
                        failed[0] = true;
                    }
                    onSaveFinished();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    failed[0] = true;
                    onSaveFinished();
                }

                // Runs after both success and failure, so the count always reaches total once
                // every load has reported back.
                private void onSaveFinished() {
                    finished[0]++;
                    if (finished[0] == total) {
                        Toast(failed[0] ? "保存失败" : "保存成功");
                    }
                }
            });
        }
    }

    /**
     * Shows the loading dialog, then downloads into a videos folder under external storage with a
     * millisecond-timestamp .mp4 name; success and error both dismiss the dialog.
     */
    private void getDownVideo(String url) {
        builder.show();
        HttpRequests.getWithCallback(context, url, new FileCallback(
                Environment.getExternalStorageDirectory() + "/videos/", Calendar.getInstance().getTimeInMillis() + ".mp4") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                Toast("开始下载");
            }

            @Override
            public void onSuccess(Response<File> response) {
                Toast("下载成功");
                // The gallery refresh lets the saved file appear in media apps.
                ImageUtil.refreshGallery(context, response.e().getAbsoluteFile());
                builder.dismiss();
            }

            @Override
            public void onError(Response<File> response) {
                Log(response.f());
                Toast("下载出错");
                builder.dismiss();
            }

            @Override
            public void downloadProgress(Progress progress) {
            }
        });
    }

    /**
     * Fetches the post and rebuilds every view from it; called from onResume, after a like, and on
     * comment-refresh events.
     */
    private void discoverDetail() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("discoverId", discoverId);
        HttpRequests.postSigned(context, ApiEndpoints.discoverDetailUrl, new com.lzy.okgo.i.a_2(), map,
                new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String response, int id, String msg, String arg0) {
                // Goods are cleared before refilling so repeated reloads do not pile up
                // duplicates.
                goods.clear();
                entity = new Gson().fromJson(arg0, FindDetailEntity.class);
                goods.addAll(entity.getData().getGoods());
                // The list is hidden first and shown only when goods exist, so an empty goods
                // array leaves it hidden.
                binding.horizontalListView.setVisibility(View.GONE);
                if (goods.size() > 0) {
                    binding.horizontalListView.setVisibility(View.VISIBLE);
                    binding.horizontalListView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
                // Both media views are hidden, then exactly one is shown by discoverType.
                binding.imageLayout.setVisibility(View.GONE);
                binding.imageCycleView.setVisibility(View.GONE);
                discoverType = entity.getData().getDiscoverType();
                bannerlList = entity.getData().getSrcList();
                if (discoverType == 1) {
                    binding.imageCycleView.setVisibility(View.VISIBLE);
                    convertData();
                    binding.downText.setText("下载图片");
                } else {
                    binding.imageLayout.setVisibility(View.VISIBLE);
                    // Cover height is screen width times 0.82666665, truncated; a 1080-pixel-wide
                    // screen gives 892.
                    setHightRelativeLayout(binding.displayImage,
                            (int) (DisplayUtils.getScreenWidth() * 0.82666665f));
                    LoadImage(binding.displayImage, entity.getData().getDisplayImg());
                    binding.downText.setText("下载视频");
                }
                LoadImageRadius(binding.logoImage, entity.getData().getLogo(), R.mipmap.ic_head_default);
                binding.nicknameText.setText(entity.getData().getNickname());
                binding.contentText.setText(entity.getData().getContent());
                binding.zanText.setText(entity.getData().getZanCount() + "");
                binding.shareText.setText(entity.getData().getShareCount() + "");
                binding.commentText.setText(entity.getData().getCommentCount() + "");
                // A like state of 1 shows the highlighted icon and color, any other value the
                // plain ones.
                if (entity.getData().getZand() == 1) {
                    binding.zanImage.setImageResource(R.mipmap.ic_find_055);
                    binding.zanText.setTextColor(getResources().getColor(R.color.app_home_principal));
                } else {
                    binding.zanImage.setImageResource(R.mipmap.ic_find_05);
                    binding.zanText.setTextColor(getResources().getColor(R.color.app_color_black));
                }
                // 保存分享信息
                bean.setImg(entity.getData().getDisplayImg());
                // The post content becomes the share title and the share link becomes the QR
                // address.
                bean.setTitle(entity.getData().getContent());
                bean.setContent("哈喽喵");
                bean.setQr_url(entity.getData().getShareLink());
            }

            @Override
            public void onError(String arg0, int arg1) {
                Log(arg0 + "+" + arg1);
            }
        });
    }

    /**
     * Sizes the carousel like the video cover and wraps each source URL in an ImageCycleEntity
     * with an empty id; the local entity shadows the field.
     */
    private void convertData() {
        setHight(binding.imageCycleView, (int) (DisplayUtils.getScreenWidth() * 0.82666665f));
        ArrayList<ImageCycleEntity> imageUrlList = new ArrayList<ImageCycleEntity>();
        List<String> list = bannerlList;
        for (int i = 0; i < list.size(); i++) {
            ImageCycleEntity entity = new ImageCycleEntity();
            entity.setId("");
            entity.setImage(list.get(i));
            imageUrlList.add(entity);
        }

        binding.imageCycleView.setImageResources(imageUrlList,
                new CommodityImageCycleView.ImageCycleViewListener() {
                    @Override
                    public void onImageClick(ImageCycleEntity info, int imagePosition, View view) {
                        // Copies all URLs into a CharSequence list and passes the tapped index, so
                        // the detail screen can open at the tapped image.
                        ArrayList<CharSequence> imgs = new ArrayList<CharSequence>();
                        if (bannerlList.size() > 0) {
                            for (int i = 0; i < bannerlList.size(); i++) {
                                imgs.add(bannerlList.get(i));
                            }
                            Intent intent = new Intent(context, ImageDetailsActivity.class);
                            intent.putExtra("index", imagePosition);
                            intent.putCharSequenceArrayListExtra("info", imgs);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void displayImage(String imageURL, ImageView imageView) {
                        LoadImage(imageView, imageURL);
                    }

                    @Override
                    public void onMove(boolean canMove) {

                    }
                });

    }

    /**
     * The view's parent must be a LinearLayout, or the cast throws ClassCastException; the params
     * are set again so the new height takes effect.
     */
    private void setHight(View view, int height) {
        LinearLayout.LayoutParams imageLayout = (LinearLayout.LayoutParams) view.getLayoutParams();
        imageLayout.height = height;
        view.setLayoutParams(imageLayout);
    }

    /**
     * Same as setHight, but for a view inside a RelativeLayout.
     */
    private void setHightRelativeLayout(View view, int height) {
        RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) view.getLayoutParams();
        imageLayout.height = height;
        view.setLayoutParams(imageLayout);
    }

    /**
     * Sends the user id and post id, shows the server's message, then reloads the detail so the
     * like count and icon reflect the server's state.
     */
    private void doZan() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("userId", UserSession.getUserId());
        map.put("discoverId", discoverId);
        HttpRequests.postSigned(context, ApiEndpoints.discoverZanUrl, new com.lzy.okgo.i.a_2(), map,
                new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String response, int id, String msg, String arg0) {
                Toast(msg);
                discoverDetail();
            }

            @Override
            public void onError(String arg0, int arg1) {
                Log(arg0 + "+" + arg1);
            }
        });
    }

    /**
     * The response is ignored and errors are only logged.
     */
    private void addViewCount() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        map.put("discoverId", discoverId);
        HttpRequests.postSigned(context, ApiEndpoints.addViewCountUrl, new com.lzy.okgo.i.a_2(), map,
                new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String response, int id, String msg, String arg0) {
            }

            @Override
            public void onError(String arg0, int arg1) {
                Log(arg0 + "+" + arg1);
            }
        });
    }

    /**
     * EventBus delivers on the main thread; any string containing the comment-refresh marker
     * triggers a reload, whatever follows the marker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String event) {
        if (event.contains("refreshDiscoverComment#")) {
            discoverDetail();
        }
    }

    /**
     * Forwards activity results to UMShareAPI so the share SDK can finish flows that return from
     * other apps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Caches the item's child views on the row via its tag, so recycled rows skip the findViewById
     * calls.
     */
    static class ViewHolder {
        ImageView img_pic;
        ImageView img_car;
        TextView tv_goodsName;
        TextView tv_buyerCount;
        TextView tv_sellPrice;
        LinearLayout ll_item;
    }

    /**
     * Reads the goods list directly; discoverDetail calls notifyDataSetChanged after refilling it.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids; the item click uses the goods' own ids instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null convertView means a new row is inflated and its holder stored; otherwise the
            // holder is taken from the recycled row's tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_detailgoods_list, null);
                holder.img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
                holder.img_car = (ImageView) convertView.findViewById(R.id.img_car);
                holder.tv_goodsName = (TextView) convertView.findViewById(R.id.tv_goodsName);
                holder.tv_buyerCount = (TextView) convertView.findViewById(R.id.tv_buyerCount);
                holder.tv_sellPrice = (TextView) convertView.findViewById(R.id.tv_sellPrice);
                holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            LoadImage(holder.img_pic, goods.get(position).getGoodImg());
            holder.tv_goodsName.setText(goods.get(position).getGoodsName());
            // Buyer count and price are plain string concatenations; a sell price of 12.5 shows as
            // ¥12.5.
            holder.tv_buyerCount.setText(goods.get(position).getBuyerCount() + "人已买");
            holder.tv_sellPrice.setText("¥" + goods.get(position).getSellPrice());
            return convertView;
        }
    };
}
