/*
 * Binds a list of SchoolInfoEntity records to comment rows that show an avatar, a user name, a
 * date and the content. Each inflated row keeps a CommentViewHolder in its tag, so recycled rows
 * skip the view lookups.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.SchoolInfoEntity;

import java.util.List;

public class CommentListAdapter extends BaseListAdapter{
    private Context context6;

    private List<SchoolInfoEntity> comments;
    public CommentListAdapter(Context context, List<SchoolInfoEntity> items) {
        super();
        bindData(context, items);
        this.context6 = context;
        comments = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new CommentViewHolder();
            view = LayoutInflater.from(context6).inflate(R.layout.item_comment_list, null);
            viewHolder.userName = (TextView) view.findViewById(R.id.tv_userName);
            viewHolder.createTime = (TextView) view.findViewById(R.id.tv_createTime);
            viewHolder.content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.picView = (ImageView) view.findViewById(R.id.img_pic);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) view.getTag();
        }

        // The avatar is drawn round by loadCircleImage, which is passed ic_head_default as a
        // default image resource.
        loadCircleImage(viewHolder.picView,comments.get(position).getLogo(),R.mipmap.ic_head_default);
        viewHolder.userName.setText(comments.get(position).getUserName());
        // Only the first ten characters of createTime are shown. A shorter value throws
        // StringIndexOutOfBoundsException and a null one throws NullPointerException, and nothing
        // here catches either.
        viewHolder.createTime.setText(comments.get(position).getCreateTime().substring(0,10));
        viewHolder.content.setText(comments.get(position).getContent());

        return view;
    }
    private class CommentViewHolder {
        TextView userName;
        TextView createTime;
        TextView content;
        ImageView picView;

    }
}
