/*
 * Shows the study home screen: a banner carousel, four category entries plus an all entry that
 * open SchoolListActivity, and a list of study items that open in WebViewActivity. One signed
 * request with no parameters of its own fills both the banner and the list. It is sent on start
 * only when UserSession.checkLogin reports a login; otherwise a later "LOGIN" String event
 * triggers it. Pull-to-refresh clears records and sends the same request.
 */
package com.dranevik.hellomeow.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.SchoolInfoAdapter;
import com.dranevik.hellomeow.databinding.SchoolBinding;
import com.dranevik.hellomeow.entity.ImageCycleEntity;
import com.dranevik.hellomeow.entity.SchoolIndexEntity;
import com.dranevik.hellomeow.entity.SchoolInfoEntity;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.activity.SchoolListActivity;
import com.dranevik.hellomeow.view.activity.WebViewActivity;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.custom.ImageCycleView;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DuoSchoolFragment extends BaseFragment {

    private SchoolBinding binding;
    private DialogLoading.Builder builder;
    /**
     * Last parsed response. Inside the banner loop and the banner click listener, locals of the
     * same name shadow it.
     */
    private SchoolIndexEntity entity;
    /**
     * Backs the list adapter; responses append to it and refresh clears it.
     */
    private List<SchoolInfoEntity> records = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_school, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        builder = new DialogLoading.Builder(context).create();

        initClick();
        binding.listView.setFocusable(false);
        // Without a login the views and listeners are still set up, but no request goes out until
        // the LOGIN event arrives.
        if (!UserSession.checkLogin(context, false)) {
            return;
        }
        getData();
    }

    private void initClick() {
        // The four category views pass categories 1 to 4 in order, and the all text passes 0.
        binding.category01Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(SchoolListActivity.class, "category", 1);

            }
        });
        binding.category02Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(SchoolListActivity.class, "category", 2);

            }
        });
        binding.category03Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(SchoolListActivity.class, "category", 3);

            }
        });
        binding.category04Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(SchoolListActivity.class, "category", 4);

            }
        });
        binding.allText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(SchoolListActivity.class, "category", 0);
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared before reloading because each response appends to records. The list is
                // told at once, so a tap before the answer finds no stale row.
                records.clear();
                if (binding.listView.getAdapter() != null) {
                    ((SchoolInfoAdapter) binding.listView.getAdapter()).notifyDataSetChanged();
                }
                getData();
            }
        });
        binding.swipeRefresh.b(false);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle intent1 = new Bundle();
                Intent intent = new Intent(context, WebViewActivity.class);
                // A list item opens with type true, with its info field as the url and its title,
                // picture and id passed along. A banner click passes only a url.
                intent.putExtra("type", true);
                // position indexes records directly, which lines up because the adapter is built
                // over records.
                intent.putExtra("url", records.get(position).getInfo());
                intent.putExtra("title", records.get(position).getTitle());
                intent.putExtra("img", records.get(position).getPic());
                intent.putExtra("id", records.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // The request sends no parameters of its own.
        TreeMap<String, String> params = new TreeMap<>();

        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.studyIndexUrl, new com.lzy.okgo.i.a_2(), params,
                new HttpRequests.ResponseCallback() {
                    @Override
                    public void onResponse(String response, int id, String url, String code) {
                        builder.dismiss();
                        binding.swipeRefresh.g();

                        // Parsed from the fourth callback argument, code.
                        entity = new Gson().fromJson(code, SchoolIndexEntity.class);

                        // The banner height is 0.44 of the screen width, truncated. On a
                        // 1080-pixel-wide screen, 1080 × 0.44 = 475.2, so 475.
                        int xx = (int) (DisplayUtils.getScreenWidth() * 0.44f);
                        setHight(binding.imageCycleView, xx);

                        ArrayList<ImageCycleEntity> list = new ArrayList<>();
                        // Each banner becomes an ImageCycleEntity carrying its id as a String, its
                        // picture url and its link url.
                        for (SchoolIndexEntity.DataBean.BannerBean listBean : entity.getData().getBanner()) {
                            ImageCycleEntity entity = new ImageCycleEntity();
                            entity.setId("" + listBean.getId());
                            entity.setImage(listBean.getPicUrl());
                            entity.setUrl(listBean.getLinkUrl());
                            list.add(entity);
                        }
                        binding.imageCycleView.setImageResources(list, new ImageCycleView.ImageCycleViewListener() {
                            @Override
                            public void onImageClick(ImageCycleEntity entity, int postion, View view) {
                                // A link of "#" opens nothing, and any other link opens
                                // WebViewActivity with only the url. A null url throws
                                // NullPointerException here.
                                if (!entity.getUrl().equals("#")) {
                                    Intent intent = new Intent(context, WebViewActivity.class);
                                    intent.putExtra("url", entity.getUrl());
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void displayImage(String imageURL, ImageView imageView) {
                                // Image loading goes through the base class's LoadImage.
                                LoadImage(imageView, imageURL);
                            }

                            @Override
                            public void onMove(boolean change) {

                            }
                        });
                        // Appends this response's items and sets a fresh adapter over records each
                        // time.
                        records.addAll(entity.getData().getStudyInfoList());
                        binding.listView.setAdapter(new SchoolInfoAdapter(context, records));
                    }

                    @Override
                    public void onError(String message, int code) {
                        // On failure the records and the banner stay as they were.
                        builder.dismiss();
                        binding.swipeRefresh.g();
                        Log(message + "+" + code);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Casts to LinearLayout.LayoutParams, so the view passed in must sit inside a LinearLayout, or
     * a ClassCastException is thrown.
     */
    private void setHight(View view, int xx) {
        LinearLayout.LayoutParams votoParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        votoParams.height = xx;
        view.setLayoutParams(votoParams);
    }

    /**
     * Receives every String event on the main thread, but only "LOGIN" triggers a load. records is
     * not cleared first, so the response appends to whatever is already listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(String event) {
        if (event.equals("LOGIN")) {
            getData();
        }
    }

}
