/*
 * Shows a goods item passed in as JSON and lets the user pick among its banner images and an
 * optional generated share poster, then copy the text, save images to the gallery, or share them.
 * onCreate parses the intent extra; initData loads every banner through Glide and calls initView
 * once all loads have finished. The click handlers in initClick then read the shared fields list,
 * checkList, isImg and type. One item in total is shared through the Umeng share SDK in share.
 * More than one first needs storage permission, after which the PermissionGen callback writes
 * bitmaps to files, turns them into URIs and hands them to a multi-image sharer.
 */
package com.dranevik.hellomeow.view.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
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
import com.dranevik.hellomeow.tool.util.BitmapSaver;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.tool.util.MultiImageSharer;
import com.dranevik.hellomeow.tool.util.SignUtils;
import com.dranevik.hellomeow.tool.util.StringStore;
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

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 *商品分享
 */
public class DetailShare2Activity extends BaseActivity{

    /**
     * Binding for the activity layout; it holds the text fields, the image grid and the container
     * that the poster view is added to.
     */
    private DetailShareBinding binding;
    private GoodsDetailEntity         entity;
    /**
     * One entry per banner image that loaded successfully, in the order the loads finished, each
     * holding the URL, the bitmap and a check flag; the grid adapter reads from it.
     */
    private List<DownPicEntity> list = new ArrayList<>();
    /**
     * URLs of the checked banners in click order; it is kept in step with the isCheck flags in
     * list by the item click handler.
     */
    private ArrayList<String> checkList = new ArrayList<>();
    /**
     * Binding for the poster view built in initView; share and the permission callback render its
     * rootLayout to a bitmap.
     */
    private ViewShareBinding shareBinding;
    /**
     * True when the poster is to be included; it adds one to the selected count in each share
     * handler.
     */
    private boolean isImg = false;
    GoodsDetailEntity.DataBean data;
    /**
     * Counts finished banner loads, failed or not, so initView runs once when the count reaches
     * the number of banners.
     */
    int num = 0;

