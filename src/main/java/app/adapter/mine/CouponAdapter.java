package app.adapter.mine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.mine.Coupon;
import com.haozhang.lib.SlantedTextView;

import java.text.DecimalFormat;
import java.util.List;

import app.data.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的页面-优惠券适配器
 */

public class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

    public CouponAdapter(int layoutResId, @Nullable List<Coupon> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Coupon item) {
        // Cost and use condition are numeric strings, and non-numeric text throws. "0" rounds to
        // whole yuan, e.g. "20.00" shows 20.
        double value = Double.valueOf(item.getCost());
        DecimalFormat myformat0=new DecimalFormat("0");//减额
        String dv0=myformat0.format(value);
        helper.setText(R.id.tvDiscountMoney,dv0);
        double value1 = Double.valueOf(item.getUseCondition());
        DecimalFormat myformat1=new DecimalFormat("0");//满额
        String dv1=myformat1.format(value1);
        helper.setText(R.id.tvFullMoney,"满"+dv1+"元可用");
        helper.setText(R.id.tvCouponType,item.getName());
        // The expiry timestamp is shown as yyyy-MM-dd followed by "过期".
        helper.setText(R.id.tvCouponDate, DateUtils.formatTimestamp(item.getExpirationTime(),"yyyy-MM-dd")+"过期");
        SlantedTextView slantedTextView = (SlantedTextView) helper.getView(R.id.slantedTv);
        // Status 1 is unused, 2 used and 3 expired. Any other value leaves the label and button as
        // they were last bound. An unused coupon gets the layout's green button back.
        int value3 = Integer.valueOf(item.getStatus());
        if (value3 == 1){
            slantedTextView.setText("未使用");
            helper.setText(R.id.tvUseState,"立即使用");
            helper.setBackgroundRes(R.id.tvUseState,R.color.colorPrimary);
        }else if (value3 == 2){
            slantedTextView.setText("已使用").setSlantedBackgroundColor(mContext.getResources().getColor(R.color.colord0));
            helper.setText(R.id.tvUseState,"无法使用");
            helper.setBackgroundRes(R.id.tvUseState,R.drawable.corner_grayd0_45bg);
        }else if (value3 == 3){
            slantedTextView.setText("已过期").setSlantedBackgroundColor(mContext.getResources().getColor(R.color.colord0));
            helper.setText(R.id.tvUseState,"无法使用");
            helper.setBackgroundRes(R.id.tvUseState,R.drawable.corner_grayd0_45bg);
        }
        helper.setVisible(R.id.slantedTv,true);
    }
}
