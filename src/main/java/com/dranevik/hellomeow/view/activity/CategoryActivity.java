/*
 * Loads the category tree once from categoryListUrl, keeps the parsed entity and fills the left
 * list with the top-level names in server order. select(position) is the one place that switches
 * categories. It checks the left row and replaces the right adapter's children with that
 * category's children. It runs for the first category as soon as the data arrives, and again on
 * each left tap.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.CategoryRightAdapter;
import com.dranevik.hellomeow.databinding.ActivityCategoryBinding;
import com.dranevik.hellomeow.entity.CategoryListEntity;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Goods categories: the top categories on the left; the chosen one's sub-categories, with their
 * children, on the right (CategoryRightAdapter, whose cells open the search by category). The
 * search field opens the search history.
 */
public class CategoryActivity extends BaseActivity {

    private ActivityCategoryBinding binding;
    private DialogLoading.Builder builder;
    /**
     * The last parsed response, which select reads by position. It is loaded before select can
     * run, because the left list stays empty until then.
     */
    private CategoryListEntity entity;
    /**
     * The names are in the same order as entity.getData(), so a left position is also an index
     * into the data.
     */
    private List<String> names = new ArrayList<>();
    /**
     * This is the same list object handed to rightAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<CategoryListEntity.DataBean.ChildrenBeanX> children = new ArrayList<>();
    private ArrayAdapter<String> leftAdapter;
    private CategoryRightAdapter rightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_category);
        builder = new DialogLoading.Builder(context).create();

        // The activated row layout, together with single choice mode, lets setItemChecked
        // highlight the chosen row.
        leftAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, names);
        binding.leftListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.leftListView.setAdapter(leftAdapter);
        rightAdapter = new CategoryRightAdapter(context, children);
        binding.rightListView.setAdapter(rightAdapter);

        binding.leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        binding.searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartActivity(SearchHistoryActivity.class);
            }
        });
        getData();
    }

    private void getData() {
        builder.show();
        // No parameters are sent: the whole tree comes back in one request.
        HttpRequests.postSigned(context, ApiEndpoints.categoryListUrl, new com.lzy.okgo.i.a_2(), new TreeMap<String, String>(), new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String url, int code, String msg, String data) {
                builder.dismiss();
                entity = new Gson().fromJson(data, CategoryListEntity.class);
                // Cleared first so that a second load won't append to the old names.
                names.clear();
                for (CategoryListEntity.DataBean bean : entity.getData()) {
                    names.add(bean.getCategoryName());
                }
                leftAdapter.notifyDataSetChanged();
                // With no categories nothing is selected and the right list stays empty.
                if (!names.isEmpty()) {
                    select(0);
                }
            }

            @Override
            public void onError(String msg, int code) {
                builder.dismiss();
                Log(msg + "+" + code);
            }
        });
    }

    /**
     * Marks the top category on the left and shows its sub-categories on the right.
     */
    private void select(int position) {
        binding.leftListView.setItemChecked(position, true);
        children.clear();
        // For example, tapping the third name takes entity.getData().get(2), and its children fill
        // the right list.
        children.addAll(entity.getData().get(position).getChildren());
        rightAdapter.notifyDataSetChanged();
    }
}