    /**
     * Share target chosen by the last multi-image click (1, 2 or 3), stored because the permission
     * callback runs later and has no other way to know which button started it.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData and initClick touch binding's views.
        binding = DataBindingUtil.setContentView(context, R.layout.activity_detailshare);
        entity = new Gson().fromJson(getIntent().getStringExtra("entity"), GoodsDetailEntity.class);
        // Without a parsed entity, no data is loaded and no click listeners are attached.
        if(entity != null)
        {
            initData();
            initClick();
        }
    }

    private void initData() {
        data = entity.getData();
        // With no goods, initView never runs, so the grid, texts and poster stay empty.
        if(data.getGoods() == null)return;
        list.clear();
        // The banner field is a comma-separated URL list; for example "a,b,c" gives three loads,
        // and initView runs after the third callback of either kind.
        List<String> bannerlList =  Arrays.asList(data.getGoods().getBanner().split(","));
        for (String s : bannerlList) {
            Glide.with(context)
                    .load(s)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            // Glide delivers these callbacks on the main thread, so list and num
                            // are updated without locking.
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            DownPicEntity entity = new DownPicEntity();
                            entity.setBitmap(bitmap);
                            entity.setUrl(s);
                            list.add(entity);
                            num++;
                            // Both callbacks increment num, so a failed load still counts toward
                            // completion; it simply leaves no entry in list.
                            if(num == bannerlList.size()) {
                                initView();
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            num++;
                            if(num == bannerlList.size()) {
                                initView();
                            }
                        }
                    });

        }


    }

    private void initView() {
        // Shows the selected count with the number in red, e.g. two checked banners render the
        // number 2 in red.
        binding.checkText.setText(Html.fromHtml("已选"+"<font color='red'>"+checkList.size()+"张"));
        binding.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        binding.priceMarketText.setText("【原价】" + "：" + data.getGoods().getPriceMarket() + "元" );
        binding.goodsNameText.setText(""+data.getGoods().getGoodsName());
        binding.urlText.setText("【优惠下单地址】" + "："+data.getShareUrl());

        View layout = View.inflate(context, R.layout.view_share,null);
        shareBinding = DataBindingUtil.bind(layout);
        String sss= "";
        if(list.size()>0){
            // The poster image takes the first loaded banner; when none loaded, sss stays empty
            // and the poster image is not set.
            setHight(shareBinding.picImage, DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(42.0F));
            sss = list.get(0).getUrl();
            LoadImage(shareBinding.picImage,sss);
        }
        if(data.isLimited())
        {
            // BigDecimal.valueOf goes through the decimal string form, so a subtraction such as
            // 0.3 minus 0.1 yields 0.2 rather than the 0.19999999999999998 of plain double
            // arithmetic.
            double d = BigDecimal.valueOf(data.getGoods().getPriceMin()).subtract(BigDecimal.valueOf(data.getLimitedData().getPriceDiscount())).doubleValue();
            binding.priceMinText.setText("【现货价】" + "：" + d + "元");
            // The poster price and the screen price both use the discounted value here, and both
            // use the plain minimum price in the else branch.
            shareBinding.priceText.setText(d+"");
        }else{
            shareBinding.priceText.setText(""+data.getGoods().getPriceMin());
            binding.priceMinText.setText("【现货价】" + "：" + data.getGoods().getPriceMin() + "元");
        }

        shareBinding.goodsNameText.setText(data.getGoods().getGoodsName());
        shareBinding.oldPriceText.setText("¥"+data.getGoods().getPriceMarket());
        // Sets only the strike-through flag on the paint, replacing any flags it had before;
        // anti-aliasing is then switched back on in the next line.
        shareBinding.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中间横线
        shareBinding.oldPriceText.getPaint().setAntiAlias(true);
        shareBinding.numText.setText(""+data.getGoods().getSellAmount()+"人已买");

        // Circle-crops the first banner and passes it with the share URL to ImageUtil.addShareUrl;
        // the returned bitmap fills codeImage when it arrives, possibly after the poster has been
        // attached.
        Glide.with(context)
                .load(sss) //网络图⽚
                .apply(new RequestOptions().circleCrop())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                        Bitmap map = ImageUtil.addShareUrl(context, data.getShareUrl(),bitmap);
                        shareBinding.codeImage.setImageBitmap(map);

                    }
                });

        // The poster view is attached inside the page so it has been laid out and can later be
        // rendered to a bitmap by its drawing cache.
        binding.shareLayout.addView(layout);

    }

    private void initClick() {
        binding.downText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only banners count here; the poster is not saved by this button.
                if(checkList.size() <= 0 )
                {
                    Toast("请选择下载图片");
                    return;
                }
                new DialogDefault.Builder(context)
                        .setTitle("提示").setMessage("保存图片至本地相册？")
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                getDown();

                            }
                        }).setLeftButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                        .create()
                        .show();

            }
        });

        binding.copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins name, current price, market price and share URL in that order, with no
                // separator between them, taken from the texts initView set.
                String msg = binding.goodsNameText.getText().toString()+binding.priceMinText.getText().toString()+binding.priceMarketText.getText().toString()+binding.urlText.getText().toString();
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(msg);
                Toast("复制成功");
            }
        });

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling keeps the flag and checkList consistent: unchecking removes the URL,
                // checking appends it, so checkList order follows click order.
                if(list.get(position).getIsCheck() == 1)
                {
                    list.get(position).setIsCheck(0);
                    checkList.remove(list.get(position).getUrl());
                }else
                {
                    list.get(position).setIsCheck(1);
                    checkList.add(list.get(position).getUrl());
                }
                // Redraws the grid so the check icon reflects the new flag, then refreshes the
                // count text.
                adapter.notifyDataSetChanged();
                binding.checkText.setText(Html.fromHtml("已选"+"<font color='red'>"+checkList.size()+"张"));
            }
        });

        binding.getCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable;
                // Flips whether the poster is included and swaps the icon to match.
                if(isImg)
                {
                    isImg = false;
                     drawable = context.getResources().getDrawable(R.mipmap.ic_address_undefault);
                }else{
                    isImg = true;
                    drawable = context.getResources().getDrawable(R.mipmap.ic_address_default);
                }
                /// 这⼀步必须要做,否则不会显⽰.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.getCodeText.setCompoundDrawables(drawable, null, null, null);
            }
        });

        //微信
        binding.wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the poster as one item: for example two checked banners plus the poster
                // give 3, which takes the permission path; the poster alone gives 1, which shares
                // it directly.
                int n = checkList.size() + (isImg ? 1 : 0);
                if(n == 0)
                {
                    Toast("请选择图片");return;
                }
                if(n == 1)
                {
                    // With n equal to 1, exactly one of the poster or a single checked banner is
                    // selected, and share picks which from isImg.
                    share(SHARE_MEDIA.WEIXIN);
                }else if(n>1)
                {
                    type = 1;
                    // Request code 8 ties this request to the annotated success and fail methods
                    // below; type must be set first because those methods read it.
                    PermissionGen.with(context).addRequestCode(8).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
                }
            }
        });

        //朋友圈
        binding.pyqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same counting rule as the button above, with the second share target.
                int n = checkList.size() + (isImg ? 1 : 0);
                if(n == 0)
                {
                    Toast("请选择图片");return;
                }
                if(n == 1)
                {
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                }else if(n>1)
                {
                    type = 2;
                    PermissionGen.with(context).addRequestCode(8).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();

                }
            }
        });

        //QQ
        binding.qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same counting rule as the buttons above; type 3 later goes to originalShareImage
                // instead of MultiImageSharer.
                int n = checkList.size() + (isImg ? 1 : 0);
                if(n == 0)
                {
                    Toast("请选择图片");return;
                }
                if(n == 1)
                {
                    share(SHARE_MEDIA.QQ);
                }else if(n>1)
                {
                    type = 3;
                    PermissionGen.with(context).addRequestCode(8).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
                }
            }
        });
    }

    /**
     * Runs through PermissionGen after storage permission is granted for request code 8; it
     * rebuilds the file set from the current selection each time.
     */
    @PermissionSuccess(requestCode = 8)
    private void PermissionSuccess_AAA() {

        // Both stores are cleared first so the path list read below reflects only what this call
        // saves.
        StringStore.getInstance().clear();
        BitmapSaver.clearCache();

        for (int i = 0; i < list.size(); i++) {

            for (int j = 0; j < checkList.size(); j++) {
                // Saves each loaded banner whose URL is checked, in list order rather than click
                // order, naming it by the signed URL.
                if(list.get(i).getUrl().equals(checkList.get(j)))
                {
                    BitmapSaver.save(this, list.get(i).getBitmap(), SignUtils.sign(""+list.get(i).getUrl()));
                }
            }

        }

        if(isImg)
        {
            // The drawing cache is built, copied with createBitmap, and then disabled; disabling
            // destroys the cache, so the copy is what keeps the pixels.
            shareBinding.rootLayout.setDrawingCacheEnabled(true);
            shareBinding.rootLayout.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(shareBinding.rootLayout.getDrawingCache());
            shareBinding.rootLayout.setDrawingCacheEnabled(false);
            // The poster file is named by the current time in milliseconds.
            BitmapSaver.save(this, bitmap, ""+System.currentTimeMillis());
        }

        List<String> cachePathList = StringStore.getInstance().getItems();
        ArrayList<File> files = new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < cachePathList.size(); i++) {
            files.add(new File(cachePathList.get(i)));
        }

