/*
 * Holds the service it was built for and stops it on any broadcast it receives, ignoring the
 * intent; which broadcasts arrive depends on where it is registered.
 */
package com.cyvaza.j_libs.statistics.cyvaza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the statistics service on its stop broadcast.
 */
class StopReceiver extends BroadcastReceiver {
    final J_CyvaZaStatisticsService statisticsService;

    StopReceiver(J_CyvaZaStatisticsService service) {
        statisticsService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        statisticsService.stopSelf();
    }
}
