/*
 * Pager adapter that serves page fragments from a map keyed by page position.
 * MeetRecordDataCallback replaces this map after every load. getItem and destroyItem both look
 * fragments up by that position.
 */
package com.cyvaza.tv.ui.activity.meet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.cyvaza.tv.ui.fragment.meet.MeetRecordItemFragment;

import java.util.HashMap;

/**
 * 分页数据适配
 */
class MeetRecordPagerAdapter extends FragmentStatePagerAdapter
{
    
    final MeetRecordActivity activity;
    
    /**
     * 页数
     */
    private int pageCount;
    
    /**
     * 保存分页Fragment
     */
    private HashMap<Integer, MeetRecordItemFragment> pageFragments;
    
    /**
     * 构造函数
     * @param activity
     * @param pageFragments
     */
    public MeetRecordPagerAdapter(MeetRecordActivity activity, HashMap<Integer, MeetRecordItemFragment> pageFragments)
    {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.pageFragments = pageFragments;
        // The count is cached from the map size, so a changed map takes effect only through
        // setPageFragments followed by notifyDataSetChanged.
        this.pageCount = pageFragments == null ? 0 : pageFragments.size();
    }
    
    /**
     * 绑定页数
     * @param pageFragments
     */
    public void setPageFragments(HashMap<Integer, MeetRecordItemFragment> pageFragments)
    {
        this.pageFragments = pageFragments;
        this.pageCount = pageFragments == null ? 0 : pageFragments.size();
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Focus is cleared on the fragment before the state adapter tears it down.
        MeetRecordItemFragment fragment = pageFragments.get(position);
        if (fragment != null)
        {
            fragment.clearFocus();
        }
        super.destroyItem(container, position, object);
    }
    
    @Override
    public int getCount()
    {
        return pageCount;
    }
    
    @Override
    public Fragment getItem(int position)
    {
        // Keys must run from 0 to getCount() - 1; a missing key returns null.
        return pageFragments.get(position);
    }
    
}
