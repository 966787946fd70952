/*
 * Binds coupon rows: the discount and minimum-spend amounts as whole numbers, the coupon name, its
 * expiry date, and a slanted label plus a button whose text and colour follow the coupon's status.
 */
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
        double cost = Double.valueOf(item.getCost());
        // The pattern "0" drops the fraction with half-even rounding, so a cost of 5.5 shows as
        // "6" and a cost of 2.5 shows as "2".
        DecimalFormat costFormat=new DecimalFormat("0");//减额
        String costText=costFormat.format(cost);
        helper.setText(R.id.tvDiscountMoney,costText);
        double useCondition = Double.valueOf(item.getUseCondition());
        DecimalFormat conditionFormat=new DecimalFormat("0");//满额
        String conditionText=conditionFormat.format(useCondition);
        // A condition of 100 reads "满100元可用".
        helper.setText(R.id.tvFullMoney,"满"+conditionText+"元可用");
        helper.setText(R.id.tvCouponType,item.getName());
        helper.setText(R.id.tvCouponDate, DateUtils.formatTimestamp(item.getExpirationTime(),"yyyy-MM-dd")+"过期");
        // getView's generic return lets the view be assigned to SlantedTextView without a cast.
        // The calls below chain setSlantedBackgroundColor onto setText's result.
        SlantedTextView slantedTextView = helper.getView(R.id.slantedTv);
        // Status 1 is unused, 2 used and 3 expired. Any other value leaves the label and button as
        // they were last bound. An unused coupon gets the layout's green button back.
        int status = Integer.valueOf(item.getStatus());
        if (status == 1){
            slantedTextView.setText("未使用");
            helper.setText(R.id.tvUseState,"立即使用");
            helper.setBackgroundRes(R.id.tvUseState,R.color.colorPrimary);
        }else if (status == 2){
            // Used and expired coupons share the same grey label and button; only the label text
            // differs.
            slantedTextView.setText("已使用").setSlantedBackgroundColor(mContext.getResources().getColor(R.color.colord0));
            helper.setText(R.id.tvUseState,"无法使用");
            helper.setBackgroundRes(R.id.tvUseState,R.drawable.corner_grayd0_45bg);
        }else if (status == 3){
            slantedTextView.setText("已过期").setSlantedBackgroundColor(mContext.getResources().getColor(R.color.colord0));
            helper.setText(R.id.tvUseState,"无法使用");
            helper.setBackgroundRes(R.id.tvUseState,R.drawable.corner_grayd0_45bg);
        }
        // The slanted label is made visible on every bind, whatever the status.
        helper.setVisible(R.id.slantedTv,true);
    }
}
