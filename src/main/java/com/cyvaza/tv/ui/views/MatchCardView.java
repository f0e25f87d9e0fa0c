/*
 * Fixed card with an icon and a title, both taken from attributes on its XML tag when a layout
 * inflates it.
 */
package com.cyvaza.tv.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvaza.tv.R;

public class MatchCardView extends RelativeLayout {

    public MatchCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_match_card, this);

        ImageView iconView = (ImageView) findViewById(R.id.match_card_icon);
        TextView titleView = (TextView) findViewById(R.id.match_card_title);

        // Attributes are read raw by this package's namespace rather than through a styleable. A
        // missing card_icon gives 0, which clears the background; a missing card_title gives null
        // text.
        String namespace = "http://schemas.android.com/apk/res/com.cyvaza.tv";
        int iconResource = attrs.getAttributeResourceValue(namespace, "card_icon", 0);
        String title = attrs.getAttributeValue(namespace, "card_title");

        iconView.setBackgroundResource(iconResource);
        titleView.setText(title);
    }
}
