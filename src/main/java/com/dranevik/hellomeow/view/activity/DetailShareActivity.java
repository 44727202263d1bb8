/*
 * Shows a goods item passed in as a Gson JSON extra, lets the user tick banner images in a list,
 * and builds a poster view with picture, prices, sales count and code image that can be shared or
 * saved. onCreate parses the extra and, only when it parses, runs initView, which fills list from
 * the comma-separated banner field and builds the first poster, then initClick, which wires the
 * buttons. list holds every banner with its tick flag, while checkList holds the ticked URLs in
 * tick order; the item click handler keeps the two in step, and share and getDown read checkList.
 * The isImg toggle picks whether share sends a snapshot of the poster or the single ticked image,
 * and each successful share and each confirmed download is reported to the server through
 * addShareCount.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.databinding.DetailShareBinding;
import com.dranevik.hellomeow.databinding.ViewShareBinding;
import com.dranevik.hellomeow.entity.DownPicEntity;
import com.dranevik.hellomeow.entity.GoodsDetailEntity;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogDefault;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

public class DetailShareActivity extends BaseActivity {
    private DetailShareBinding binding;
    /**
     * One entry per banner URL in banner order; isCheck is 1 when ticked and 0 otherwise, and the
     * adapter draws each row's tick icon from it.
     */
    private List<DownPicEntity> list = new ArrayList<>();
    /**
     * Binding of the poster now in shareLayout; replaced on each shareView call and read by share
     * when isImg is set.
     */
    private ViewShareBinding shareBinding;
    private GoodsDetailEntity entity;
    /**
     * Flipped by getCodeText; when true, share sends a snapshot of the poster and the share
     * buttons accept an empty selection.
     */
    private boolean isImg = false;

    /**
     * Ticked URLs in the order they were ticked, so index 0 is the earliest tick still held; share
     * and the poster use that first element.
     */
    private ArrayList<String> checkList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_detailshare);
        // The extra is a JSON string; if it is absent, getStringExtra gives null and Gson returns
        // null, so the screen stays empty and no listeners are set.
        entity = (new Gson()).fromJson(getIntent().getStringExtra("entity"), GoodsDetailEntity.class);
        if (entity != null) {
            initView();
            initClick();
        }
    }

    private void initView() {
        // getData() is used without a null check; only the goods object is guarded below.
        GoodsDetailEntity.DataBean data = entity.getData();
        if (data.getGoods() != null) {
            list.clear();

            // The banner field is a comma-separated URL string, so for example "a.jpg,b.jpg"
            // yields two list entries in that order.
            List<String> strs = Arrays.asList(data.getGoods().getBanner().split(","));
            for (int i = 0; i < strs.size(); i++) {
                DownPicEntity entitys = new DownPicEntity();
                entitys.setUrl(strs.get(i));
                // Every banner starts unticked, matching the empty checkList at this point.
                entitys.setIsCheck(0);
                list.add(entitys);
            }
            binding.listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            binding.
                    priceMarketText.setText("【原价】：" + data.getGoods().getPriceMarket() + "元");
            binding.goodsNameText.setText(data.getGoods().getGoodsName() + "");
            binding.urlText.setText("【优惠下单地址】：" + data.getShareUrl());
            // The first poster uses the first banner, which is also what the item handler falls
            // back to once every tick is cleared.
            if (list.size() > 0) {
                shareView(list.get(0).getUrl());
            }
        }
    }

    /**
     * Rebuilds the poster from scratch each time: the old view is removed, and a fresh view_share
     * layout is inflated, bound and stored in shareBinding.
     */
    private void shareView(String url) {
        binding.shareLayout.removeAllViews();
        View shareView = View.inflate(context, R.layout.view_share, null);
        shareBinding = DataBindingUtil.bind(shareView);
        // The picture height is the screen width minus 42 dp; for example, if dpToPx(42) returns
        // 126 on a 1080 px wide screen, the height is 954 px.
        setHight(shareBinding.picImage, DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(42.0F));
        LoadImage(shareBinding.picImage, url);
        if (entity.getData().isLimited()) {//是否限时
            // In limited mode the price is priceMin minus priceDiscount, done in BigDecimal so
            // binary double error does not reach the text: 19.9 minus 5.0 gives 14.9, where plain
            // double subtraction would print 14.899999999999999.
            double endPrice = BigDecimal.valueOf(entity.getData().getGoods().getPriceMin())
                    .subtract(BigDecimal.valueOf(entity.getData().getLimitedData().getPriceDiscount())).doubleValue();
            binding.
                    priceMinText.setText("【现货价】：" + endPrice + "元");
            shareBinding.priceText.setText(endPrice + "");
        } else {
            shareBinding.priceText.setText(entity.getData().getGoods().getPriceMin() + "");
            binding.
                    priceMinText.setText("【现货价】：" + entity.getData().getGoods().getPriceMin() + "元");
        }
        shareBinding.goodsNameText.setText(entity.getData().getGoods().getGoodsName());
        //市场价
        shareBinding.oldPriceText.setText("¥" + entity.getData().getGoods().getPriceMarket());
        // setFlags replaces all paint flags with strike-through, which also drops anti-aliasing,
        // so the next line turns it back on.
        shareBinding.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        shareBinding.oldPriceText.getPaint().setAntiAlias(true);//抗锯齿
        shareBinding.numText.setText(entity.getData().getGoods().getSellAmount() + "人已买");

        // The load is asynchronous, and the callback writes into the binding of this call's
        // poster. If shareView runs again before this finishes, the composed code image lands
        // on the older, removed poster.
        final ViewShareBinding posterBinding = shareBinding;
        // Loads the same picture again cropped to a circle, then builds the code image from that
        // bitmap and the share URL; until the load finishes the code image stays empty.
        Glide.with(context).load(url).apply(new RequestOptions().circleCrop()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        Bitmap newBit = ImageUtil.composeShareImage(context, entity.getData().getShareUrl(), bitmap);
                        posterBinding.codeImage.setImageBitmap(newBit);
                    }
                }
        );
        // The poster is attached at once with its texts; the code image fills in later when the
        // load above completes.
        binding.shareLayout.addView(shareView);//添加到分享布局
    }

    /**
     * Draws one row per list entry, with the position as its id; after changing any isCheck flag,
     * callers must call notifyDataSetChanged for the tick icons to update.
     */
    BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag
            // only when no old row is passed in; otherwise the cached views are reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_img, null);
                holder.rl_1 = (RelativeLayout) convertView.findViewById(R.id.rl_1);
                holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
                holder.imgdel1 = (ImageView) convertView.findViewById(R.id.imgdel1);
                holder.img_chcek = (ImageView) convertView.findViewById(R.id.img_chcek);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The tick icon is set on both branches below, so a recycled row does not keep the
            // previous item's tick state.
            holder.imgdel1.setVisibility(View.GONE);
            holder.img_chcek.setVisibility(View.VISIBLE);
            if (list.get(position).getIsCheck() == 1)
                holder.img_chcek.setImageResource(R.mipmap.ic_share_check);
            else
                holder.img_chcek.setImageResource(R.mipmap.ic_address_undefault);
            LoadImage(holder.img1, list.get(position).getUrl());
            return convertView;
        }
    };

    /**
     * Cached view lookups for one row, stored as that row's tag.
     */
    static class ViewHolder {
        RelativeLayout rl_1;
        ImageView img1;//图片
        ImageView imgdel1;//删除

        ImageView img_chcek;//选择
    }

    private void initClick() {
        binding.downText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one tick; with none, a toast asks for a selection and no
                // dialog opens.
                if (checkList.size() <= 0) {
                    Toast("请选择下载图片");
                    return;
                }
                // Saving starts only from the right button of this confirm dialog; the left button
                // just closes it.
                new DialogDefault.Builder(context)
                        .setTitle("提示")
                        .setMessage("保存图片至本地相册？")
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                getDown();
                            }
                        })
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                Log(checkList.toString());
            }
        });
        binding.copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder builder = new StringBuilder();
                // The copied text joins the four page labels with no separator, in the order name,
                // current price, original price, link; the current price label is set by
                // shareView.
                builder.append(binding.goodsNameText.getText().toString())
                        .append(binding.priceMinText.getText().toString())
                        .append(binding.priceMarketText.getText().toString())
                        .append(binding.urlText.getText().toString());

                ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboardManager.setText(builder.toString());
                Toast("复制成功");
            }
        });
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the tapped entry's flag and keeps checkList in step: unticking removes
                // the URL by value, ticking appends it at the end.
                if (list.get(position).getIsCheck() == 1) {
                    list.get(position).setIsCheck(0);
                    checkList.remove(list.get(position).getUrl());
                } else {
                    list.get(position).setIsCheck(1);
                    checkList.add(list.get(position).getUrl());
                }
                // The poster follows the selection only at zero or one tick: with none it returns
                // to the first banner, with exactly one it uses that URL, and with two or more it
                // keeps the last poster. For example, ticking B, then C, then unticking B leaves
                // only C and rebuilds the poster with C.
                if (checkList.size() == 0) {
                    shareView(list.get(0).getUrl());
                } else {
                    if (checkList.size() == 1)
                        shareView(checkList.get(0));
                }

                // Needed so the adapter redraws the changed isCheck flag.
                adapter.notifyDataSetChanged();
                // The count label shows the number of ticks, with the count styled red through
                // HTML.
                binding.checkText.setText(Html.fromHtml("已选<font color='red'>" + checkList.size() + "张"));
            }
        });

        binding.getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable;
                // Each tap flips isImg and swaps the left compound icon to match, so the icon
                // shows which share mode is active.
                if (isImg) {
                    isImg = false;
                    drawable = context.getResources().getDrawable(R.mipmap.ic_address_undefault);
                } else {
                    isImg = true;
                    drawable = context.getResources().getDrawable(R.mipmap.ic_address_default);
                }
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.getCodeText.setCompoundDrawables(drawable, null, null, null);
            }
        });

        binding.wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three share buttons run the same checks: with no tick, poster mode must be
                // on, and more than one tick is refused even in poster mode, because share sends
                // one image.
                if (checkList.size() < 1 && !isImg) {
                    Toast("请选择图片");
                    return;
                }
                if (checkList.size() > 1) {
                    Toast("暂不支持多图分享");
                    return;
                }
                // addShareCount later receives this platform's toString and matches it against
                // fixed names to pick the reported share type.
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        binding.pyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkList.size() < 1 && !isImg) {
                    Toast("请选择图片");
                    return;
                }
                if (checkList.size() > 1) {
                    Toast("暂不支持多图分享");
                    return;
                }
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        binding.qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkList.size() < 1 && !isImg) {
                    Toast("请选择图片");
                    return;
                }
                if (checkList.size() > 1) {
                    Toast("暂不支持多图分享");
                    return;
                }
                share(SHARE_MEDIA.QQ);
            }
        });
    }

    /**
     * 分享多张原图
     *
     * @param context
     * @param files   原图文件组
     */
    public static void originalShareImage(Context context, ArrayList<File> files) {
        // Builds one ACTION_SEND_MULTIPLE intent holding every file's URI and lets the user pick
        // the target app through a chooser.
        Intent share_intent = new Intent();
        ArrayList<Uri> imageUriList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 24) {
            for (File file : files) {
                Uri uri = getImageContentUri(context, file);
                imageUriList.add(uri);
            }
        } else {
            for (File file : files) {
                Uri uri = Uri.fromFile(file);
                imageUriList.add(uri);
            }
        }
        share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        share_intent.setType("image/png");
        // The grant flags let the receiving app open the content URIs it is given.
        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUriList);
        context.startActivity(Intent.createChooser(share_intent, "Share"));
    }

    /**
     * 在媒体库中查找图片文件的 Uri，找不到时插入该文件
     *
     * @param context 上下文
     * @param file    文件
     * @return Uri，文件不存在时为 null
     */
    public static Uri getImageContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        // Looks up the image row whose DATA column equals the file's absolute path, binding the
        // path through the ? placeholder.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]
                {MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Found: the row id is appended to the media images base URI, so for example id 42
            // becomes the last path segment.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Not in the store yet: an existing file is inserted with only its path and the URI
            // returned by the insert is used; a file absent from disk gives null.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Both branches share one image through UMShareAPI with the same listener shape; only a
     * reported result calls addShareCount, while start, error and cancel just log.
     */
    private void share(SHARE_MEDIA share_media) {
        if (isImg) {
            // Snapshots the poster now on screen through the drawing cache; createBitmap copies it
            // before the cache is switched off, because disabling the cache releases the cached
            // bitmap.
            shareBinding.rootLayout.setDrawingCacheEnabled(true);
            shareBinding.rootLayout.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(shareBinding.rootLayout
                    .getDrawingCache());
            shareBinding.rootLayout.setDrawingCacheEnabled(false);
            UMImage image = new UMImage(context, bitmap);
            ShareAction action = new ShareAction(context).setPlatform(share_media).withMedia(image);
            UMShareAPI.get(context).doShare(context, action, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.e("onStart 1111", share_media.toString());
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Log.e("onStart 2222", share_media.toString());
                    addShareCount(share_media.toString());
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    Log.e("share_erroe", share_media.toString() + "---" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.e("onStart 3333", share_media.toString());
                }
            });
        } else {
            // Picture mode loads the single ticked URL and shares once it arrives; the click
            // handlers allow this branch only with exactly one tick.
            Glide.with(context).load(checkList.get(0)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            UMImage image = new UMImage(context, bitmap);
                            ShareAction action = new ShareAction(context).setPlatform(share_media).withMedia(image);
                            UMShareAPI.get(context).doShare(context, action, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    Log.e("onStart 1111", share_media.toString());
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Log.e("onResult 2222", share_media.toString());
                                    addShareCount(share_media.toString());
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Log.e("share_erroe", share_media.toString() + "---" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Log.e("onCancel 333", share_media.toString());
                                }
                            });
                        }
                    }
            );
        }
    }

    private void getDown() {
        // A one-element array lets the anonymous callbacks count down a shared total, and the
        // toast shows when the last save finishes; for example, three ticks start at 3 and the
        // third completed load brings it to 0.
        final int[] remaining = {checkList.size()};
        for (int i = 0; i < checkList.size(); i++) {
            Glide.with(context).load(checkList.get(i)).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            // The third argument is the current time in milliseconds as text,
                            // taken at the moment each load completes.
                            ImageUtil.saveBitmap(context, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                            if (--remaining[0] == 0) {
                                Toast("保存成功");
                            }
                        }
                    }
            );
        }
        // The download is reported once per confirmation, right after the loads are started rather
        // than after they finish.
        addShareCount("Down");
    }

    /**
     * Maps the platform name to the server's share type code; a name outside the four cases leaves
     * shareType empty and is still posted.
     */
    private void addShareCount(String platform) {
        String shareType = "";
        switch (platform) {
            case "QQ":
                shareType = "1";
                break;
            case "WEIXIN":
                shareType = "3";
                break;
            case "WEIXIN_CIRCLE":
                shareType = "4";
                break;
            case "Down":
                shareType = "5";
                break;
        }
        // TreeMap keeps the parameters in key order, so goodsId comes before shareType.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("goodsId", entity.getData().getGoods().getId());
        params.put("shareType", shareType);
        // Both response and error are ignored, so a failed report is never shown to the user.
        HttpRequests.postSigned(context, ApiEndpoints.goodsShareUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String data, int status, String msg, String timestamp) {
            }

            @Override
            public void onError(String error, int code) {
            }
        });
    }

    /**
     * Changes only the height in the view's existing params; the view's parent must give it
     * LinearLayout params or the cast throws ClassCastException.
     */
    private void setHight(View view, int hight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = hight;
        view.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share library receive what the screens it started send
        // back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
