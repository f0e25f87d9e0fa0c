package com.cyvaza.j_libs.statistics.cyvaza;

/**
 * One queued entry; content becomes a file line, type 4 or 6 triggers uploads.
 */
public class StatisticsRecord {
    public int type;
    public String content;

}
