/*
 * Shows one image from a URL at full screen width. A tap closes the host activity. A long press
 * asks whether to save the image; on confirm, Glide loads the URL again, the drawable is turned
 * into a bitmap and saved to the gallery under the current time in milliseconds.
 */
package com.dranevik.hellomeow.view.fragment;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.FragmentImageDetailsBinding;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogDefault;

import java.util.Calendar;

public class FragmentImageDetails extends BaseFragment {

    private FragmentImageDetailsBinding binding;
    /**
     * Must be set through setImage before onActivityCreated, where it is first loaded.
     */
    private String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoadImage(binding.image, imageUrl);
        binding.image.a();
        // The cast only works when the image sits in a LinearLayout parent; the width is then
        // forced to the screen width.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.image.getLayoutParams();
        linearParams.width = DisplayUtils.getScreenWidth();
        binding.image.setLayoutParams(linearParams);
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is the hosting activity, so a tap ends the whole screen, not just this
                // fragment.
                context.finish();
            }
        });
        binding.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogDefault.Builder builder = new DialogDefault.Builder(context);
                builder.setTitle("提示")
                        .setMessage("保存图片至本地相册？")
                        .setRightButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The image is fetched through Glide again instead of read from
                                // the view, so saving waits for the load to finish.
                                Glide.with(context).load(imageUrl).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        Bitmap bmp = ImageUtil.drawableToBitmap(resource);
                                        // A file name based on milliseconds makes repeat saves of
                                        // the same image land under different names.
                                        ImageUtil.saveImageToGallery(context,bmp,""+ Calendar.getInstance().getTimeInMillis());
                                        // The toast is shown after the save call returns, inside
                                        // the load callback.
                                        Toast("保存成功");
                                    }
                                });
                            }
                        })
                        .setLeftButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                builder.create().show();
                // Returning true consumes the long press so the tap listener does not also close
                // the screen.
                return true;
            }
        });
    }

    /**
     * Precondition: image must not be null, since toString is called on it at once.
     */
    public void setImage(CharSequence image) {
        this.imageUrl = image.toString();
    }
}
