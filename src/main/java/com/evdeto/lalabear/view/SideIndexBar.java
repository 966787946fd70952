/*
 * Draws 27 index letters, A to Z and then #, in equal bands down the view and turns touches into
 * letter choices. A touch or slide maps its y position to a band, marks that letter in the primary
 * color, shows it in an optional hint TextView and tells an optional listener. Lifting or
 * cancelling clears the mark and hides the hint. Drawing and touch use the same band height, so
 * letters and touch areas always line up.
 */
package com.evdeto.lalabear.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evdeto.lalabear.R;

/**
 * 字母索引栏: the letters A–Z and # from top to bottom. Touching or sliding over a letter shows it
 * in the hint view and reports it; lifting the finger hides the hint.
 */
public class SideIndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted letter; -1 means none, which also lets the next touch on any letter
     * report again.
     */
    private int selected = -1;
    private int navigationBarHeight;
    private TextView hintView;
    private OnLetterSelectedListener listener;

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The bottom part of this height that the navigation bar covers; the letters keep out of it.
     */
    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
        invalidate();
    }

    public SideIndexBar setHintView(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Height of one band is the view height minus the reserved navigation bar part, divided by 27.
     * For example, 560 px with 20 px reserved gives 540 / 27 = 20 px.
     */
    private float itemHeight() {
        return (float) (getHeight() - navigationBarHeight) / LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? getResources().getColor(R.color.colorPrimary) : Color.GRAY);
            // ascent is negative and descent positive, so this puts the text's vertical center in
            // the middle of band i; with 20 px bands the letter C is centered at y = 50.
            float baseline = itemHeight * i + (itemHeight - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Finds the band under the finger and clamps it to the letters. With 20 px bands,
                // y = 45 gives 2 (C), y = 550 gives 27 and is clamped to 26 (#), and a y above the
                // view becomes 0 (A).
                int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / itemHeight())));
                // Only a change of letter updates the hint and calls the listener, so sliding
                // within one band reports once.
                if (index != selected) {
                    selected = index;
                    if (hintView != null) {
                        hintView.setText(LETTERS[index]);
                        hintView.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index], index);
                    }
                    invalidate();
                }
                // Returning true for ACTION_DOWN is what keeps the following MOVE and UP events
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
