package com.cyvaza.tv.response;

import com.cyvaza.j_libs.net.bean.BaseBean;

/**
 * Api请求结果基类。
 */
public class BaseResponse extends BaseBean {
    
}
