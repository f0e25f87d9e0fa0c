/*
 * Advert carousel view that keeps, per slot key, the adverts, their GIF image views and a pager
 * adapter. It shows the key set last. After inflation it finds its pager and dot row and starts an
 * AdAutoScrollThread. That thread posts through BillBoardHandler to call scrollToNext on this
 * view's thread. Page changes move the dots and reload recycled images, and clicks are forwarded
 * to AdClickManager's listener. Detaching releases every GIF and ends the thread.
 */
package com.cyvaza.j_libs.advert;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvaza.j_libs.AppConfig;
import com.cyvaza.j_libs.R;
import com.cyvaza.j_libs.http.AdClickManager;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.util.StringUtil;
import com.cyvaza.j_libs.views.AdvertPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BillBoard extends LinearLayout implements View.OnClickListener {

    private Context context;

    @SuppressWarnings("unused")
    private final int initialPage = 1;
    /**
     * Adverts per slot key, in the same order as the views in adViews, so one index selects both.
     */
    HashMap<String, ArrayList<AdvertItem>> adData = new HashMap<String, ArrayList<AdvertItem>>();
    HashMap<String, ArrayList<View>> adViews = new HashMap<String, ArrayList<View>>();
    /**
     * Adapter per slot key, built by setAdverts.
     */
    private HashMap<String, BillBoard.ADAdapter> adapters = new HashMap<String, BillBoard.ADAdapter>();
    private HashMap<String, Integer> pageIndexes = new HashMap<String, Integer>();


    private boolean started = false;
    private LinearLayout pointLayout;

    /**
     * Sleep between auto-scroll checks in the scroll thread.
     */
    public int intervalMs = 1000;
    AdvertPager pager;
    /**
     * Slot whose adverts are on screen. When it is empty, paging, clicks-by-key and scrolling
     * lookups are skipped.
     */
    String currentKey = "";
    /**
     * Read by the scroll thread. Once it is set, the thread stops after its current sleep.
     */
    boolean detached = false;
    private AdAutoScrollThread scrollThread = null;
    /**
     * Created on the constructing thread, so the scroll thread's messages run there.
     */
    Handler handler = new BillBoardHandler(this);

    public BillBoard(Context context) {
        super(context);
        this.context = context;
    }

    public BillBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BillBoard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

    }

    /**
     * 更新小圆点指示器
     *
     * @param selectIndex
     *            : 选中的index
     */
    final void selectPoint(int selectIndex) {
        // Dots come from setAdverts. An index outside 0..count-1 leaves every dot gray.
        int count = pointLayout.getChildCount();
        for (int i = 0; i < count; ++i) {
            if (i == selectIndex) {
                pointLayout.getChildAt(i).setBackgroundResource(R.drawable.red_point);
            } else {
                pointLayout.getChildAt(i).setBackgroundResource(R.drawable.gray_point);
            }
        }
    }

    /**
     * 加载广告图，解析本地的gif图片
     */
    final void loadAdImage(final GifImageView gifView, final AdvertItem item) {
        String[] result = item.imageUrl.split("/");
        int len = result.length;
        // split returns an empty array only when the URL is made only of '/'. In that case nothing
        // is loaded.
        if (len != 0) {
            String path = AppConfig.cachePath + result[len - 1];

            // Names ending in "gif" or "GIF" are downloaded and decoded as animated GIFs. Other
            // images go through displayImage.
            if (result[len - 1].endsWith("gif") || result[len - 1].endsWith("GIF")) {
                ImageLoader.getInstance().download(item.imageUrl, path, new GifAdLoadCallback(this, gifView, path));
            } else {
                ImageLoader.getInstance().displayImage(null, item.imageUrl, gifView, 0, 0);
            }
        }
    }

    /**
     * 广告轮播图自动滚动
     */
    final void scrollToNext() {
        // Wraps to the first page. With 3 adverts, page 2 goes to 0 and page 0 goes to 1.
        int index = pager.getCurrentItem();
        if (!StringUtil.isEmpty(currentKey) && adData.containsKey(currentKey)) {
            int count = adData.get(currentKey).size();
            if (count != 0) {
                if (index + 1 == count) {
                    index = 0;
                } else if (index + 1 < count) {
                    index++;
                }
                pager.setCurrentItem(index, true);
            }
        }
    }

    /**
     * Shows the adverts of the slot key, one page each (an image or a GIF) with one dot each, and
     * keeps them under that key.
     */
    public void setAdverts(String key, ArrayList<AdvertItem> items) {
        ArrayList<View> views = new ArrayList<View>();
        // Dots are rebuilt so there is exactly one per advert of this key.
        pointLayout.removeAllViews();
        // The dot size is 10 dp in pixels; at density 2.0 that gives 20 px.
        int dot = (int) (10 * getResources().getDisplayMetrics().density); // a small dot, 10 dp
        for (int i = 0; i < items.size(); i++) {
            GifImageView view = (GifImageView) LayoutInflater.from(context).inflate(R.layout.ad_view_gif, pager, false);
            // The tag carries the advert index as a string, which onClick parses back.
            view.setTag(String.valueOf(i));
            view.setOnClickListener(this);
            loadAdImage(view, items.get(i));
            views.add(view);
            // New dots have no background until selectPoint(0) below colors them.
            pointLayout.addView(new View(context), new LayoutParams(dot, dot));
        }
        // Setting a key again replaces its adverts, views and adapter.
        adData.put(key, items);
        adViews.put(key, views);
        adapters.put(key, new ADAdapter(views));
        currentKey = key;
        pager.setAdapter(adapters.get(key));
        // With no adverts there are no dots, so this does nothing.
        selectPoint(0);
    }

    /**
     * One page per advert view of a slot.
     */
    class ADAdapter extends PagerAdapter {

        private final ArrayList<View> views;

        ADAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's view is also its key object, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void initViews() {
        // The children exist only after inflation, which is why this runs from onFinishInflate.
        pager = (AdvertPager) findViewById(R.id.ad_pager);
        pointLayout = (LinearLayout) findViewById(R.id.layout_quanquan);
        pager.setOnPageChangeListener(new AdPageChangeListener(this));

        // The check keeps at most one scroll thread per board.
        if (scrollThread == null) {
            scrollThread = new AdAutoScrollThread(this);
            scrollThread.start();
        }
    }

    public void release() {
        // The adapter is cleared before views are recycled, so the pager stops showing them.
        pager.setAdapter(null);
        adData.clear();
        // Recycles the GIF drawables of every slot, not just the current one.
        for (Map.Entry<String, ArrayList<View>> entry : adViews.entrySet()) {
            ArrayList<View> views = entry.getValue();
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                if (view instanceof GifImageView) {
                    GifImageView imageView = (GifImageView) view;
                    Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof GifDrawable) {
                        ((GifDrawable) drawable).recycle();
                    }
                }
            }
        }
        adViews.clear();
        adapters.clear();
        pageIndexes.clear();
    }


    // ==============
    // 轮播图控件点击事件
    // ==============
    @Override
    public void onClick(View v) {

        // Clicks are ignored while the board is hidden.
        if (this.getVisibility() == View.VISIBLE) {
            String tag = (String) v.getTag();
            int index = Integer.parseInt(tag);
            // The index comes from the tag set in setAdverts and matches the advert list of the
            // current key.
            AdvertItem adItem = adData.get(currentKey).get(index);
            if (adItem.showType == 3) {
                // 点击之后，不做跳转
                return;
            }
            // Nothing happens when no listener has been registered.
            if (AdClickManager.getInstance().getClickListener() != null) {
                AdClickManager.getInstance().getClickListener().onAdvertLoaded(currentKey, adItem);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Release runs before detached is set; the scroll thread exits on its next check.
        release();
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

}
