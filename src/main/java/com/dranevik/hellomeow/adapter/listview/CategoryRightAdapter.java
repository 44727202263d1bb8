/*
 * Builds the right-hand category panel. Each outer row inflates item_category_right and shows only
 * its grid section. That grid is filled by CategoryChildAdapter with the row's own children under
 * a title, or, when the row has no children list, by CategoryLeafAdapter with the whole outer
 * list. The outer and inner adapters share one layout and one holder type, and switch between
 * modes by toggling which of three containers is visible. Tapping a grid cell starts
 * SearchActivity with the tapped category's id as the "typeId" extra.
 */
package com.dranevik.hellomeow.adapter.listview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.base.BaseListAdapter;
import com.dranevik.hellomeow.entity.CategoryListEntity;
import com.dranevik.hellomeow.view.activity.SearchActivity;
import com.dranevik.hellomeow.view.custom.NoScrollGridView;

import java.util.List;

/**
 * One outer row per entry of the list passed in. That list is handed to bindData and also kept in
 * categories so getView and the leaf grid can index it directly.
 */
public class CategoryRightAdapter extends BaseListAdapter{
    private Context context3;

    private List<CategoryListEntity.DataBean.ChildrenBeanX> categories;
    public CategoryRightAdapter(Context context, List<CategoryListEntity.DataBean.ChildrenBeanX> items) {
        super();
        bindData(context, items);
        this.context3 = context;
        categories = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder = null;
        View view = convertView;
        // A row is inflated only when no recycled view is offered. The holder stored in the tag
        // spares recycled rows the findViewById calls. Outer rows look up only the grid, title and
        // containers, so their logoView and nameView stay null.
        if (view == null) {
            viewHolder = new CategoryViewHolder();
            view = LayoutInflater.from(context3).inflate(R.layout.item_category_right, null);
            viewHolder.gridContainer = (LinearLayout) view.findViewById(R.id.ll_gridView);
            viewHolder.itemContainer = (LinearLayout) view.findViewById(R.id.ll_item);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
            viewHolder.categoryContainer = (LinearLayout) view.findViewById(R.id.ll_category);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) view.getTag();
        }
        // Visibility is reset on every bind, not only at inflation, because one layout serves
        // three modes and a recycled view must show just the grid section.
        viewHolder.gridContainer.setVisibility(View.VISIBLE);
        viewHolder.itemContainer.setVisibility(View.GONE);
        viewHolder.categoryContainer.setVisibility(View.GONE);