        // From Android N on, passing file URIs to another app raises an exception, so content URIs
        // from MediaStore are used there; older versions get plain file URIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (int i = 0; i < files.size(); i++) {
                uris.add(getImageContentUri(context, files.get(i)));
            }
        } else {  //老版本
            for (int i = 0; i < cachePathList.size(); i++) {
                uris.add(Uri.fromFile(new File(cachePathList.get(i))));
            }
        }

        // Reads the type stored by the button that asked for the permission; types 1 and 2 reach
        // MultiImageSharer with the same value.
        if(type == 1)
        {
            new MultiImageSharer(uris, this, type);
        }else if(type == 2)
        {
            new MultiImageSharer(uris, this, type);
        }else if(type == 3)
        {
            originalShareImage(context, uris);
        }


    }

    /**
     * Grid adapter over list; it reuses rows through ViewHolder and shows the check state stored
     * on each entry.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Inflates and caches the row's views only for a new row; a recycled row gets its
            // holder back from the tag.
            if(convertView == null)
            {
                view = LayoutInflater.from(context).inflate(R.layout.item_img,null);
                holder = new ViewHolder();
                holder.rl_1 = (RelativeLayout) view.findViewById(R.id.rl_1);
                holder.img1 = (ImageView) view.findViewById(R.id.img1);
                holder.imgdel1 = (ImageView) view.findViewById(R.id.imgdel1);
                holder.img_chcek = (ImageView) view.findViewById(R.id.img_chcek);
                view.setTag(holder);
            }else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // The delete icon is always hidden and the check icon always shown, since rows here
            // only toggle selection.
            holder.imgdel1.setVisibility(View.GONE);
            holder.img_chcek.setVisibility(View.VISIBLE);
            if(list.get(position).getIsCheck() == 1)
            {
                holder.img_chcek.setImageResource(R.mipmap.ic_share_check);
            }else{
                holder.img_chcek.setImageResource(R.mipmap.ic_address_undefault);
            }

            // Loads the image again from its URL through the base class helper instead of using
            // the stored bitmap.
            LoadImage(holder.img1,list.get(position).getUrl());
            return view;
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so PermissionGen can call the method annotated for request code 8.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    static class ViewHolder{
        RelativeLayout rl_1;
        ImageView imgdel1,img1,img_chcek;
    }

    /**
     * Returns a MediaStore content URI for an image file: the existing row's ID when the path is
     * already indexed, a newly inserted row when the file exists but is not indexed, and null when
     * the file does not exist.
     */
    public static Uri getImageContentUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media._ID },
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[] { filePath }, null);
        // Only the first matching row is used; the cursor is closed on both branches before
        // returning.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Sends all URIs in one SEND_MULTIPLE intent to a fixed component of another app, wrapped in a
     * chooser; read and write grants are added so the receiver can open the content URIs.
     */
    public static void originalShareImage(Context context, ArrayList<Uri> imgList) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
        shareIntent.setType("image/*");
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        shareIntent.addFlags(flag);
        ComponentName componentName = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        shareIntent.setComponent(componentName);

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,imgList);
        context.startActivity(Intent.createChooser(shareIntent, "分享"));
    }
    /**
     * Shares a single image: the rendered poster when isImg is set, otherwise the first checked
     * banner, which the callers guarantee exists because n equals 1.
     */
    private void share(final SHARE_MEDIA platform)
    {
        // Renders the poster the same way as the permission callback: build the cache, copy it,
        // then disable it.
        if(isImg)
        {
            shareBinding.rootLayout.setDrawingCacheEnabled(true);
            shareBinding.rootLayout.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(shareBinding.rootLayout.getDrawingCache());
            shareBinding.rootLayout.setDrawingCacheEnabled(false);
            UMImage image = new UMImage(context, bitmap);
            ShareAction action = new ShareAction(context)
                    .setPlatform(platform)
                    .withMedia(image);

            UMShareAPI.get(context).doShare(context, action, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.e("onStart 1111", share_media.toString());
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    Log.e("onStart 2222", share_media.toString());

                    // Only a successful result reports the share; start, error and cancel are just
                    // logged.
                    addShareCount(share_media.toString());
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    Log.e("share_erroe", share_media.toString()+"---"+throwable.getMessage().toString());

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    Log.e("onStart 3333", share_media.toString());
                }
            });
        }else {
            // Reloads the banner by URL rather than taking the bitmap from list, so the share
            // starts only after this load completes.
            Glide.with(context)
                    .load(checkList.get(0))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            UMImage image = new UMImage(context, bitmap);
                            ShareAction action = new ShareAction(context)
                                    .setPlatform(platform)
                                    .withMedia(image);

                            UMShareAPI.get(context).doShare(context, action, new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    Log.e("onStart 1111", share_media.toString());
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    Log.e("onResult 2222", share_media.toString());
                                    // Reports the platform name; addShareCount maps it to a share
                                    // type code.
                                    addShareCount(share_media.toString());
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    Log.e("share_erroe", share_media.toString()+"---"+throwable.getMessage().toString());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    Log.e("onCancel 333", share_media.toString());
                                }
                            });
                        }
                    });

        }
    }

    /**
     * The loads are asynchronous, so the count request goes out before any image is saved, and
     * the toast once every image is saved. Each file is named by the current time in milliseconds.
     */
    private void getDown() {
        // Holds the count of saves still pending in an array so the anonymous callbacks can
        // decrement it.
        final int[] remaining = {checkList.size()};
        for (int i = 0; i < checkList.size(); i++) {
            Glide.with(context)
                    .load(checkList.get(i))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                                    @Nullable Transition<? super Drawable> transition) {
                            Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
                            ImageUtil.saveToGallery(context,bitmap,""+Calendar.getInstance().getTimeInMillis());
                            if (--remaining[0] == 0) {
                                Toast("保存成功");
                            }
                        }
                    });
        }
        // Reported as type "Down" once per confirmed save request, whatever number of images it
        // covers.
        addShareCount("Down");
    }

    /**
     * Maps the given name to a share type code for the server: QQ to 1, WEIXIN to 3, WEIXIN_CIRCLE
     * to 4, Down to 5; any other name sends an empty shareType.
     */
    private void addShareCount(String type) {
        String s = "";
        switch (type)
        {
            case "QQ":
                s = "1";
                break;
            case "WEIXIN":
                s = "3";
                break;
            case "WEIXIN_CIRCLE":
                s = "4";
                break;
            case "Down":
                s = "5";
                break;

        }

        // A TreeMap keeps the parameters sorted by key, which the signed request receives in that
        // order.
        TreeMap<String,String> map = new TreeMap<>();
        map.put("goodsId",entity.getData().getGoods().getId());
        map.put("shareType",s);
        // The response and error callbacks are empty, so the outcome of the report does not affect
        // the screen.
        HttpRequests.postSigned(context,ApiEndpoints.goodsShareUrl,new com.lzy.okgo.i.a_2(),map,new HttpRequests.ResponseCallback(){
            @Override
            public void onResponse(String msg, int code,String data,String infoString) {

            }

            @Override
            public void onError(String msg, int i) {

            }
        });
    }


    /**
     * Sets the height on the view's existing layout params, which are cast to LinearLayout params,
     * so the view must sit inside a LinearLayout.
     */
    private void setHight(View view, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }


    /**
     * A denied permission ends the multi-image share here with nothing shown to the user.
     */
    @PermissionFail(requestCode = 8)
    private void PermissionFail_BBB() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can complete the shares started in
        // share and call their listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
