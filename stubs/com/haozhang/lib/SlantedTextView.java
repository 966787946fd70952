package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the SlantedTextView library: a corner label, a band slanted at 45 degrees across
 * the view's top-right corner with its text along it. Only the members the app calls are here.
 */
public class SlantedTextView extends View {
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        // Here attrs reach only View, while the library also reads its own slanted attributes,
        // such as text, colours, length and mode, from XML.
        super(context, attrs);
        bandPaint.setColor(0xFFFF6F3C);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public SlantedTextView setText(String text) {
        this.text = text;
        invalidate();
        return this;
    }

    public SlantedTextView setSlantedBackgroundColor(int color) {
        bandPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float size = Math.min(w, h);
        float thickness = size / 4;
        // Turned 45 degrees about the centre, a horizontal band above the centre lies across the
        // top-right corner.
        float y = h / 2 - size * 0.35f;
        canvas.save();
        canvas.rotate(45, w / 2, h / 2);
        canvas.drawRect(-size, y - thickness / 2, w + size, y + thickness / 2, bandPaint);
        textPaint.setTextSize(thickness * 0.6f);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text, w / 2, y - (metrics.ascent + metrics.descent) / 2, textPaint);
        canvas.restore();
    }
}
