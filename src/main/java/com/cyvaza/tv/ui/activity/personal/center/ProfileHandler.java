/*
 * Processes two results posted by the profile callbacks, on the handler's thread: message 10
 * carries the profile from ProfileInfoCallback, and message 11 carries the photo list from
 * ProfileListCallback. A profile result replaces the activity's profile and triggers binding and
 * the visit-status load. A photo result rebuilds the full-size and thumbnail path lists and sets
 * the background image and menu text.
 */
package com.cyvaza.tv.ui.activity.personal.center;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.net.bean.NetResult;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.utils.LoadingHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

class ProfileHandler extends Handler {

    final MyProfileActivity activity;

    ProfileHandler(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10:
                // Dismissed before the null check, so the loading indicator goes away even when no
                // result arrives.
                LoadingHelper.dismissLoading();
                if (message.obj == null) {
                    return;
                }
                NetResult result = (NetResult) message.obj;
                if (result.code == 1) {
                    UserProfile profile = (UserProfile) result.data;
                    // 沿用当前资料中的部分字段
                    profile.name = activity.profileInfo.name;
                    profile.password = activity.profileInfo.password;
                    profile.marriageStatus = activity.profileInfo.marriageStatus;
                    // Replaced before bindProfile so the binding reads the merged profile.
                    activity.profileInfo = profile;
                    activity.bindProfile();
                    activity.loadVisitStatus();
                }
                break;

            case 11:
                if (message.obj == null) {
                    return;
                }
                result = (NetResult) message.obj;
                if (result.code == 1) {
                    if (result.data != null) {
                        JSONArray array = (JSONArray) result.data;
                        activity.keywordList = new ArrayList<String>();
                        activity.photoList = new ArrayList<String>();
                        for (int i = 0; i < array.length(); i++) {
                            try {
                                String path = array.get(i).toString();
                                activity.keywordList.add(path);
                                // Thumbnail path from the full path: "x/d_iphone/1d.jpg" becomes
                                // "x/t/1t.jpg"; replace acts on every occurrence.
                                String smallPath = path.replace("d_iphone", "t").replace("d.jpg", "t.jpg");
                                activity.photoList.add(smallPath);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Both lists are reversed together, which keeps each full path and its
                    // thumbnail at the same index.
                    Collections.reverse(activity.photoList);
                    Collections.reverse(activity.keywordList);
                    // 把第一张照片作为背景
                    if (activity.photoList != null && activity.photoList.size() > 0) {
                        ImageLoader.getInstance().displayImage(null, (String) activity.photoList.get(0), activity.backgroundImage, activity.avatarPlaceholder, activity.avatarPlaceholder);
                        activity.menuFocusView.setText(activity.getString(2131427675));
                        // The break skips the placeholder branch below once a background photo is
                        // set.
                        break;
                    }
                    // Without photos, the placeholder image and a different menu label are shown.
                    activity.backgroundImage.setImageResource(activity.avatarPlaceholder);
                    activity.menuFocusView.setText(activity.getString(2131427677));
                }
                break;

            default:
                break;
        }
    }
}
