/*
 * Response holding a list of Banner objects alongside a separate count.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.Banner;

import java.util.ArrayList;

/** 幻灯片数据列表 */
public class BannerListResponse extends BaseResponse {
    public ArrayList<Banner> banners;
    public int count;
}
