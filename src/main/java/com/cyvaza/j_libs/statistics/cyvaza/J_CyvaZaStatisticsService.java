/*
 * Android service that holds the static record queue, keeps one writer thread appending to the
 * current ".stt" file, and uploads every other file in the statistics directory. The current file
 * name lives in the "stt" preferences under "SttName"; getRecordFile creates it when absent.
 * uploadFiles rotates a current file over 2000 bytes, queues the remaining files and starts a
 * chain in which each successful upload posts message 0 for the next. The uploading flag keeps
 * rounds from overlapping, and the handler serializes writer restarts and upload steps.
 */
package com.cyvaza.j_libs.statistics.cyvaza;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import com.cyvaza.j_libs.AppConfig;
import com.cyvaza.j_libs.AppContext;
import com.cyvaza.j_libs.util.StringUtil;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.log.JLog;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

public class J_CyvaZaStatisticsService extends Service {
    /**
     * Static, so every service instance and writer thread in the process share one queue; the
     * writer removes one record per loop pass.
     */
    static ConcurrentLinkedQueue<StatisticsRecord> records = new ConcurrentLinkedQueue<StatisticsRecord>();

    private final String uploadUrl = "http://stats.example/statistics/clientEventstatistics";
    /**
     * Files chosen for the current round, taken one at a time by uploadNext.
     */
    private static ConcurrentLinkedQueue<UploadTask> uploadQueue = new ConcurrentLinkedQueue<UploadTask>();
    /**
     * Built on the thread that constructs the service, so messages 0, 1 and 2 are handled there
     * one after another.
     */
    Handler handler = new ServiceHandler(this);

    /**
     * Static, so a writer started by an earlier instance of the service stays referenced.
     */
    static FileWriterThread writerThread = null;
    /**
     * Loop condition of the writer thread; the writer clears it when restarting and onDestroy
     * clears it to stop writing.
     */
    static boolean writerRunning = false;
    /**
     * True from the start of a round until the queue empties, an upload fails or the round ends
     * early.
     */
    static boolean uploading = false;

    private static StatisticsRecord currentRecord = null;

    /**
     * 获取或者创建目标文件
     */
    final File getRecordFile() throws IOException {
        AppContext.init();
        // Each path builds the directory the same way as uploadFiles, so both see the same files.
        final String statisticsDirPath = AppConfig.storageDir + "statistics";
        File target = new File(statisticsDirPath);
        JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:检查文件夹是否存在-->" + target.getPath());
        //第一步,判断目标文件夹可不可用,不可用则创建
        if (!target.exists()) {
            JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:文件夹不存在");
            //文件夹不存在,要创建
            target.mkdirs();
            JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:文件夹已被创建");
        } else {
            JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:已找到文件夹");
        }

        //第二步,得到之前最新的文件名称
        SharedPreferences lastTimeFile = getSharedPreferences("stt", MODE_PRIVATE);
        // An empty name means no file is current, either on first use or just after rotation
        // removed the key.
        String FILE_NAME = lastTimeFile.getString("SttName", "");
        JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:获取之前最新的文件名称");
        if (StringUtil.isEmpty(FILE_NAME)) {
            JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:没发现最新的文件名称");
            //如果缓存中没有找到文件名称,以当前时间生成新的文件名称
            FILE_NAME = String.valueOf(System.currentTimeMillis()) + ".stt";
            JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:设置最新的文件名称为" + FILE_NAME);
            // commit writes synchronously, so the later read in uploadFiles sees this name.
            lastTimeFile.edit().putString("SttName", FILE_NAME).commit();
        } else {
            JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:最新的文件名称为" + FILE_NAME);
        }

        //第三步,确保目标文件存在
        File result = new File(target, FILE_NAME);
        // Created up front so the file exists even before the writer appends to it.
        if (!result.exists()) {
            //如果目标文件不存在,创建这个文件
            result.createNewFile();
            JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:已创建目标文件");
        } else {
            JLog.logVerbose("JY_STATISTICE", "checkTargetRecordFile:已找到目标文件");
        }

        return result;
    }

