/*
 * Dispatches the service's three message codes on the handler's looper: 0 continues the upload
 * chain, 1 starts a replacement writer thread and 2 starts an upload round.
 */
package com.cyvaza.j_libs.statistics.cyvaza;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class ServiceHandler extends Handler {
    final J_CyvaZaStatisticsService statisticsService;

    ServiceHandler(J_CyvaZaStatisticsService service) {
        super();
        statisticsService = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                //循环上传
                statisticsService.uploadNext();
                break;
            }
            case 1: {
                //重启写入工作线程
                J_CyvaZaStatisticsService.writerThread = new FileWriterThread(statisticsService);
                J_CyvaZaStatisticsService.writerThread.start();
                break;
            }
            case 2: {
                //执行上传
                try {
                    // Posted by the writer after it stores a type 4 or 6 record.
                    statisticsService.uploadFiles();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
