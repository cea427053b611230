package com.brimeza.qiangge.brimeza.activity.others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that draws its percentage as text right of centre.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax() == 0 ? 1 : getMax();
        String text = getProgress() * 100 / max + "%";
        float y = getHeight() / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, getWidth() / 2 + 8, y, paint);
    }
}
