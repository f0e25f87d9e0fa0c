/*
 * Background thread that moves records from the service's shared static queue into the current
 * statistics file, one line per record, while the static writerRunning flag is true. After
 * scheduleRestart it leaves the loop, closes its streams and posts message 1 so the handler starts
 * a fresh thread on the newly named file. A record of type 4 or 6 makes it post message 2, which
 * starts an upload round.
 */
package com.cyvaza.j_libs.statistics.cyvaza;

import com.cyvaza.j_libs.log.JLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class FileWriterThread extends Thread {
    final J_CyvaZaStatisticsService statisticsService;

    private FileWriter fileWriter = null;
    private BufferedWriter bufferedWriter = null;
    public String fileName = "";
    private boolean stopRequested = false;

    public FileWriterThread(J_CyvaZaStatisticsService service) {
        super();
        statisticsService = service;
        // Setting the shared flag before start lets a replacement thread run even though its
        // predecessor cleared the flag on exit.
        J_CyvaZaStatisticsService.writerRunning = true;
        stopRequested = false;
        JLog.logVerbose("JY_STATISTICE", "TaskWritter:文件写入线程被创建");
    }

    public void scheduleRestart() {
        JLog.logVerbose("JY_STATISTICE", "TaskWritter:注意!文件写入线程即将重新启动");
        // Checked once per loop pass after the poll, so at most one more record is written before
        // the streams close.
        stopRequested = true;
    }

    @Override
    public void run() {


        try {
            JLog.logVerbose("JY_STATISTICE", "TaskWritter:文件写入线程被激活");
            //找到文件
            File file = statisticsService.getRecordFile();
            JLog.logVerbose("JY_STATISTICE", "TaskWritter:锁定目标文件成功");
            fileName = file.getName();


            //创建写入流
            fileWriter = new FileWriter(file, true);
            // The FileWriter opens in append mode, so lines already in the file are kept.
            bufferedWriter = new BufferedWriter(fileWriter);
            JLog.logVerbose("JY_STATISTICE", "TaskWritter:创建数据流");

            while (J_CyvaZaStatisticsService.writerRunning) {
                StatisticsRecord temp = J_CyvaZaStatisticsService.records.poll();


                if (temp != null) {
                    //获取一条数据成功
                    bufferedWriter.append(temp.content + "\n");
                    // Flushing each line keeps the file length current for the 2000-byte rotation
                    // check in uploadFiles.
                    bufferedWriter.flush();
                    JLog.logVerbose("JY_STATISTICE", "TaskWritter:写入数据-->" + temp.content);
                    if (temp.type == 4 || temp.type == 6) {
                        //类型为4或6的记录写入后,马上检查是否需要上传
                        statisticsService.handler.sendEmptyMessage(2);
                    }
                }


                if (stopRequested) {
                    JLog.logVerbose("JY_STATISTICE", "TaskWritter:即将关闭数据流");
                    //指挥退出flag为true
                    J_CyvaZaStatisticsService.writerRunning = false;
                } else {
                    //没有收到指挥退出flag,会让线程进入暂停状态
                    Thread.sleep(10);
                }
            }

            if (bufferedWriter != null) {
                bufferedWriter.close();
                bufferedWriter = null;
            }
            if (fileWriter != null) {
                fileWriter.close();
                fileWriter = null;
            }

            JLog.logVerbose("JY_STATISTICE", "TaskWritter:关闭数据流");
        } catch (IOException e) {
            e.printStackTrace();
            JLog.logInfo("JY_STATISTICE", "出现IO异常");
        } catch (InterruptedException e) {
            e.printStackTrace();
            JLog.logInfo("JY_STATISTICE", "出现线程异常");
        } finally {
            // Runs after an IO error too, so a requested restart still happens.
            if (stopRequested) {
                //执行完毕时,如果收到停止标志,马上重启
                JLog.logVerbose("JY_STATISTICE", "TaskWritter:文件写入线程执行完毕");
                statisticsService.handler.sendEmptyMessage(1);
            }
        }
    }
}
