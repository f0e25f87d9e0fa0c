/*
 * On a background thread, reads a saved users.xml from the app's files directory into a new
 * UserProfile on the splash activity, taking the name as is and passing the password through the
 * activity's decrypt, then deletes the file. Back on the main thread, a true result makes the
 * activity submit that user info. doInBackground and onPostExecute only delegate to readUsersFile
 * and onUsersLoaded.
 */
package com.cyvaza.tv.ui.activity;

import android.os.AsyncTask;
import android.util.Xml;

import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.UserProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

class LoadUsersTask extends AsyncTask<Void, Void, Boolean> {

	final T_SplashActivity splashActivity;

	LoadUsersTask(T_SplashActivity activity) {
		super();
		this.splashActivity = activity;
	}

    protected Boolean readUsersFile(final Void... params) {
        Boolean result = false;

        File file = new File(
                T_Application.appContext.getFilesDir().getAbsolutePath()
                        + "/users.xml");
        // With no file the task returns false, so userInfo is left untouched and nothing is
        // submitted.
        if (!file.exists()) {
            return false;
        }

        // Assigned before parsing, so if parsing throws, the activity still holds a partly filled
        // profile while the result stays false.
        splashActivity.userInfo = new UserProfile();

        try {
            XmlPullParser parser = Xml.newPullParser();
            InputStream input = new FileInputStream(file);
            parser.setInput(input, "UTF-8");

            int type;

            // On a password or name start tag the parser steps once to the text event and reads
            // it; the loop's own next then moves past that text.
            while ((type = parser.getEventType()) != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        if (parser.getName().equals("password")) {
                            parser.next();
                            splashActivity.userInfo.password = splashActivity.decrypt(parser.getText());
                        }
                        else if (parser.getName().equals("name")) {
                            parser.next();
                            splashActivity.userInfo.name = parser.getText();
                        }
                    default:
                        break;
                }

                parser.next();
            }

            // Reached only after the whole document is parsed; an exception skips the delete and
            // leaves result false.
            file.delete();
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    protected void onUsersLoaded(final Boolean success) {
        super.onPostExecute(success);

        if (success) {
            splashActivity.submitUserInfo();
        }
    }

    @Override
    protected Boolean doInBackground(final Void... params) {
        return readUsersFile(params);
    }

    @Override
    protected void onPostExecute(final Boolean success) {
        onUsersLoaded(success);
    }
}
