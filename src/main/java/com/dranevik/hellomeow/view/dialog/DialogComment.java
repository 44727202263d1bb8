/*
 * Shows a bottom sheet, half the screen tall, that lists the comments of one discover item page by
 * page and lets the user post a new comment. The Builder owns the shared paging state: records
 * collects every loaded page for CommentListAdapter, currentPage and pages drive load-more, and
 * tv_title shows the total count from the latest response. create() inflates the view and
 * immediately requests the current page, so setDiscoverId must be called first, and create() must
 * come before show() or dismiss(). A successful post broadcasts a refresh string over EventBus
 * that carries position, then closes the sheet.
 */
package com.dranevik.hellomeow.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.CommentListAdapter;
import com.dranevik.hellomeow.entity.SchoolInfoEntity;
import com.dranevik.hellomeow.entity.SchoolListEntity;
import com.dranevik.hellomeow.tool.util.ToastUtils;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 这是一个自定义的Dialog，可以从底部弹出
 *
 */

public class DialogComment extends Dialog {


    public DialogComment(@NonNull Context context) {
        super(context);
    }

    public DialogComment(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * records, currentPage and pages live on the Builder, not the dialog. A second create() on the
     * same Builder therefore keeps the rows and page number already loaded.
     */
    public static class Builder {
        private Activity context;

        private DialogComment dialog;


        private DialogInterface.OnClickListener oneClickListener;
        private CommentListAdapter adapter;

        /**
         * The adapter is built over this same list. Appending a page and then calling
         * notifyDataSetChanged is what shows the new rows.
         */
        private List<SchoolInfoEntity> records = new ArrayList<>();
        /**
         * Starts at 1. It is raised before a load-more request and lowered again if that request
         * fails.
         */
        private int currentPage = 1;
        /**
         * Total page count from the last response. Load-more stops once currentPage reaches it.
         */
        private int pages = 1;

        private TextView tv_title;
        //发现id
        private String discoverId;
        /**
         * Defaults to 0, which differs from -1. A successful post therefore broadcasts the refresh
         * event unless -1 was set explicitly.
         */
        private int position;

        public Builder(Activity context) {
            this.context = context;

        }


        public Builder setOneButton(DialogInterface.OnClickListener oneClickListener) {
            this.oneClickListener = oneClickListener;
            return this;
        }

        /**
         * Must be called before create(), which sends the first list request with this id straight
         * away.
         */
        public void setDiscoverId(String discoverId) {
            this.discoverId = discoverId;
        }

        //设置刷新位置
        public void setPosition(int position) {
            this.position = position;
        }

        public void dismiss() {
            dialog.dismiss();
        }


        public Builder create() {
            dialog = new DialogComment(context, R.style.ActionSheetDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
            dialog.setContentView(layout, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT));

            EditText et_content = (EditText) layout.findViewById(R.id.et_content);

            TextView confirm = (TextView) layout.findViewById(R.id.tv_confirm);

            tv_title = (TextView) layout.findViewById(R.id.tv_title);

            RelativeLayout close = (RelativeLayout) layout.findViewById(R.id.rel_close);

            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) layout.findViewById(R.id.swipe);

            ListView listView = (ListView) layout.findViewById(R.id.listView);

            adapter = new CommentListAdapter(context, records);
            listView.setAdapter(adapter);

            // Requests currentPage, which is 1 on a fresh Builder, before any listener is wired.
            discoverCommentList();

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = et_content.getText().toString().trim();

                    // Input is trimmed first, so whitespace-only text counts as empty; a toast is
                    // shown and no request is sent.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("内容不能为空");
                        return;
                    }
                    // A TreeMap keeps the request parameters sorted by key when they are handed to
                    // HttpRequests.postSigned.
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("discoverId", discoverId);
                    map.put("content", content);
                    HttpRequests.postSigned(context, ApiEndpoints.commentPushUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                        @Override
                        public void onResponse(String rawString, int rawCode, String msg, String data) {
                            ToastUtils.show("评论成功");

                            // With position 3 the posted string is "refreshDiscoverComment#3".
                            // Setting position to -1 suppresses the event, but the sheet still
                            // closes.
                            if (position != -1) {
                                EventBus.getDefault().post("refreshDiscoverComment" + "#" + position);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String msg, int code) {

                        }
                    });
                }
            });


            refreshLayout.c(false);
            refreshLayout.a(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {

                @Override
                public void onLoadMore(@NonNull RefreshLayout loadMoreLayout) {
                    // Example: with pages 3 and currentPage 3, only the end-of-list toast is
                    // shown. With currentPage 2, it becomes 3 and page 3 is fetched.
                    if (currentPage >= pages) {
                        ToastUtils.show("已经到底了~");
                    } else {
                        currentPage = currentPage + 1;
                        discoverCommentList();
                    }
                    refreshLayout.h();
                }
            });
            return this;
        }


        /**
         * Sends currentPage with a page size of 10 and appends the returned records rather than
         * replacing them. On error it steps currentPage back by one, never below 1, so the next
         * load-more asks for the same page again. Example: a failed move from page 2 to 3 leaves
         * currentPage at 2.
         */
        private void discoverCommentList() {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("discoverId", discoverId);
            map.put("page", currentPage + "");
            map.put("pageSize", "10");
            HttpRequests.postSigned(context, ApiEndpoints.discoverCommentListUrl, new com.lzy.okgo.i.a_2(), map, new HttpRequests.ResponseCallback() {
                @Override
                public void onResponse(String rawString, int rawCode, String msg, String data) {
                    SchoolListEntity schoolListEntity = new Gson().fromJson(data, SchoolListEntity.class);

                    // pages and the title total are overwritten by each response, so they follow
                    // the server's latest counts.
                    pages = schoolListEntity.getData().getPages();
                    records.addAll(schoolListEntity.getData().getRecords());
                    tv_title.setText("共有" + schoolListEntity.getData().getTotal() + "条评论");
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String msg, int code) {
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                    }
                    ToastUtils.show(msg);
                }
            });
        }


        /**
         * Requires create(). Keeps the keyboard hidden on open and resizes the window when the
         * keyboard appears. It places the sheet at the bottom at full width and half the screen
         * height, for example 960 px on a 1920 px screen, and lets an outside touch cancel it.
         */
        public void show() {
            Window win = dialog.getWindow();
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            lp.x = 0;
            lp.y = DisplayUtils.getScreenHeight();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.height = DisplayUtils.getScreenHeight() / 2;


            dialog.onWindowAttributesChanged(lp);
            dialog.setCanceledOnTouchOutside(true);

            dialog.show();
        }

    }

}
