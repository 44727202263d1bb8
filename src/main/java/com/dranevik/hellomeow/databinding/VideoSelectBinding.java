/*
 * Wraps an inflated view tree holding a title layout with a back image, a preview container with a
 * custom CameraPreviewLayout, a layout with a text view, and a grid view, and exposes each as a
 * typed field. mapBindings fills an eight-slot array guided by the static id table, and the
 * constructor casts each slot to its field, so slot numbers and casts must agree. Each static
 * inflate and bind path reaches the constructor, and bind first checks the root's layout tag. No
 * variables are bound; the dirty flags only record that a rebind pass is queued.
 */
package com.dranevik.hellomeow.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.trimmer.features.record.view.CameraPreviewLayout;

public class VideoSelectBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slots follow the order listed here: title layout 1, back image 2, preview container 3,
     * preview 4, the second LinearLayout 5, its text 6, grid 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final RelativeLayout cameraPreviewLayout;
    @NonNull
    public final CameraPreviewLayout capturePreview;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView openCameraPermissionText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout openCameraPermissionLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final GridView videoGrid;

    /**
     * -1 sets every bit, so pending work is reported until the first pass.
     */
    private long dirtyFlags = -1L;

    public VideoSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots with the root at 0; capturePreview is bindings[4] because
        // R.id.capturePreview is put at 4, and the cast to CameraPreviewLayout throws
        // ClassCastException if the view there is another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cameraPreviewLayout = (RelativeLayout) bindings[3];
        this.capturePreview = (CameraPreviewLayout) bindings[4];
        this.backButton = (ImageView) bindings[2];
        this.openCameraPermissionText = (TextView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root keeps no layout tag after mapping; setRootTag stores this binding on it
        // instead.
        this.rootLayout.setTag(null);
        this.openCameraPermissionLayout = (LinearLayout) bindings[5];
        this.titleLayout = (RelativeLayout) bindings[1];
        this.videoGrid = (GridView) bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.mBtnBack, 2);
        sViewsWithIds.put(R.id.cameraPreviewLy, 3);
        sViewsWithIds.put(R.id.capturePreview, 4);
        sViewsWithIds.put(R.id.openCameraPermissionLy, 5);
        sViewsWithIds.put(R.id.mOpenCameraPermission, 6);
        sViewsWithIds.put(R.id.video_gridview, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock, then requestRebind schedules executeBindings.
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a pass is still queued, including the initial -1.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True for any id; the value isn't kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Read and clear under the lock; with no expressions bound, the reset is the entire
            // pass.
            this.dirtyFlags = 0;
        }
    }

    @NonNull
    public static VideoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VideoSelectBinding)DataBindingUtil.inflate(inflater, R.layout.activity_video_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so parent layout params aren't applied; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.activity_video_select, null, false), bindingComponent);
    }

    @NonNull
    public static VideoSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's tag passes; any other tag, or null, throws with that tag in the
        // message.
        if (!"layout/activity_video_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoSelectBinding(bindingComponent, view);
    }
}
