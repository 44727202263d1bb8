/*
 * Runs a product detail page. Each time the page resumes, it posts the user and goods ids to the
 * detail endpoint and parses the reply into entity. convertData then fills the page views, copies
 * the SKU list and sets the prices and stock the spec dialog starts from. After that, convertSku
 * turns the attribute JSON into option groups and rebuilds that dialog. setTag records one chosen
 * value per group and, once every group has one, matches the joined values against each SKU name
 * to set the selected id, stock and price. The dialog's confirm button either posts an add-to-cart
 * request or opens order confirmation, so the selection fields must be filled by a load before it
 * can act.
 */
package com.dranevik.hellomeow.view.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.a.HttpRequests;
import com.dranevik.hellomeow.adapter.listview.SpecTagAdapter;
import com.dranevik.hellomeow.databinding.ActivityGoodsdetailBinding;
import com.dranevik.hellomeow.databinding.PopGuigeSkuBinding;
import com.dranevik.hellomeow.entity.GoodsDetailEntity;
import com.dranevik.hellomeow.entity.GuigeDataEntity;
import com.dranevik.hellomeow.entity.ImageCycleEntity;
import com.dranevik.hellomeow.tool.util.CommonUtils;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.custom.CommodityImageCycleView;
import com.dranevik.hellomeow.view.custom.MyScrollView;
import com.dranevik.hellomeow.view.dialog.DialogLoading;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

