/*
 * Two static entry points: start launches the service through an explicit intent, and offer wraps
 * a type and a text into a StatisticsRecord.
 */
package com.cyvaza.j_libs.statistics.cyvaza;

import android.content.Context;
import android.content.Intent;

/**
 * How records from outside this package reach J_CyvaZaStatisticsService: start the service, then
 * offer records to its queue.
 */
public class StatisticsFeeder {

    public static void start(Context context) {
        context.startService(new Intent(context, J_CyvaZaStatisticsService.class));
    }

    /** Types 4 and 6 make the service check for files to upload once written. */
    public static void offer(int type, String content) {
        StatisticsRecord record = new StatisticsRecord();
        record.type = type;
        record.content = content;
        // records is a static field of the service, so offering needs no reference to a running
        // instance.
        J_CyvaZaStatisticsService.records.offer(record);
    }
}
