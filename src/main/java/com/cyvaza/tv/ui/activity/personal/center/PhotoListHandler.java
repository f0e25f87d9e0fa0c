/*
 * Processes the album result that PhotoLoadCallback posts as message 11, on the thread whose
 * looper the handler was created with. A successful result with data becomes the activity's
 * photoUrls list, which is reversed, shown, and broadcast so the profile screen can pick up the
 * new list.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvaza.j_libs.net.bean.NetResult;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handler 回调
 */
class PhotoListHandler extends Handler {

    final MyPhotoActivity activity;

    PhotoListHandler(MyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 11:
                if (message.obj == null) {
                    return;
                }
                NetResult result = (NetResult) message.obj;
                if (result.code == 1 && result.data != null) {
                    JSONArray array = (JSONArray) result.data;
                    activity.photoUrls = new ArrayList<>();
                    for (int index = 0; index < array.length(); index++) {
                        try {
                            // An element that throws JSONException is skipped, and the remaining
                            // elements are still added.
                            String path = array.get(index).toString();
                            activity.photoUrls.add(path);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reversed before display and broadcast, so both see the last array element
                    // first.
                    Collections.reverse(activity.photoUrls);
                    activity.showPhotos();
                    // 广播照片列表的更新
                    Intent intent = new Intent("com.cyvaza.action.update.photo");
                    // ProfileReceiver listens for this action and reads the same photoList extra.
                    intent.putExtra("photoList", activity.photoUrls);
                    activity.sendBroadcast(intent);
                }
                break;
            default:
                break;
        }
    }

}
