// Stand-in for the Facebook SDK share button (the social service cannot be reached here):
// a plain labelled button that holds its share content.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.share.model.ShareLinkContent;

public class ShareButton extends Button {
    public ShareLinkContent shareContent;

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Share");
    }

    public void setShareContent(ShareLinkContent content) {
        shareContent = content;
    }
}
