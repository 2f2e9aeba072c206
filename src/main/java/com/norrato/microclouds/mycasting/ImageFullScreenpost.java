/*
 * Reuses the full-screen image screen but reads the image path from the post extra.
 */
package com.norrato.microclouds.mycasting;

import android.os.Bundle;

public class ImageFullScreenpost extends ImageFullScreenView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because the parent reads key there.
        key = "post";
        super.onCreate(savedInstanceState);
    }
}
