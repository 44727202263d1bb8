/*
 * Maps the activity_finddetail layout onto typed fields: a title bar, an image area, a custom
 * image cycle view, a horizontal list, user and content texts, and a bottom row of like, share and
 * comment groups. bind or DataBindingUtil.inflate creates the instance once the root's tag is
 * confirmed. The constructor resolves all twenty slots from one mapBindings walk. No values are
 * bound, so the rebind cycle (invalidateAll, then the base class's requestRebind, then
 * executeBindings) only clears dirtyFlags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.view.custom.CommodityImageCycleView;
import com.dranevik.hellomeow.view.custom.HorizontalListView;
import com.dranevik.hellomeow.view.custom.TitleBar;

public class FindDetailBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 19 to the layout's ids; slot 0 belongs to the RelativeLayout root, so
     * mapBindings is asked for 20 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final HorizontalListView horizontalListView;
    @NonNull
    public final CommodityImageCycleView imageCycleView;
    @NonNull
    public final ImageView displayImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView playImage;
    @NonNull
    public final ImageView zanImage;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final LinearLayout zanLayout;
    /**
     * This is the same view as the root passed to the constructor, kept private because callers
     * already hold it through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout imageLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView downText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView zanText;
    /**
     * Nonzero from invalidation until executeBindings runs; every access holds this object's lock.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        FindDetailBinding.sViewsWithIds.put(R.id.title_bar, 1);
        FindDetailBinding.sViewsWithIds.put(R.id.rl_img, 2);
        FindDetailBinding.sViewsWithIds.put(R.id.img_displayImg, 3);
        FindDetailBinding.sViewsWithIds.put(R.id.img_play, 4);
        FindDetailBinding.sViewsWithIds.put(R.id.imageCycleView, 5);
        FindDetailBinding.sViewsWithIds.put(R.id.img_logo, 6);
        FindDetailBinding.sViewsWithIds.put(R.id.tv_nickname, 7);
        FindDetailBinding.sViewsWithIds.put(R.id.tv_down, 8);
        FindDetailBinding.sViewsWithIds.put(R.id.tv_follow, 9);
        // Example: the horizontalListView id gets slot 10, and the constructor casts bindings[10]
        // to HorizontalListView. The number here and the index there must stay paired.
        FindDetailBinding.sViewsWithIds.put(R.id.horizontalListView, 10);
        FindDetailBinding.sViewsWithIds.put(R.id.tv_content, 11);
        FindDetailBinding.sViewsWithIds.put(R.id.ll_bottom, 12);
        FindDetailBinding.sViewsWithIds.put(R.id.ll_zan, 13);
        FindDetailBinding.sViewsWithIds.put(R.id.img_zan, 14);
        FindDetailBinding.sViewsWithIds.put(R.id.tv_zan, 15);
        FindDetailBinding.sViewsWithIds.put(R.id.ll_share, 16);
        FindDetailBinding.sViewsWithIds.put(R.id.tv_share, 17);
        FindDetailBinding.sViewsWithIds.put(R.id.ll_comment, 18);
        FindDetailBinding.sViewsWithIds.put(R.id.tv_comment, 19);
    }

    /**
     * The super call passes 0 because no observable fields are tracked. dirtyFlags is set first so
     * the binding counts as pending throughout construction.
     */
    public FindDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Walks the whole tree under root once. For each view whose id appears in sViewsWithIds,
        // it stores that view at the mapped index, and the root goes at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, FindDetailBinding.sIncludes, FindDetailBinding.sViewsWithIds);
        this.horizontalListView = (HorizontalListView) bindings[10];
        this.imageCycleView = (CommodityImageCycleView) bindings[5];
        this.displayImage = (ImageView) bindings[3];
        this.logoImage = (ImageView) bindings[6];
        this.playImage = (ImageView) bindings[4];
        this.zanImage = (ImageView) bindings[14];
        this.bottomLayout = (LinearLayout) bindings[12];
        this.commentLayout = (LinearLayout) bindings[18];
        this.shareLayout = (LinearLayout) bindings[16];
        this.zanLayout = (LinearLayout) bindings[13];
        // Both the root and imageLayout are RelativeLayouts, but they occupy different slots, 0
        // and 2.
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the marker tag that bind used to recognise this layout.
        this.rootLayout.setTag(null);
        this.imageLayout = (RelativeLayout) bindings[2];
        this.titleBar = (TitleBar) bindings[1];
        this.commentText = (TextView) bindings[19];
        this.contentText = (TextView) bindings[11];
        this.downText = (TextView) bindings[8];
        this.followText = (TextView) bindings[9];
        this.nicknameText = (TextView) bindings[7];
        this.shareText = (TextView) bindings[17];
        this.zanText = (TextView) bindings[15];
        // Records this binding on root so the library can look it up from the view.
        this.setRootTag(root);
        // Must stay last because it schedules the first rebind after every field is set.
        this.invalidateAll();
    }

    /**
     * Sets the dirty bit, then requests the rebind. executeBindings later clears the bit without
     * touching any view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    /**
     * Reports true only while dirtyFlags is nonzero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Swaps the flags to zero under the lock so an invalidateAll racing with this run is not lost.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @NonNull
    public static FindDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FindDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_finddetail, optionally attaching it to root,
        // and returns the binding it creates for that layout.
        return (FindDetailBinding) DataBindingUtil.<FindDetailBinding>inflate(inflater, R.layout.activity_finddetail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FindDetailBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FindDetailBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the root's layout_ attributes are not resolved against
        // any container, then binds the result.
        return bind(inflater.inflate(R.layout.activity_finddetail, null, false), bindingComponent);
    }

    @NonNull
    public static FindDetailBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FindDetailBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Accepts only a view tagged as this layout's root. Any other tag, or null, throws, and
        // the message includes the tag that was found.
        if ("layout/activity_finddetail_0".equals(view.getTag())) {
            return new FindDetailBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * No variables exist, so the value is dropped and true is returned.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Returns false because nothing is observed.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