    final void uploadFiles() throws IOException {
        // A round under way is not started again, so that its files are not queued twice.
        if (uploading) {
            return;
        }
        uploading = true;
        // Tasks left by a failed round are queued afresh below.
        uploadQueue.clear();
        JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:设置状态为上传中");

        AppContext.init();
        String statisticsDirPath = AppConfig.storageDir + "statistics";
        final File statisticsDirectory = new File(statisticsDirPath);
        //第一步,再次核对上传文件所在目录
        if (!statisticsDirectory.exists()) {
            JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:上传文件所在目录不存在,结束上传");
            uploading = false;
            return;
        }
        File[] uploads = statisticsDirectory.listFiles();
        if (uploads == null || uploads.length == 0) {
            JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:上传文件所在目录是空目录,结束上传");
            uploading = false;
            return;
        } else {
            JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:上传文件所在目录中有" + uploads.length + "个文件");
        }

        //第二步,查询最新的文件名称
        SharedPreferences lastTimeFile = getSharedPreferences("stt", MODE_PRIVATE);
        String FILE_NAME = lastTimeFile.getString("SttName", "");
        JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:获取最新的数据文件名称");
        if (StringUtil.isEmpty(FILE_NAME)) {
            JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:数据文件名称为空");
            //名称为空时,生成新的文件名称
            getRecordFile();
        } else {
            JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:数据文件为" + FILE_NAME);
            File current = new File(statisticsDirectory, FILE_NAME);
            // Rotation needs a live writer to restart and a current file over 2000 bytes: a
            // 2500-byte file is rotated and then uploaded in this round, while a 1500-byte file
            // stays the write target and is skipped below.
            if (writerThread != null
                    && current != null
                    && current.exists()
                    && current.length() > 2 * 1000l) {
                JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:数据文件存在并且大小大于2K");
                //只有当前收集文件的大小大于2K时,才会更换当前收集文件
                //在执行本次上传之前,需要对当前采集的文件名进行更新,防止误伤
                lastTimeFile.edit().remove("SttName").commit();
                JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:清空缓存的数据文件名称");
                //开始生成新的文件名称
                //同时对原有的文件写入工作线程添加重启标志(当前正在工作的线程终结之前会进行重启)
                getRecordFile();
                // The old thread keeps appending to the old file until it sees the flag; the
                // thread started by message 1 then opens the file named just above.
                writerThread.scheduleRestart();
            }
        }

        //第三步,再次获取最新的文件名称
        FILE_NAME = lastTimeFile.getString("SttName", "");
        JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:再次获取最新的数据文件名称-->" + FILE_NAME + "<--");

        // Every file listed before rotation except the current target is queued; a file created
        // above after an empty name is not in that listing.
        for (File target : uploads) {
            if (!target.getName().equals(FILE_NAME)) {
                //第四步,加入上传队列
                JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:发现需要上传的文件：" + target.getName());
                uploadQueue.offer(new UploadTask(target.getName(), target.getAbsolutePath()));
                JLog.logVerbose("JY_STATISTICE", "uploadStatisticsFiles:已加入上传队列");
            }
        }
        //第五步,开始处理上传队列
        uploadNext();
    }

    final void uploadNext() {
        // Uploads run strictly in sequence: the next poll happens only when
        // UploadCallback.onLoaded posts message 0.
        UploadTask task = uploadQueue.poll();
        if (task != null) {
            JLog.logVerbose("JY_STATISTICE", "upload:接到上传任务");
            //提交上传请求
            ImageLoader.getInstance().upload(uploadUrl, null, task.filePath, "file", new UploadCallback(this, task));
        } else {
            //结束上传
            JLog.logVerbose("JY_STATISTICE", "upload:所有文件上传完毕");
            uploading = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JLog.logVerbose("JY_STATISTICE", "onCreate:启动示例统计Service");
        // A service recreated in the same process keeps the writer already set instead of starting
        // a second one.
        if (writerThread == null) {
            JLog.logVerbose("JY_STATISTICE", "onCreate:文件写入线程未启动");
            writerThread = new FileWriterThread(this);
            writerThread.start();
        } else {
            JLog.logVerbose("JY_STATISTICE", "onCreate:文件写入线程已启动");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the writer loop; with no restart requested, the thread exits without posting
        // message 1.
        writerRunning = false;
        unregisterReceiver(stopReceiver);
    }

    private BroadcastReceiver stopReceiver = new StopReceiver(this);


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (records == null) {
            records = new ConcurrentLinkedQueue<StatisticsRecord>();
            JLog.logVerbose("JY_STATISTICE", "onStartCommand:创建统计队列");
        }
        //第一步,监听退出广播指令
        IntentFilter stopFilter = new IntentFilter();
        stopFilter.addAction("com.cyvaza.j_libs.statistics.cyvaza.J_CyvaZaStatisticsService.stop");
        // The stop action is handled by StopReceiver.
        registerReceiver(stopReceiver, stopFilter);
        return super.onStartCommand(intent, flags, startId);
    }

}