// GoodsDetailActivity：商品详情
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, MyScrollView.ScrollViewListener {

    /**
     * One entry per attribute group, rebuilt by convertSku on every load; the cart and buy buttons
     * only open the dialog when this list is non-empty.
     */
    private List<GuigeDataEntity.Entity> entityList = new ArrayList<>();  // 转化后的sku属性
    /**
     * Static reference to the instance most recently created or resumed; onDestroy clears it only
     * while it still points at that same instance.
     */
    public static GoodsDetailActivity goodsDetailActivity;
    /**
     * One loading dialog built in onCreate and reused; it is shown before each detail or cart
     * request and dismissed in both callbacks.
     */
    private DialogLoading.Builder builder; //等待框
    /**
     * Read once from the launching intent's "goodsId" extra and sent with the detail and follow
     * requests.
     */
    private String goodsId;
    /**
     * The WebView for the goods content; convert destroys the previous one and creates a new one
     * on every load.
     */
    private WebView mWeb;
    /**
     * The most recent parsed detail response, replaced on every successful getData.
     */
    private GoodsDetailEntity entity; // 数据
    private ActivityGoodsdetailBinding binding; //binding
    /**
     * At most one timer runs, because startTime cancels the previous one before starting another.
     */
    private CountDownTimer countDownTimer; //倒计时
    /**
     * Mirror of the response's SKU list; setTag searches it by SKU name.
     */
    private List<GoodsDetailEntity.DataBean.SkuListBean> skuList = new ArrayList<>(); //规格数据源
    /**
     * Cart badge count, taken from the server on each load and raised locally by addCart.
     */
    private int num = 0;

    // tags：选中的规格，type:加入购物车or立即购买，guigeDialog：选择规格弹出框
    // checkSkuId：选择的skuId，checkSkuAmount：库存数量，checkSkuCount：添加购物车的数量，kcAmount：库存总数量
    private String[] tags;  // 标签
    /**
     * "addCar" makes the dialog's confirm button add to cart; any other value sends it to order
     * confirmation.
     */
    private String type; //类型
    /**
     * Recreated by initGuige on every successful convertSku, so each reload replaces the dialog
     * and its binding.
     */
    private Dialog guigeDialog;  //规格弹窗
    private PopGuigeSkuBinding guigeBinding;
    private SpecTagAdapter guigeListAdapter;
    /**
     * Empty until setTag finds a SKU whose name matches every chosen value, and reset to empty by
     * each convertSku; the plus and confirm buttons refuse to act while it is blank.
     */
    private String checkSkuId;  //选择的规格id
    /**
     * Stock of the selected SKU; it is the upper bound for the plus button and blocks confirm when
     * zero or below.
     */
    private int checkSkuAmount; //选择的SKU:库存
    /**
     * Quantity in the dialog; it starts at 1 and is not reset on reload, only clamped down by
     * setTag when a chosen SKU has less stock.
     */
    private int checkSkuCount = 1; //加入购物车数量
    /**
     * Goods-level stock, shown on the page and in the dialog until a SKU is chosen.
     */
    private int kcAmount; //当前商品的库存
    /**
     * Price text the dialog shows before a SKU is chosen; for a limited sale it is the minimum
     * price minus the discount.
     */
    private String popPrice;
    /**
     * Amount subtracted from each SKU price in setTag; set to 0.0 when the goods is not in a
     * limited sale.
     */
    private double priceDiscount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //databinding 绑定布局
        binding = DataBindingUtil.setContentView(context, R.layout.activity_goodsdetail);
        // Built once here because the request callbacks show and dismiss this same instance.
        builder = (new DialogLoading.Builder(context)).create();
        //定义全局变量
        goodsId = getIntent().getStringExtra("goodsId");
        // Set here and on every resume, so it is the instance shown last.
        goodsDetailActivity = this;

        //方法实现
        try {
            // Only wires listeners; any exception is logged and the page is still shown. Data
            // loading happens in onResume instead.
            init();
        } catch (Exception e) {
            Log(e.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigned here as well, so the static reference follows the page that is in front again
        // after returning from another screen.
        goodsDetailActivity = this;
        // Refetching on every resume keeps the cart count, unread count and follow state current
        // after other screens change them; it also rebuilds the spec dialog and clears the chosen
        // SKU id.
        getData();   // 网络请求
    }

    //点击事件处理，包括滑动监听器、点击事件
    private void init() {
        // Scrolling drives onScrollChanged, which highlights whichever of the two tabs matches the
        // scroll position.
        binding.scrollView.setScrollViewListener(this);
        //查看购物车、通知中心等实现页面跳转
        binding.relCar.setOnClickListener(this);
        binding.relNews.setOnClickListener(this);
        binding.imgFollow.setOnClickListener(this);
        binding.tvMoreDiscover.setOnClickListener(this);
        binding.llAddCar.setOnClickListener(this);
        binding.llBuy.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);

        // 对顶部导航栏设置单击监听器，当 rel_bar01 被单击时，
        // 代码将 ScrollView 的滚动位置设置为页面顶部，并将导航栏的文本颜色和可见性设置为适当的值。
        binding.relBar01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top, then resets both tabs and highlights the first, the same state
                // onScrollChanged sets for any position above tvBottom.
                binding.scrollView.scrollTo(0, 0);
                setViewColor();
                binding.tv1.setTextColor(ContextCompat.getColor(context, R.color.app_home_principal));
                binding.view1.setVisibility(View.VISIBLE);
            }
        });
        // 对顶部导航栏设置单击监听器，当 rel_bar02 被单击时，
        // 代码将 ScrollView 滚动到 tvBottom 的位置，并将导航栏的文本颜色和可见性设置为适当的值。
        binding.relBar02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvBottom's top edge is the boundary of the second section; onScrollChanged uses
                // the same view's position to pick the tab.
                binding.scrollView.scrollTo(0, binding.tvBottom.getTop());
                setViewColor();
                binding.tv2.setTextColor(ContextCompat.getColor(context, R.color.app_home_principal));
                binding.view2.setVisibility(View.VISIBLE);
            }
        });
    }

    // 点击跳转页面
    @Override
    public void onClick(View view) {

        //登录标识
        if (!UserSession.checkLogin(context, true)) {
            return;
        }
        try {
            switch (view.getId()) {
                case R.id.rl_car: // 跳转购物车
                    StartActivity(ShoppingCarActivity.class);
                    break;
                case R.id.rl_news: // 跳转消息中心
                    StartActivity(MsgCenterActivity.class);
                    break;
                case R.id.img_follow: //关注
                    goodsCare();
                    break;
                case R.id.tv_moreDiscover: //跳转更多探索内容
                    StartActivity(MoreDiscoverActivity.class, "goodsId", goodsId);
                    break;
                case R.id.ll_addCar: //加入购物车
                    // A non-empty entityList means convertSku has parsed at least one group, so
                    // the dialog has been built for the current data.
                    if (entityList.size() > 0) {
                        type = "addCar";
                        guigeDialog.show(); //显示界面
                    }
                    break;
                case R.id.ll_buy: //购买
                    if (entityList.size() > 0) {
                        // Any value other than "addCar" selects buy-now in the confirm handler.
                        type = "bug";
                        guigeDialog.show(); //显示界面
                    }
                    break;
                case R.id.ll_share:  //跳转分享页面
                    // The whole parsed response is serialized with Gson and passed to the share
                    // page as the "entity" string extra.
                    StartActivity(DetailShare2Activity.class, "entity", new Gson().toJson(entity));
                    break;
            }
        } catch (Exception e) {
        }
    }

    // 网络请求、获取轮播图
    // 获取商品详情
    private void getData() {
        // 定义变量并赋值
        TreeMap<String, String> params = new TreeMap<>();
        // TreeMap keeps the parameters ordered by key before they are passed to postSigned.
        params.put("userId", UserSession.getUserId());
        params.put("goodsId", goodsId);

        //设置加载框
        builder.show();
        // 发起请求
        HttpRequests.postSigned(context, ApiEndpoints.goodsDetailUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String responseCode, int statusCode, String msg, String data) {
                builder.dismiss();
                //实例化GoodsDetailEntity
                entity = new Gson().fromJson(data, GoodsDetailEntity.class);
                convertData();  //数据处理
                try {
                    // Exceptions while parsing attributes or building the dialog are ignored, so
                    // the page data already set by convertData stays on screen.
                    convertSku();  //数据处理
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String msg, int errorCode) {
                builder.dismiss();
                Log(msg + "+" + errorCode);
                // Only error code 0 closes the page; any other code is just logged.
                if (errorCode == 0) {
                    finish();
                }
            }
        });
    }

    // 设置倒计时
    private void startTime(long futureDate) {
        // Cancelling first stops two timers from writing the same four text views when data is
        // reloaded.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // futureDate is a remaining duration in milliseconds, not a timestamp; the timer ticks
        // once per second.
        countDownTimer = new CountDownTimer(futureDate, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining time into units; for example, l = 90,061,000 gives day 1,
                // hour 1 (3,661,000 / 3,600,000), minute 1 (61,000 / 60,000) and second 1.
                long day = l / (24 * 60 * 60 * 1000);
                long hour = (l % (24 * 60 * 60 * 1000)) / (1000 * 60 * 60);
                long minute = (l % (60 * 60 * 1000)) / (1000 * 60);
                long second = (l % (60 * 1000)) / 1000;
                binding.tvTime01.setText("" + day);
                // Hours, minutes and seconds are zero-padded to two digits, so 5 shows as "05";
                // days are not padded.
                binding.tvTime02.setText("" + (hour < 10 ? "0" + hour : "" + hour));
                binding.tvTime03.setText("" + (minute < 10 ? "0" + minute : "" + minute));
                binding.tvTime04.setText("" + (second < 10 ? "0" + second : "" + second));
            }

            @Override
            public void onFinish() {
                try {
                    binding.tvTime01.setText("0");
                    binding.tvTime02.setText("0");
                    binding.tvTime03.setText("0");
                    binding.tvTime04.setText("0");
                    // When time runs out the page reloads, so it shows the server's state after
                    // the sale; if the goods is still limited, convertData starts a new timer.
                    getData();
                } catch (Exception e) {
                }
            }
        }.start();
    }

    // 格式化日期，并调用startTime ()
    private void setMsStatus() {
        try {
            // The end time must match "yyyy-MM-dd HH:mm:ss" and is read in the device's default
            // time zone; a parse failure or missing data starts no timer.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            Date d1 = formatter.parse(entity.getData().getLimitedData().getEndTime()); //活动结束时间
            // Remaining milliseconds from now until the sale ends.
            long mss = d1.getTime() - date.getTime();
            startTime(mss);
        } catch (Exception e) {
        }
    }

    // 对从服务器获取的商品数据进行处理和转换
    private void convertData() {
        // 获取商品详情实体类、webview加载的内容
        GoodsDetailEntity.DataBean data = entity.getData();
        // The goods content string is loaded as a URL into a new WebView.
        convert(data.getGoods().getContent());

        //购物车数量隐藏
        binding.tvShopCarCount.setVisibility(View.INVISIBLE);
        // Seeds the local counter that addCart later increments.
        num = data.getShopCarCount();
        if (num > 0) {  //如果购物车数量大于0，则显示
            binding.tvShopCarCount.setVisibility(View.VISIBLE);
            binding.tvShopCarCount.setText("" + num);
        }
        binding.tvUnReadCount.setVisibility(View.INVISIBLE);
        if (data.getUnReadCount() > 0) {
            binding.tvUnReadCount.setVisibility(View.VISIBLE);
            binding.tvUnReadCount.setText("" + data.getUnReadCount());
        }

        // 获取状态，控制关注按钮显示
        binding.imgFollow.setVisibility(View.GONE);
        if (data.getIsCare() == 1) {
            binding.imgFollow.setVisibility(View.VISIBLE);
            binding.imgFollow.setBackgroundResource(R.mipmap.ic_item_follow);
        } else if (data.getIsCare() == 2) {
            binding.imgFollow.setVisibility(View.VISIBLE);
            binding.imgFollow.setBackgroundResource(R.mipmap.ic_item_unfollow);
        }

        // 判断是否限量抢购，如果是，显示相关信息
        binding.relLimited.setVisibility(View.GONE);
        if (data.isLimited()) {
            binding.relLimited.setVisibility(View.VISIBLE);
            // Progress bar max is the total limited quantity and its progress is the amount
            // already sold.
            setMsStatus();
            binding.progressBar.setMax(data.getLimitedData().getTotalAmount());
            binding.progressBar.setProgress(data.getLimitedData().getOutAmount());
            binding.tvOutAmount.setText("已抢" + data.getLimitedData().getOutAmount() + "件");
        }

        // 设置商品相关数据
        if (data.getGoods() != null) {
            // The banner height is set to the screen width, making it square.
            setHight(binding.imageCycleView, DisplayUtils.getScreenWidth());
            // Banner URLs arrive as one comma-separated string; each piece becomes an
            // ImageCycleEntity with an empty id.
            final List<String> bannerlList = Arrays.asList(data.getGoods().getBanner().split(","));
            ArrayList<ImageCycleEntity> bannerList2 = new ArrayList<>();
            for (int i = 0; i < bannerlList.size(); i++) {
                ImageCycleEntity entity2 = new ImageCycleEntity();
                entity2.setId("");
                entity2.setImage(bannerlList.get(i));
                bannerList2.add(entity2);
            }

            binding.imageCycleView.setImageResources(bannerList2, new CommodityImageCycleView.ImageCycleViewListener() {
                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    LoadImage(imageView, imageURL);
                }

                @Override
                public void onImageClick(ImageCycleEntity info, int position, View imageView) {
                    // A tap opens the image viewer with every banner URL in "info" and the tapped
                    // position in "index".
                    ArrayList<CharSequence> list = new ArrayList<>();
                    if (bannerlList.size() > 0) {
                        for (int i = 0; i < bannerlList.size(); i++) {
                            list.add(bannerlList.get(i));
                        }

                        Intent intent = new Intent(context, ImageDetailsActivity.class);
                        intent.putExtra("index", position);
                        intent.putCharSequenceArrayListExtra("info", list);
                        startActivity(intent);

                    }
                }

                @Override
                public void onMove(boolean isMove) {
                }
            });

            // 设置商品的价格、库存信息
            int amount;
            if (data.isLimited()) {  // 判断是否限时抢购，如果是
                // BigDecimal.valueOf works from the decimal string of each double, so 19.9 minus
                // 10.0 gives 9.9 rather than the 9.899999999999999 plain double subtraction gives.
                double priceMin = BigDecimal.valueOf(data.getGoods().getPriceMin()).subtract(BigDecimal.valueOf(data.getLimitedData().getPriceDiscount())).doubleValue(); // 计算最低价格
                binding.tvPriceMin.setText("" + priceMin);  // 设置价格
                // amount only decides whether the buy bar is shown: limited stock during a sale,
                // goods stock otherwise. kcAmount below is always the goods stock.
                amount = data.getLimitedData().getAmount(); // 获取库存信息
                popPrice = "" + priceMin;
                priceDiscount = data.getLimitedData().getPriceDiscount();
            } else { // 如果不是限时抢购
                priceDiscount = 0.0;
                popPrice = "" + data.getGoods().getPriceMin();
                binding.tvPriceMin.setText("" + popPrice);
                amount = data.getGoods().getAmount();
            }
            kcAmount = data.getGoods().getAmount(); //库存

            binding.tvPriceMarket.setText("¥" + data.getGoods().getPriceMarket());
            // Strike-through marks the market price as the crossed-out reference price.
            binding.tvPriceMarket.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.tvPriceMarket.getPaint().setAntiAlias(true);
            binding.tvGoodsName.setText("" + data.getGoods().getGoodsName());
            binding.tvSellAmount.setText(data.getGoods().getSellAmount() + "人已买");
            binding.tvAmount.setText("库存剩" + kcAmount + "件");

            // 控制底部按钮的显示
            if (amount > 0) {
                binding.relBottom.setVisibility(View.VISIBLE);
                binding.tvNo.setVisibility(View.GONE);
            } else {
                binding.relBottom.setVisibility(View.GONE);
                binding.tvNo.setVisibility(View.VISIBLE);
            }

            CommonUtils.isBlank(data.getGoods().getContent());
        }

        //返利内容处理
        binding.tvShareIncome.setVisibility(View.GONE);
        binding.tvUpIncome.setVisibility(View.GONE);
        if (data.getShareIncome() > 0) {
            binding.tvShareIncome.setVisibility(View.VISIBLE);
            binding.tvShareIncome.setText("分享赚¥" + CommonUtils.ensureTwoDecimals(data.getShareIncome() + ""));
            binding.tvIncome.setText("赚¥" + CommonUtils.ensureTwoDecimals(data.getShareIncome() + ""));
            binding.tvIncome2.setText("省¥" + CommonUtils.ensureTwoDecimals(data.getShareIncome() + ""));
        }
        if (data.getUpIncome() > 0) {
            binding.tvUpIncome.setVisibility(View.VISIBLE);
            if (!(data.getShareIncome() > 0)) {
                binding.tvIncome.setText("升级赚¥" + CommonUtils.ensureTwoDecimals(data.getUpIncome() + ""));
                binding.tvIncome2.setText("升级省¥" + CommonUtils.ensureTwoDecimals(data.getUpIncome() + ""));
            }
            binding.tvUpIncome.setText("升级赚¥" + CommonUtils.ensureTwoDecimals(data.getUpIncome() + ""));
        }

        // 探索内容
        binding.relMore.setVisibility(View.GONE);
        binding.relDiscover.setVisibility(View.GONE);
        if (data.getDiscover() != null) {
            binding.relMore.setVisibility(View.VISIBLE);
            binding.relDiscover.setVisibility(View.VISIBLE);
            LoadImageRadius(binding.imgUserLogo, data.getDiscover().getLogo(), R.mipmap.ic_head_default);
            binding.tvNickName.setText(data.getDiscover().getNickname());
            binding.tvCreateTime.setText(data.getDiscover().getCreateTime());
            binding.tvContent.setText(data.getDiscover().getContent());

            // Type 1 holds a comma-separated picture list, of which up to the first three go into
            // img01–img03; any other type shows only displayImg in img01.
            if (data.getDiscover().getDiscoverType() == 1) {
                List<String> picList = Arrays.asList(data.getDiscover().getPicVideoJson().split(","));
                if (picList.size() > 0) {
                    LoadImage(binding.img01, picList.get(0));
                }
                // A size of at least two means a second picture exists.
                if (picList.size() >= 1 + 1) {
                    LoadImage(binding.img02, picList.get(1));
                }
                if (picList.size() >= 2 + 1) {
                    LoadImage(binding.img03, picList.get(2));
                }
            } else {
                LoadImage(binding.img01, data.getDiscover().getDisplayImg());
            }

        }


        // 设置规格列表
        skuList.clear();
        skuList.addAll(data.getSkuList());
    }

    /**
     * Expects a JSON array of single-key objects, attribute name to option array. For example,
     * [{"颜色":["黑","白"]},{"尺码":["M","L"]}] gives two groups and the tip "请选择颜色，尺码". Only the first
     * key of each object is read.
     */
    private void convertSku() {
        entityList.clear();
        // 解析商品sku属性值列表
        List<Map<String, Object>> json = (List<Map<String, Object>>) JSON.parse(entity.getData().getGoods().getSkuAttributeValueJson());

        // 定义一个 string 变量 str 来保存提示信息
        String str = "";

        // 循环解析商品规格属性列表
        for (int i = 0; i < json.size(); i++) {
            // 创建一个 GuigeDataEntity.Entity 对象，用于存放商品规格属性
            GuigeDataEntity.Entity entity2 = new GuigeDataEntity.Entity();

            // 获取商品规格属性名称
            String key = json.get(i).keySet().toArray()[0] + "";
            entity2.setTop(key);

            // 当为第一个元素的时候，str直接设置为商品规格属性名称
            // 否则会加一个“，”号后拼接上下一个元素
            if (i == 0) {
                str = entity2.getTop();
            } else {
                str += "，" + entity2.getTop();
            }
            // 创建一个 list 数组 list2，用于存储商品规格详情
            // 并实例化一个 Entity.TagEntity 对象，用于存放商品规格详情
            List<GuigeDataEntity.Entity.TagEntity> list2 = new ArrayList<>();
            // The option array's text form is split on commas, and brackets and quotes are
            // stripped from each piece. ["黑","白"] becomes the tags 黑 and 白, so an option that
            // itself contains a comma would turn into two tags.
            for (int j = 0; j < json.get(i).get(key).toString().split(",").length; j++) {
                GuigeDataEntity.Entity.TagEntity tagEntity = new GuigeDataEntity.Entity.TagEntity();
                tagEntity.setTitle(json.get(i).get(key).toString()
                        .replace("[", "")
                        .replace("]", "")
                        .replace("\"", "")
                        .split(",")[j]);
                // Every tag starts with status 0.
                tagEntity.setStatus(0);
                list2.add(tagEntity);
            }
            entity2.setList(list2);

            // 将 entity2 添加到 entityList 中
            entityList.add(entity2);
        }

        // tags gets one null slot per group, and setTag acts only once none is null. Clearing
        // checkSkuId stops a selection made against older data from surviving the reload.
        tags = new String[entityList.size()];
        checkSkuId = "";
        // Must come before the next lines, since initGuige creates guigeBinding.
        initGuige(); // 规格弹窗
        guigeBinding.tipsText.setText("请选择" + str); // 设置提示信息
        guigeListAdapter = new SpecTagAdapter(context, entityList); // 初始化规格列表适配器
        guigeBinding.popListView.setAdapter(guigeListAdapter); // 设置规格列表适配器
    }

    // 初始化规格弹窗
    private void initGuige() {
        // 初始化 view
        View dialogView = LayoutInflater.from(context).inflate(R.layout.pop_guige_sku, null);
        // Binding the inflated view gives typed access to the dialog's widgets.
        guigeBinding = DataBindingUtil.bind(dialogView);

        // 初始化 dialog 并设置样式
        guigeDialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        guigeDialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 设置规格列表高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) guigeBinding.popListView.getLayoutParams();
        // The option list is fixed at one third of the screen height, so long lists scroll inside
        // the dialog.
        params.height = DisplayUtils.getScreenHeight() / 3;
        guigeBinding.popListView.setLayoutParams(params);

        initDialog(guigeDialog);

        // 设置图片和价格等信息
        LoadImage(guigeBinding.picImage, entity.getData().getGoods().getLogo());
        // Until a SKU is chosen, the dialog shows the page-level price and goods stock; setTag
        // replaces both with the matched SKU's values.
        guigeBinding.priceText.setText("¥" + popPrice);
        guigeBinding.amountText.setText("库存" + kcAmount + "件");
        guigeBinding.numText.setText("" + checkSkuCount);

        //事件处理
        // 减号
        guigeBinding.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 如果当前选中数量大于1，则减1
                if (checkSkuCount > 1) {
                    checkSkuCount--;
                } else {
                    Toast("商品不能再减少了哦");
                }
                // 更新数量显示
                guigeBinding.numText.setText("" + checkSkuCount);

            }
        });
        // 加号
        guigeBinding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未选择规格时提示
                // 数量小于库存时加1，否则提示库存不足
                if (CommonUtils.isBlank(checkSkuId)) {
                    Toast("请先选择商品属性");
                    return;
                }
                if (checkSkuCount < checkSkuAmount) {
                    checkSkuCount++;
                } else {
                    Toast("库存不足");
                }
                // 更新数量显示
                guigeBinding.numText.setText("" + checkSkuCount);
            }
        });
        //确定
        guigeBinding.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 加入购物车、立即买
                if (CommonUtils.isBlank(checkSkuId)) {
                    Toast("请先选择商品属性");
                    return;
                }
                // A chosen SKU with no stock cannot be submitted.
                if (checkSkuAmount <= 0) {
                    Toast("库存不足");
                    return;
                }
                if (type.equals("addCar")) { //加入购物车

                    addCart();
                } else {
                    //立即购买，跳转到 OrderConfirmActivity
                    Bundle bd = new Bundle();
                    // Order confirmation receives the selection as one string in the form
                    // "<skuId>,<count>".
                    bd.putString("skuInfo", checkSkuId + "," + checkSkuCount);
                    StartActivity(OrderConfirmActivity.class, bd);
                }

                // The dialog closes right after either action; the cart request finishes later in
                // its callback.
                guigeDialog.dismiss();
            }
        });
        //关闭
        guigeBinding.closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭弹窗
                guigeDialog.dismiss();
            }
        });
    }

    //加入购物车
    private void addCart() {
        // Adds the chosen SKU and quantity to the cart, then updates the badge and notifies other
        // screens.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("skuId", checkSkuId);  //商品skuId
        params.put("count", "" + checkSkuCount); //选择数量
        builder.show();
        HttpRequests.postSigned(context, ApiEndpoints.cartAddUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String responseCode, int statusCode, String msg, String data) {
                builder.dismiss();
                boolean b = false;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // If the field is missing or the data cannot be parsed, b stays false.
                    b = jsonObject.getJSONObject("data").getBoolean("existInShoppingCart");
                } catch (Exception e) {
                }
                // The badge grows by one only when the reply does not flag the SKU as already in
                // the cart.
                if (!b) {
                    // 购物车条数增加
                    binding.tvShopCarCount.setText("" + (++num));
                    binding.tvShopCarCount.setVisibility(View.VISIBLE);
                }
                // Plain string events on the default EventBus; subscribers elsewhere decide what
                // to refresh.
                EventBus.getDefault().post("refreshMain"); //消息处理
                EventBus.getDefault().post("refreshShopCar"); //消息处理
                Toast("添加成功，购物车等你~");
            }

            @Override
            public void onError(String msg, int errorCode) {
                builder.dismiss();
                Log(msg + "+" + errorCode);
            }
        });
    }

    // 记录选中的规格，全部选中后匹配对应的 SKU
    public void setTag(int index, String value) {
        // Stores the value chosen for group index. The rest runs only after every group has a
        // value, returning quietly while any slot is still null.
        tags[index] = value;
        String selectSpecList = "";
        for (int i = 0; i < tags.length; i++) {
            if (tags[i] == null) {
                return;
            }
            selectSpecList += tags[i] + ",";
        }
        // Drops the trailing comma, so tags ["黑","L"] give "黑,L", which must equal a SKU name
        // exactly.
        selectSpecList = selectSpecList.substring(0, selectSpecList.length() - 1);
        Log("===", selectSpecList);

        //遍历商品SKU属性集合
        for (int i = 0; i < skuList.size(); i++) {
            // 比较选择的属性和属性列表是否相同，比如选择黑色、长袖、XL
            if (selectSpecList.equals(skuList.get(i).getSkuName())) {
                // 赋值选择的skuid
                checkSkuId = skuList.get(i).getId();
                checkSkuAmount = skuList.get(i).getAmount();
                // A quantity above the new SKU's stock is lowered to that stock. When stock is
                // zero it is left alone, and confirm rejects it.
                if (checkSkuAmount > 0 && checkSkuCount > checkSkuAmount) {
                    checkSkuCount = checkSkuAmount;
                    guigeBinding.numText.setText("" + checkSkuCount);
                }
                // 加载sku图片，判断是否有值，否则放商品logo
                if (skuList.get(i).getIconLogo().length() > 0) {
                    LoadImage(guigeBinding.picImage, skuList.get(i).getIconLogo());
                } else {
                    LoadImage(guigeBinding.picImage, entity.getData().getGoods().getLogo());
                }
                // 计算并显示商品在规格下的最终价格
                // .format()：基于指定的格式将数字转换为字符串
                double xjPrice = skuList.get(i).getPriceStock() - priceDiscount;
                DecimalFormat df = new DecimalFormat("0.00"); //设置格式，保留两位数字
                guigeBinding.priceText.setText("¥" + df.format(xjPrice));
                guigeBinding.amountText.setText("库存" + skuList.get(i).getAmount() + "件");
                // 提示文字，设置为选择的规格属性列表中的规格名称
                guigeBinding.tipsText.setText(selectSpecList);
                return;
            }
        }
    }

    public void goodsCare() {
        int care = 0;
        // Toggles follow state: currently 1 sends type 2, and any other state sends type 1.
        if (entity.getData().getIsCare() == 1) { // 如果已经关注了，设置care为2
            care = 2;
        } else { //否则设置为1
            care = 1;
        }

        TreeMap<String, String> params = new TreeMap<>();
        params.put("goodsId", goodsId);
        params.put("type", care + "");
        HttpRequests.postSigned(context, ApiEndpoints.goodsCareUrl, new com.lzy.okgo.i.a_2(), params, new HttpRequests.ResponseCallback() {
            @Override
            public void onResponse(String responseCode, int statusCode, String msg, String data) {
                // A successful toggle reloads the whole page, and convertData then redraws the
                // follow icon from the new isCare.
                getData();
            }

            @Override
            public void onError(String msg, int errorCode) {
                builder.dismiss();
                Log(msg + "+" + errorCode);
            }
        });
    }

    /**
     * Styles a dialog window as a full-width, content-height panel with an animation and no
     * keyboard shown at open.
     */
    private void initDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Dialog_animstyle);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // 设置显示位置
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height minus 300 pixels.
        wl.y = context.getWindowManager().getDefaultDisplay().getHeight() - 300;
        // 设置宽度
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes back to the dialog's window.
        dialog.onWindowAttributesChanged(wl);
        // 点击外边可消失
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Replaces the content area with a fresh WebView that loads the given URL.
     */
    private void convert(String url) {
        Log("11111   " + url);
        // Clearing the container and destroying the previous WebView keeps just one content view
        // in the page per load.
        binding.frameContent.removeAllViews();
        if (mWeb != null) {
            mWeb.destroy();
        }
        mWeb = new WebView(context);
        // The container's own LinearLayout params are reused for the WebView, with height switched
        // to wrap content so the page grows with the content.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.frameContent.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        mWeb.setLayoutParams(layoutParams);

        WebSettings webSettings = mWeb.getSettings();
        webSettings.setSupportMultipleWindows(true);
        // JavaScript and DOM storage are on so script-driven content can render.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 缩放设置
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放机制
        webSettings.setDisplayZoomControls(false); // 不显示缩放控件
        webSettings.setUseWideViewPort(true); // 适应页面大小
        webSettings.setLoadWithOverviewMode(true); // 调整图片适应网页

        webSettings.setSavePassword(false); // 不保存密码
        webSettings.setSaveFormData(true); // 保存表单数据

        webSettings.setGeolocationEnabled(true); // 启用地理位置功能
        webSettings.setDomStorageEnabled(true); // 启用 Dom 存储 API
        webSettings.setDatabaseEnabled(false); // 不启用数据库
        webSettings.setAllowFileAccess(false); // 不允许WebView访问文件
        webSettings.setDefaultTextEncodingName("utf-8");    //设置编码格式

        //其他细节操作
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // LOAD_NO_CACHE fetches the content from the network on every load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 混合内容采用兼容加载模式
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content modes exist only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 启用网络图像加载
        webSettings.setBlockNetworkImage(false);

        // 加载 URL
        mWeb.loadUrl(url);
        binding.frameContent.addView(mWeb);
    }

    private WebViewClient mClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Only logs the rendered content height once loading finishes.
            Log("onPageFinished 11  ", " " + webView.getContentHeight());
            Log("onPageFinished 22", " " + webView.getContentHeight());
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // 不处理文件选择
        protected void openFileChooser(ValueCallback<Uri> valueCallback) {
        }

        protected void openFileChooser(ValueCallback valueCallback, String acceptType) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        // The spec dialog is closed whenever the page leaves the foreground; the chosen tags, SKU
        // id and quantity fields are kept.
        super.onPause();
        if (guigeDialog != null) {
            guigeDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference, so it is cleared only
        // if it still points here.
        if (goodsDetailActivity == this) {
            goodsDetailActivity = null;
        }
        // Cancelling stops onFinish from calling getData after the page is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Detaches and destroys the content WebView, and nulls the field so no later code reuses
        // it.
        binding.frameContent.removeAllViews();
        if (mWeb != null) {
            mWeb.destroy();
            mWeb = null;
        }
    }

    // 用于处理 ScrollView 滚动状态的变化
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // tvBottom's y position splits the page; any scroll position above it highlights the first
        // tab, and the rest highlight the second.
        if (y < binding.tvBottom.getY()) { // 如果垂直滚动的距离小于 tvBottom.getY，即滚动到第一个 tab 的位置
            // 说明第一个 tab 被选中
            setViewColor();
            binding.tv1.setTextColor(ContextCompat.getColor(context, R.color.app_home_principal));
            binding.view1.setVisibility(View.VISIBLE);
        } else { //否则
            setViewColor();
            binding.tv2.setTextColor(ContextCompat.getColor(context, R.color.app_home_principal));
            binding.view2.setVisibility(View.VISIBLE);
        }
    }

    // 设置视觉效果
    private void setViewColor() {
        // 恢复每个标签的颜色和可见性
        binding.tv1.setTextColor(ContextCompat.getColor(context, R.color.app_color_black));
        // Callers always reset both tabs through here before highlighting one, so only one tab is
        // highlighted at a time.
        binding.view1.setVisibility(View.GONE);
        binding.tv2.setTextColor(ContextCompat.getColor(context, R.color.app_color_black));
        binding.view2.setVisibility(View.GONE);
    }

    // 用于设置 View 的高度
    private void setHight(View view, int h) {
        // The view's parent must be a RelativeLayout; other layout params would fail this cast.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) view.getLayoutParams(); // 取控件(如TextView)当前的布局参数
        linearParams.height = h;// 控件的高强制设成h
        view.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
    }


}
