/*
 * Draws indexLetter section headers for a RecyclerView whose rows match the garbages list by
 * layout position. getItemOffsets reserves sectionHeight pixels above row 0 and above each row
 * whose indexLetter differs from the row before it. onDraw paints a header into each such gap
 * through drawSection, and onDrawOver paints a pinned header for the first visible row, pushed
 * upward as the next section reaches the top. The three methods share the garbages list, which
 * setGarbages replaces, and the paints and sizes that the constructor resolves from theme
 * attributes.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.Garbage;

import java.util.List;

public class SectionDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read by position in all three drawing methods; a null or empty list, or a position outside
     * its range, gets no header offset and no section drawing.
     */
    public List<Garbage> garbages;
    /**
     * 锁定 title样式，可以自己配置想要的效果
     */
    public int sectionBackground;  // title背景颜色
    public int sectionHeight;  // title高度
    public int sectionTextSize;    // title字体大小
    public int sectionTextColor;   // title字体颜色

    public Paint backgroundPaint;
    public TextPaint textPaint;
    public Rect textRect;

    public SectionDecoration(Context context, List<Garbage> garbages) {
        super();
        this.garbages = garbages;

        // One TypedValue serves all four lookups, and each resolveAttribute overwrites it before
        // it is read. Only resourceId is used, so the theme must define every one of these
        // attributes as a resource reference.
        TypedValue typedValue = new TypedValue();

        // sectionBackground
        context.getTheme().resolveAttribute(R.attr.cpSectionBackground, typedValue, true);
        sectionBackground = context.getResources().getColor(typedValue.resourceId);

        // sectionHeight
        context.getTheme().resolveAttribute(R.attr.cpSectionHeight, typedValue, true);
        sectionHeight = context.getResources().getDimensionPixelSize(typedValue.resourceId);

        // sectionTextSize
        context.getTheme().resolveAttribute(R.attr.cpSectionTextSize, typedValue, true);
        sectionTextSize = context.getResources().getDimensionPixelSize(typedValue.resourceId);

        // sectionTextColor
        context.getTheme().resolveAttribute(R.attr.cpSectionTextColor, typedValue, true);
        sectionTextColor = context.getResources().getColor(typedValue.resourceId);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(sectionBackground);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(sectionTextSize);
        textPaint.setColor(sectionTextColor);

        textRect = new Rect();  // 文本区域
    }

    public void setGarbages(List<Garbage> garbages) {
        this.garbages = garbages;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The bounds check keeps get(index) and get(index - 1) inside the list; any other row
        // keeps the offsets set by super.
        int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (garbages != null && !garbages.isEmpty() && (index <= garbages.size() - 1 && index > -1)) {
            // 设置title布局
            if (index == 0) {
                outRect.set(0, sectionHeight, 0, 0);
            } else {
                // A null indexLetter never starts a section. Example: letters A, A, B give a top
                // offset at positions 0 and 2 only.
                if (garbages.get(index).indexLetter() != null && !garbages.get(index).indexLetter().equals(garbages.get(index - 1).indexLetter())) {
                    outRect.set(0, sectionHeight, 0, 0);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Header rectangles span the parent's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only attached children are visited. The same test as getItemOffsets picks the rows that
        // get a header, so each header fills the gap reserved above its row.
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (garbages != null && !garbages.isEmpty() && (position <= garbages.size() - 1 && position > -1)) {
                // 只在indexLetter首字母变换的位置显示title
                if (position == 0) {
                    // 在第一个item的位置上去绘制一个矩形和字母
                    drawSection(c, left, right, child, params, position);
                } else {
                    if (garbages.get(position).indexLetter() != null && !garbages.get(position).indexLetter().equals(garbages.get(position - 1).indexLetter())) {
                        drawSection(c, left, right, child, params, position);
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager. A negative position means no item is visible,
        // and then no pinned header is drawn.
        int firstVisibleViewPos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition(); // 第一个可见的view的position
        if (firstVisibleViewPos < 0) return;
        if (garbages == null || garbages.isEmpty()) return;

        String indexLetter = garbages.get(firstVisibleViewPos).indexLetter(); // 第一个View的title
        // This child gives both the push-up distance and the left inset of the pinned text.
        View child = parent.findViewHolderForLayoutPosition(firstVisibleViewPos).itemView;

        boolean translated = false;
        // When the next row starts a new section and this row's bottom edge (top plus height) has
        // risen above sectionHeight, the canvas moves up by the difference. Example: sectionHeight
        // 40, top -30 and height 50 give a bottom of 20, so the header is drawn 20 pixels higher
        // and the next header appears to push it out.
        if ((firstVisibleViewPos + 1) < garbages.size() && indexLetter != null && !indexLetter.equals(garbages.get(firstVisibleViewPos + 1).indexLetter()) && (child.getHeight() + child.getTop() < sectionHeight)) {
            // 获取是否含有粘着效果的title
            c.save();
            translated = true;
            // 上移canvas
            c.translate(0, child.getHeight() + child.getTop() - sectionHeight);
        }

        // 画个矩形
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + sectionHeight, backgroundPaint);

        // The text bounds give the glyph height, and the baseline sits sectionHeight/2 - height/2
        // above the header's bottom edge. Example, with integer division: sectionHeight 40 and
        // text height 14 place it 13 pixels above the bottom.
        textPaint.getTextBounds(indexLetter, 0, indexLetter.length(), textRect);
        c.drawText(indexLetter, child.getPaddingLeft(), parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textRect.height() / 2), textPaint
        );
        // restore is called only when save was called, so each save has one restore.
        if (translated) {
            // 重置canvas
            c.restore();
        }
    }

    /**
     * 画一个区域，表示大写字母这个区域
     */
    private void drawSection(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // The rectangle ends at the child's top minus its top margin, which fills the
        // sectionHeight gap that getItemOffsets added above the row.
        c.drawRect(left, child.getTop() - params.topMargin - sectionHeight, right,
                child.getTop() - params.topMargin, backgroundPaint);
        textPaint.getTextBounds(garbages.get(position).indexLetter(), 0, garbages.get(position).indexLetter().length(), textRect);
        c.drawText(garbages.get(position).indexLetter(), child.getPaddingLeft(),
                child.getTop() - params.topMargin - (sectionHeight / 2 - textRect.height() / 2), textPaint);
    }
}
