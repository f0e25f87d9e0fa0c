/*
 * Checks that a maxLines value passed through attributes, as a layout would pass it, makes
 * EllipsizingTextView shorten long text so it ends in "...". The check comes after the view has
 * been measured, laid out and drawn at 120 by 400 pixels.
 */
package com.cyvaza.tv.ui.views;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EllipsizingTextViewTest {

    @Test
    public void maxLinesFromTheLayoutCutTheText() {
        EllipsizingTextView view = new EllipsizingTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.maxLines, "2").build());
        view.setLayoutParams(new ViewGroup.LayoutParams(120, 400));
        view.setText("one two three four five six seven eight nine ten eleven twelve thirteen fourteen");
        view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 120, 400);
        view.draw(new Canvas(Bitmap.createBitmap(120, 400, Bitmap.Config.ARGB_8888)));
        // The text itself is the failure message.
        assertTrue(view.getText().toString(), view.getText().toString().endsWith("..."));
    }
}
