package com.brimeza.qiangge.brimeza.activity.others;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The progress bar type that the download fragment declares.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
