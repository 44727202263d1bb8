/*
 * Shows past searches as tappable tags and starts a search from the input box or from a tag. The
 * intent's "type" extra selects the mode. A value of 1 uses the "MyTeamParams" history and opens
 * MySearchActivity with "mobile"; any other value uses "searchParams" and opens SearchActivity
 * with "keyWord". The tags are rebuilt from preferences in every onResume, so keywords saved by
 * SearchActivity appear on return. Deleting clears the selected history string after a
 * confirmation dialog.
 */
package com.dranevik.hellomeow.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.SearchHistoryActivityBinding;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.custom.tagGroup.Tag;
import com.dranevik.hellomeow.view.custom.tagGroup.TagListView;
import com.dranevik.hellomeow.view.custom.tagGroup.TagView;
import com.dranevik.hellomeow.view.dialog.DialogDefault;

public class SearchHistoryActivity extends BaseActivity {
    private SearchHistoryActivityBinding binding;
    private DialogDefault.Builder dialog;
    /**
     * Stays 0 unless the intent supplies another value; only 1 changes behavior.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_searchhistory);
        initClick();
        // Read after the listeners are set, which is fine because they check type only when they
        // fire, and initView runs later in onResume.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here instead of in onCreate picks up history written while this screen was in
        // the background.
        initView();
        // Keeps the cursor at the end of any text already in the box.
        binding.searchInput.setSelection(binding.searchInput.getText().length());
    }

    private void initView() {
        if (type == 1) {
            binding.searchInput.setHint("输入手机号查询");
            String params = PrefsManager.getInstance().getString("MyTeamParams", "");
            // Tags are cleared and rebuilt only when the stored string is non-blank.
            if (!CommonUtils.isBlank(params)) {
                try {
                    binding.tagListView.clearAllTag();
                    // Example: "cat-dog-" splits into ["cat", "dog"], because split drops the
                    // trailing empty entry, giving tags with ids 0 and 1 in stored order.
                    String[] paramsAll = params.split("-");
                    for (int i = 0; i < paramsAll.length; i++) {
                        Tag tag = new Tag();
                        tag.setId(i);
                        tag.setStatus(3);
                        tag.setTitle(paramsAll[i]);
                        binding.tagListView.addTag(tag);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            binding.searchInput.setHint("搜索商品名称");
            String params = PrefsManager.getInstance().getString("searchParams", "");
            if (!CommonUtils.isBlank(params)) {
                try {
                    binding.tagListView.clearAllTag();
                    String[] paramsAll = params.split("-");
                    for (int i = 0; i < paramsAll.length; i++) {
                        Tag tag = new Tag();
                        tag.setId(i);
                        tag.setStatus(3);
                        tag.setTitle(paramsAll[i]);
                        binding.tagListView.addTag(tag);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    private void initClick() {
        binding.closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) binding.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Both modes pass the trimmed input under their own key, even when it is
                    // empty.
                    if (type == 1) {
                        StartActivity(MySearchActivity.class, "mobile", binding.searchInput.getText().toString().trim());
                    } else {
                        StartActivity(SearchActivity.class, "keyWord", binding.searchInput.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
        binding.tagListView.initStyle(R.layout.view_tag, R.drawable.bg_guige_search);
        binding.tagListView.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // The title goes into the box first, so the started screen gets the same trimmed
                // text that the box shows.
                binding.searchInput.setText(tag.getTitle());
                if (type == 1) {
                    StartActivity(MySearchActivity.class, "mobile", binding.searchInput.getText().toString().trim());
                } else {
                    StartActivity(SearchActivity.class, "keyWord", binding.searchInput.getText().toString().trim());
                }
            }
        });
        /**
         * 删除搜索记录
         */
        binding.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every click.
                dialog = new DialogDefault.Builder(context);
                dialog.setTitle("确定删除历史搜索记录吗？");
                dialog.setLeftButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton(" 确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Only the history for the current mode is cleared; the tags on screen are
                        // removed directly without rereading preferences.
                        if (type == 1) {
                            PrefsManager.getInstance().putString("MyTeamParams", "");
                        } else {
                            PrefsManager.getInstance().putString("searchParams", "");
                        }
                        binding.tagListView.clearAllTag();
                    }
                });
                dialog.create();
                dialog.show();
            }
        });
    }
}