        // Any exception while binding, such as a position past the list end, is only logged under
        // the tag "===". The row is still returned, with the title and grid possibly left over
        // from a recycled row.
        try{
            CategoryListEntity.DataBean.ChildrenBeanX category = categories.get(position);
            // A non-null children list gets a titled grid of those children. An empty but non-null
            // list also takes this branch and shows the title over an empty grid.
            if (category.getChildren() != null){
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(category.getCategoryName());
                // A fresh child adapter and click listener are made on each bind, replacing
                // whatever a recycled row held.
                CategoryChildAdapter categoryChildAdapter = new CategoryChildAdapter(context3,category.getChildren());
                viewHolder.gridView.setAdapter(categoryChildAdapter);
                viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                        // Here position is the grid cell index, not the outer row. Concatenating
                        // with "" turns a null id into the text "null" rather than passing null.
                        String typeId = category.getChildren().get(position).getId();
                        startActivityWithExtra(SearchActivity.class,"typeId",""+typeId);
                    }
                });
            }else {
                // With no children list the title is hidden and the grid lists every entry of the
                // outer list, not only this row. Cell n maps to categories.get(n), so tapping cell
                // 2 searches for the third outer entry's id.
                viewHolder.titleView.setVisibility(View.GONE);
                CategoryLeafAdapter categoryLeafAdapter = new CategoryLeafAdapter(context3,categories);
                viewHolder.gridView.setAdapter(categoryLeafAdapter);
                viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                        String typeId = categories.get(position).getId();
                        startActivityWithExtra(SearchActivity.class,"typeId",""+typeId);
                    }
                });
            }
        }catch (Exception e){
            Log.e("===",e.toString());
        }
        return view;
    }

    //内循环adapter
    public class CategoryChildAdapter extends BaseListAdapter {

        private Context context5;

        private List<CategoryListEntity.DataBean.ChildrenBeanX.ChildrenBean> children;
        public CategoryChildAdapter(Context context, List<CategoryListEntity.DataBean.ChildrenBeanX.ChildrenBean> items) {
            super();
            bindData(context, items);
            this.context5 = context;
            children = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder viewHolder = null;
            View view = convertView;
            if (view == null) {
                viewHolder = new CategoryViewHolder();
                view = LayoutInflater.from(context5).inflate(R.layout.item_category_right, null);
                viewHolder.gridContainer = (LinearLayout) view.findViewById(R.id.ll_gridView);
                viewHolder.itemContainer = (LinearLayout) view.findViewById(R.id.ll_item);
                viewHolder.logoView = (ImageView) view.findViewById(R.id.img_logo);
                viewHolder.nameView = (TextView) view.findViewById(R.id.tv_categoryName);
                viewHolder.categoryContainer = (LinearLayout) view.findViewById(R.id.ll_category);
                view.setTag(viewHolder);
            } else {
                viewHolder = (CategoryViewHolder) view.getTag();
            }
            viewHolder.gridContainer.setVisibility(View.GONE);
            viewHolder.categoryContainer.setVisibility(View.GONE);
            viewHolder.itemContainer.setVisibility(View.VISIBLE);
            // loadImage, bindData and startActivityWithExtra are inherited from BaseListAdapter.
            loadImage(viewHolder.logoView, children.get(position).getLogo());
            viewHolder.nameView.setText(children.get(position).getCategoryName());


            return view;
        }
    }


    //没有子分类时直接展示分类本身的适配器
    public class CategoryLeafAdapter extends BaseListAdapter{

        private Context context4;

        private List<CategoryListEntity.DataBean.ChildrenBeanX> items2;
        /**
         * The leaf adapter mirrors CategoryChildAdapter cell for cell, but reads ChildrenBeanX
         * entries instead of ChildrenBean.
         */
        public CategoryLeafAdapter(Context context, List<CategoryListEntity.DataBean.ChildrenBeanX> items2) {
            super();
            bindData(context, items2);
            this.context4 = context;
            this.items2 = items2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder viewHolder = null;
            View view = convertView;
            if (view == null) {
                viewHolder = new CategoryViewHolder();
                view = LayoutInflater.from(context4).inflate(R.layout.item_category_right, null);
                viewHolder.gridContainer = (LinearLayout) view.findViewById(R.id.ll_gridView);
                viewHolder.itemContainer = (LinearLayout) view.findViewById(R.id.ll_item);
                viewHolder.logoView = (ImageView) view.findViewById(R.id.img_logo);
                viewHolder.nameView = (TextView) view.findViewById(R.id.tv_categoryName);
                viewHolder.categoryContainer = (LinearLayout) view.findViewById(R.id.ll_category);
                view.setTag(viewHolder);
            } else {
                viewHolder = (CategoryViewHolder) view.getTag();
            }
            viewHolder.gridContainer.setVisibility(View.GONE);
            viewHolder.categoryContainer.setVisibility(View.GONE);
            viewHolder.itemContainer.setVisibility(View.VISIBLE);
            loadImage(viewHolder.logoView,items2.get(position).getLogo());
            viewHolder.nameView.setText(items2.get(position).getCategoryName());

            return view;
        }
    }



    /**
     * One holder type serves all three adapters, and each fills only the fields its mode uses.
     * gridView and titleView stay null in cell holders, and logoView and nameView stay null in
     * outer-row holders.
     */
    private class CategoryViewHolder {
        LinearLayout gridContainer;
        LinearLayout itemContainer;
        NoScrollGridView gridView;//类别
        TextView titleView;

        ImageView logoView;//分类图标
        TextView nameView;//分类的名字

        /**
         * Every bind in this adapter and its inner adapters hides this container.
         */
        LinearLayout categoryContainer;

    }

}
