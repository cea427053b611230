// Stand-in for Umeng share's UMImage: Android's text share sheet takes no image, so none is kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }
}
