package com.dranevik.hellomeow.view.custom.tagGroup;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The view of one tag in a TagListView: the root of the tag layout given to initStyle. It holds
 * its Tag as its view tag.
 */
public class TagView extends AppCompatTextView {

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
