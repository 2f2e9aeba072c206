/*
 * An ImageView subclass that adds only the constructor layout inflation calls with XML attributes.
 */
package com.norrato.microclouds.mycasting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
