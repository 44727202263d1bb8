/*
 * Shows a bottom sheet that lets the user take a photo or pick one from the gallery. It decodes
 * the chosen image, saves a copy through ImageUtil.saveBitmap, and hands both the bitmap and the
 * file to an OnPhotoReturn listener. The Builder holds the shared state: the settings read when a
 * choice is made, the sheet itself, a loading dialog, and a handler that closes that loading
 * dialog after each successful save. create() must run before show() or dismiss(), since both use
 * the dialog it builds. The camera path goes through ActivityResultDispatcher crop callbacks. The
 * album path goes through GalleryUtils, with a result-event handler and a crop-after callback both
 * registered.
 */
package com.dranevik.hellomeow.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.dranevik.hellomeow.tool.util.ImageUtil;
import com.dranevik.hellomeow.tool.util.AppLogger;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.GalleryUtils;
import com.dranevik.hellomeow.tool.ActivityResultDispatcher;

import java.io.File;

/**
 * 这是一个自定义的Dialog，可以从底部弹出
 *
 */

public class DialogCamera extends Dialog {

    public DialogCamera(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Builds and drives one sheet at a time. Each create() call replaces both dialog and the
     * loading-dialog builder, so dismiss() and show() act on the latest ones.
     */
    public static class Builder {
        private Activity context;

        /**
         * Loading dialog built in create() with a processing message. In this code it is only
         * dismissed through handler message 1.
         */
        private DialogLoading.Builder builder;

        private DialogCamera dialog;
        /**
         * Read at callback time, so it may be set after create() and still receive image results.
         * A failure thrown inside create() reaches it only if it was set before create().
         */
        private OnPhotoReturn onPhotoReturn;

        /**
         * 保存图片的最大尺寸
         */
        private int size = 150;

        /**
         * Read when the album row is clicked and passed to GalleryUtils.openGallery. The camera
         * path does not use it.
         */
        private boolean isCrop = false;

        public Builder(Activity context) {
            this.context = context;

        }

        public void dismiss() {
            dialog.dismiss();
        }


        public Builder setBitmapMaxSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setCrop(boolean isCrop) {
            this.isCrop = isCrop;

            return this;
        }

        public Builder setOnPhotoReturn(OnPhotoReturn onPhotoReturn) {
            this.onPhotoReturn = onPhotoReturn;
            return this;
        }

        /**
         * The no-argument Handler constructor binds it to the looper of the thread that constructs
         * the Builder. Because of this, message 1 from any success path, including the worker
         * thread in cropAfter, is handled on that thread.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only message 1 is acted on. It is sent after each successful decode, save and
                // listener call.
                if (msg.what == 1) {
                    builder.dismiss();
                }
            }
        };

        /**
         * Builds the loading dialog and the sheet, then wires its three rows. Any exception thrown
         * while building is caught, passed to onPhotoReturn as a failure message and shown as a
         * toast; the Builder is still returned, possibly with dialog unset.
         */
        public Builder create() {

            try {
                builder = new DialogLoading.Builder(context);
                builder.setMsg("图片处理中请稍候~");
                builder.create();

                // The sheet is sized to fill the window here; show() later switches the height to
                // WRAP_CONTENT and moves the sheet down.
                dialog = new DialogCamera(context, R.style.ActionSheetDialogStyle);
                View layout = LayoutInflater.from(context).inflate(R.layout.dialog_camera, null);
                dialog.setContentView(layout, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT));


                RelativeLayout camera = (RelativeLayout) layout.findViewById(R.id.camera);

                RelativeLayout album = (RelativeLayout) layout.findViewById(R.id.album);

                RelativeLayout cancel = (RelativeLayout) layout.findViewById(R.id.cancel);


                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Registers a crop listener on the shared dispatcher instance and then
                        // starts the camera. The listener supplies context as the activity and
                        // receives either the cropped image's Uri or an error message.
                        ActivityResultDispatcher.getInstance().setCropListener(new ActivityResultDispatcher.CropListener() {
                            @Override
                            public Activity getSimpleActivity() {
                                return context;
                            }

                            @Override
                            public void onCropSuccess(@Nullable Uri uri) {
                                //裁剪成功-----裁剪路径
                                Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());

                                // size is read now, not at create() time. The same decoded bitmap
                                // goes to the listener alongside the saved file.
                                File file = ImageUtil.saveBitmap(bitmap, size);

                                if (onPhotoReturn != null) {
                                    onPhotoReturn.onHanlderSuccess(bitmap, file);
                                }
                                // Sent after the listener returns, so the loading dialog closes
                                // only once the listener has handled the image.
                                handler.sendEmptyMessage(1);
                            }

                            @Override
                            public void onCropError(@NonNull String errorMsg) {
                                // Errors reach the listener only; no message is sent to handler on
                                // this path.
                                if (onPhotoReturn != null) {
                                    onPhotoReturn.onHanlderFailure(errorMsg);
                                }
                            }

                            // Cancelling does nothing here: there is no listener call and no
                            // handler message.
                            @Override
                            public void onCropCancel() {
                                //取消裁剪
                            }
                        }).startCamera();
                        dialog.dismiss();
                    }
                });

                album.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Opens the gallery with isCrop as read at click time. The event handler
                        // decodes the picked image's original path, saves a copy and notifies the
                        // listener the same way the camera path does.
                        GalleryUtils.openGallery(context, new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                                AppLogger.logError(imageRadioResultEvent.getResult().toString());
                                Bitmap bitmap = BitmapFactory.decodeFile(imageRadioResultEvent.getResult().getOriginalPath());

                                File file = ImageUtil.saveBitmap(bitmap, size);

                                if (onPhotoReturn != null) {
                                    onPhotoReturn.onHanlderSuccess(bitmap, file);
                                }
                                handler.sendEmptyMessage(1);
                            }
                        }, isCrop).setRadioImageCheckedListener(new IRadioImageCheckedListener() {
                            @Override
                            public void cropAfter(Object t) {
                                // Decoding and saving run on a new worker thread, so
                                // onHanlderSuccess is called from that thread. The loading dialog
                                // is still dismissed on the handler's looper through message 1.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The cropped image path is taken from t via toString()
                                        // and decoded as a file path.
                                        Bitmap bitmap = BitmapFactory.decodeFile(t.toString());

                                        File file = ImageUtil.saveBitmap(bitmap, size);

                                        if (onPhotoReturn != null) {
                                            onPhotoReturn.onHanlderSuccess(bitmap, file);
                                        }
                                        handler.sendEmptyMessage(1);
                                    }
                                }).start();

                            }

                            @Override
                            public boolean isActivityFinish() {
                                // Returns true unconditionally to the gallery's listener.
                                return true;
                            }
                        });

                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the sheet; the listener is not notified.
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                if (onPhotoReturn != null) {
                    onPhotoReturn.onHanlderFailure(e.getMessage());
                }

                ToastUtils.show(e.getMessage());
            }

            return this;
        }

        /**
         * Requires create() to have built dialog. Sets the slide animation, full width, content
         * height and a y offset equal to the screen height, which pushes the sheet to the bottom
         * edge. It then shows the sheet, and a touch outside it cancels it.
         */
        public void show() {
            Window win = dialog.getWindow();
            win.setWindowAnimations(R.style.Dialog_animstyle);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.x = 0;
            lp.y = DisplayUtils.getScreenHeight();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;


            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(true);

            dialog.show();
        }

    }

    /**
     * Success delivers the decoded bitmap together with its saved file, while failure delivers a
     * message string. On the crop-after path, success arrives on a worker thread.
     */
    public interface OnPhotoReturn {

        void onHanlderSuccess(Bitmap bitmap, File file);

        /**
         * 获取失败
         *
         * @param error 错误信息
         */
        void onHanlderFailure(String error);
    }

}
