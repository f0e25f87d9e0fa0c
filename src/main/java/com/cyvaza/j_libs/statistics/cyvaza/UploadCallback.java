/*
 * Listener for one file upload. On success it deletes the file and posts message 0 so the service
 * uploads the next queued task. On failure it clears the uploading flag and posts nothing, ending
 * the round; the tasks still queued wait until the next uploadFiles clears and rebuilds the queue.
 */
package com.cyvaza.j_libs.statistics.cyvaza;

import com.cyvaza.j_libs.http.NetListener;
import com.cyvaza.j_libs.log.JLog;

import java.io.File;

class UploadCallback implements NetListener {
    final J_CyvaZaStatisticsService statisticsService;
    private final UploadTask task;

    UploadCallback(J_CyvaZaStatisticsService service, UploadTask uploadTask) {
        statisticsService = service;
        task = uploadTask;
    }

    @Override
    public void onStart() {
        //开始上传
        JLog.logVerbose("JY_STATISTICE", "upload:开始上传-->" + task.fileName);
    }

    @Override
    public void onProgress(long readBytes, long totalBytes, boolean isDone) {
        //正在上传
        JLog.logVerbose("JY_STATISTICE", "upload:上传中-->" + task.fileName);
    }

    @Override
    public void onLoaded(String response) {
        //上传成功,删除文件,准备继续处理队列
        JLog.logVerbose("JY_STATISTICE", "upload:上传成功-->" + task.fileName);
        // Deleting only after a successful upload keeps any file that was not uploaded on disk for
        // a later round.
        File file = new File(task.filePath);
        if (file.exists()) {
            file.delete();
            JLog.logVerbose("JY_STATISTICE", "upload:文件已删除-->" + task.fileName);
        }
        JLog.logVerbose("JY_STATISTICE", "upload:即将检查下一个需要上传的文件");
        // Posting the message runs the next upload on the handler's looper.
        statisticsService.handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailure() {
        //上传失败,停止上传
        J_CyvaZaStatisticsService.uploading = false;

        JLog.logVerbose("JY_STATISTICE", "upload:上传出错-->" + task.fileName);
        JLog.logVerbose("JY_STATISTICE", "upload:停止上传所有文件");
    }
}
