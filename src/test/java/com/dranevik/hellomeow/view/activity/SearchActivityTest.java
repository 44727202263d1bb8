/*
 * Drives the category, search-history and search-result screens under Robolectric against the test
 * backend, with a user logged in before each test. Helpers build a SearchActivity from an intent,
 * block until its loading dialog is gone, and then read goods names straight from the grid
 * adapter. The category test follows a cell tap into the intent it starts. The history test checks
 * the keyword list both in the tag view and in preferences. The paging test first grows the
 * backend's goods list so that there is more than one page.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.MoneyData;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Categories, the search history and the goods search. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Backend whose in-memory store the tests read and edit directly, so assertions can check
     * server-side state as well as the screens.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Before each test the backend is obtained and a session is opened, so screens that call
        // the server as a user can do so.
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * The cast is unchecked, so id must name a TextView inside parent; an id that is not found
     * gives a NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The search the intent opens, once its first answer is in. */
    private static SearchActivity search(Intent intent) throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The latest dialog is treated as the loading indicator: once none is showing, the first
        // result set has been applied.
        TestServer.waitUntil(() -> !isLoading());
        return search;
    }

    private static boolean isLoading() {
        // False when no dialog has been shown at all, so a screen that never shows one counts as
        // already loaded.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private static List<String> names(SearchActivity search) {
        GridView grid = search.findViewById(R.id.gridview);
        List<String> names = new ArrayList<>();
        // Each cell is built through the adapter with no recycled view, so the list holds every
        // loaded goods, not only the cells laid out on screen.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(text(grid.getAdapter().getView(i, null, grid), R.id.tv_goodsName));
        }
        return names;
    }

    @Test
    public void categoriesLeadToTheSearchByCategory() throws Exception {
        CategoryActivity categories = Robolectric.setupActivity(CategoryActivity.class);
        ListView left = categories.findViewById(R.id.listview_left);
        ListView right = categories.findViewById(R.id.listview_right);
        // Only the left list is awaited; the right list is asserted straight after, and its two
        // rows are already present.
        TestServer.waitUntil(() -> left.getAdapter().getCount() == 2);
        assertEquals(2, right.getAdapter().getCount());
        View row = right.getAdapter().getView(0, null, right);
        assertEquals("零食", text(row, R.id.tv_title));
        GridView cells = row.findViewById(R.id.gridView);
        assertEquals("冻干", text(cells.getAdapter().getView(1, null, cells), R.id.tv_categoryName));
        // performItemClick with a null view, position 1 and id 1 selects the second cell, which is
        // the one just read.
        cells.performItemClick(null, 1, 1);
        Intent byCategory = shadowOf(categories).getNextStartedActivity();
        assertEquals("112", byCategory.getStringExtra("typeId"));
        // The started intent carries typeId 112, and running it yields exactly one goods.
        assertEquals(Arrays.asList("冻干鸡肉粒"), names(search(byCategory)));

        // Picking the second top-level category replaces the right list's content, so its first
        // row now carries that category's title.
        left.performItemClick(null, 1, 1);
        assertEquals("玩具", text(right.getAdapter().getView(0, null, right), R.id.tv_title));
        // The category screen's search box does not search by itself; it opens the history screen.
        categories.findViewById(R.id.et_search).performClick();
        assertEquals(SearchHistoryActivity.class.getName(), shadowOf(categories).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyIsKeptAndCleared() throws Exception {
        ActivityController<SearchHistoryActivity> controller = Robolectric.buildActivity(SearchHistoryActivity.class).setup();
        SearchHistoryActivity history = controller.get();
        EditText input = history.findViewById(R.id.et_search);
        // The field is given focus before the editor action, as it would have if a user were
        // typing in it.
        shadowOf(history).setCurrentFocus(input);
        input.setText("猫咪");
        // Sending IME_ACTION_SEARCH acts like the keyboard's search key, and the history screen
        // starts a search for the typed keyword.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchActivity search = search(shadowOf(history).getNextStartedActivity());
        assertEquals(Arrays.asList("猫咪磨牙棒", "猫咪营养膏"), names(search));

        // an empty key word finds every goods and is not kept
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(4, names(search(shadowOf(history).getNextStartedActivity())).size());
        // Keywords are kept in one string under searchParams, each followed by a dash, so after 猫咪
        // and then an empty word the string is still 猫咪-.
        assertEquals("猫咪-", PrefsManager.getInstance().getString("searchParams", ""));

        // Pausing and resuming makes the screen rebuild its tags from the stored string, so the
        // tag count shows what was saved.
        controller.pause().resume();
        ViewGroup tags = history.findViewById(R.id.tagListView);
        assertEquals(1, tags.getChildCount());
        assertEquals("猫咪", ((TextView) tags.getChildAt(0)).getText().toString());
        history.findViewById(R.id.ll_del).performClick();
        // Clearing asks first; the right-hand dialog button confirms and empties both the tags and
        // the stored string.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        assertEquals(0, tags.getChildCount());
        assertEquals("", PrefsManager.getInstance().getString("searchParams", ""));
    }

    @Test
    public void searchSortsPagesAndFollows() throws Exception {
        // eleven more goods at 99.0 make two pages
        for (int i = 5; i <= 15; i++) {
            // deepCopy keeps the new id and name off the first fixture goods; ids 5 to 15 differ
            // for each copy.
            JsonObject goods = server.store().get("goods").getAsJsonArray("goods").get(0).getAsJsonObject().deepCopy();
            goods.addProperty("id", "" + i);
            goods.addProperty("goodsName", "猫砂" + i);
            server.store().get("goods").getAsJsonArray("goods").add(goods);
            JsonObject sku = server.store().get("goods").getAsJsonArray("skus").get(0).getAsJsonObject().deepCopy();
            // Sku ids take an s prefix, s5 to s15, and goodsId links each sku to the copy added
            // above.
            sku.addProperty("id", "s" + i);
            sku.addProperty("goodsId", "" + i);
            sku.addProperty("priceStock", 99.0);
            server.store().get("goods").getAsJsonArray("skus").add(sku);
        }
        SearchActivity search = search(new Intent());
        // The first page shows ten of the fifteen goods. One load-more pull brings the other five,
        // and a second pull finds nothing and shows the end-of-list toast.
        assertEquals(10, names(search).size());
        SmartRefreshLayout refresh = search.findViewById(R.id.swipe);
        // Dragging by -500 is how load-more is triggered here; the wait below confirms that the
        // second page arrived.
        MoneyData.pull(refresh, -500);
        TestServer.waitUntil(() -> names(search).size() == 15);
        MoneyData.pull(refresh, -500);
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        // by price: low to high, then high to low
        search.findViewById(R.id.rel_price).performClick();
        // The first tap on the price header sorts ascending, so the cheaper fixture goods come
        // ahead of the 99.0 copies.
        TestServer.waitUntil(() -> names(search).get(0).equals("逗猫棒"));
        assertEquals(Arrays.asList("逗猫棒", "猫咪磨牙棒", "冻干鸡肉粒", "猫咪营养膏"), names(search).subList(0, 4));
        search.findViewById(R.id.rel_price).performClick();
        // A second tap on the same header reverses the order and puts the 99.0 copies on top.
        TestServer.waitUntil(() -> names(search).get(0).startsWith("猫砂"));
        search.findViewById(R.id.rel_num).performClick();
        // Sorting by the count header puts 猫咪营养膏 first, and the follow step below uses that first
        // row.
        TestServer.waitUntil(() -> names(search).get(0).equals("猫咪营养膏"));

        // following a goods from its row
        GridView grid = search.findViewById(R.id.gridview);
        // The follow button is tapped on a freshly built first row; waiting for the loading dialog
        // to close waits out the server call.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_follow).performClick();
        TestServer.waitUntil(() -> !isLoading());
        // The backend keeps followed goods per user id, and user 1's list now holds goods id 4,
        // the goods in the first row.
        assertTrue(server.store().get("shopping").getAsJsonObject("goodsCares").getAsJsonArray("1").contains(new JsonPrimitive("4")));
        // A row rebuilt after the follow shows the followed icon, checked through the resource id
        // its background was created from.
        assertEquals(R.mipmap.ic_item_follow, shadowOf(grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_follow).getBackground()).getCreatedFromResId());
    }
}
