/*
 * Lists OCR recognition results, one row per keyword with its score.
 */
package app.adapter.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.home.OcrGarbage;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * OCR识别垃圾结果适配器
 */
public class OcrGarbageAdapter extends BaseQuickAdapter<OcrGarbage, BaseViewHolder> {

    public OcrGarbageAdapter(int layoutResId, @Nullable List<OcrGarbage> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, OcrGarbage item) {
        helper.setText(R.id.tvOcrName, item.getKeyword());
        // The score is shown as is with a percent sign appended, so a score of 87 reads "87%";
        // nothing is scaled or rounded here.
        helper.setText(R.id.tvOcrNum, item.getScore()+"%");
    }
}
