/*
 * Response carrying a list of SearchRecord entries, which is null until assigned.
 */
package com.cyvaza.tv.response;

import com.cyvaza.tv.data.beans.SearchRecord;

import java.util.ArrayList;

/** 搜索记录Response */
public class RecordListResponse extends BaseResponse
{
    public ArrayList<SearchRecord> records;
}
