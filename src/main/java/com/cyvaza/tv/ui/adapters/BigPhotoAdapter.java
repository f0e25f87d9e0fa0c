/*
 * Pager adapter that makes one page per URL in photoUrls. Each page inflates a layout and loads
 * the image into its ImageView at imageSize by imageSize.
 */
package com.cyvaza.tv.ui.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvaza.j_libs.http.ImageLoader;

import java.util.ArrayList;

public class BigPhotoAdapter
  extends PagerAdapter
{
  private int imageSize;
  private LayoutInflater inflater;
  private ArrayList<String> photoUrls;
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    if (position < photoUrls.size()) {
      ((ViewPager)container).removeView((View)object);
    }
  }
  
  @Override
  public int getCount()
  {
    // A null list counts as zero pages, so ViewPager asks for no page.
    if (photoUrls != null) {
      return photoUrls.size();
    }
    return 0;
  }
  
  @Override
  public int getItemPosition(Object object)
  {
    // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged the pager drops every page
    // and builds it again from the current list.
    return -2;
  }
  
  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    View page = inflater.inflate(2130903116, null);
    ImageView photoView = (ImageView)page.findViewById(2131624434);
    ImageLoader.getInstance().displayImage(null, photoUrls.get(position), photoView, imageSize, imageSize);
    container.addView(page);
    return page;
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == ((View)object);
  }
}
