// Plain stand-in for android-gif-drawable, whose decoder is Android native code that can't load on
// the JVM: it shows the file's first frame as a bitmap.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(String filePath) throws IOException {
        super(checked(filePath));
    }

    private static String checked(String filePath) throws IOException {
        if (!new File(filePath).isFile()) {
            throw new IOException("no such file: " + filePath);
        }
        return filePath;
    }

    /**
     * Only the decoded bitmap is recycled here; the library's recycle also frees its native GIF
     * decoder.
     */
    public void recycle() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
