/*
 * Lists saved addresses with name, phone number and a one-line address. Tapping a row's edit
 * button opens the address details screen for editing, and the tapped Address is passed to that
 * screen along with a flag that marks it as a change.
 */
package app.adapter.mine;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.mine.AddressDetailsActivity;
import com.evdeto.lalabear.model.mine.Address;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我的页面-管理地址适配器
 */
public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressAdapter(int layoutResId, @Nullable List<Address> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final Address item) {
        helper.setText(R.id.tvAdName,item.getName());
        helper.setText(R.id.tvAdPhonenum,item.getMobile());
        // Province, city, district and road are separated by spaces, but road, house name and
        // house number run together with no separator.
        helper.setText(R.id.tvAdDetail,item.getProvince() + " " + item.getCity() + " " + item.getDistrict() + " " + item.getRoad() + item.getHouseName() + item.getHouseNumber());
        helper.getView(R.id.btnAdEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressDetailsActivity.class);
                // The item is final so the listener can capture it. Passing it through putExtra
                // compiles only if Address is Serializable or Parcelable.
                intent.putExtra("isChange",true);
                intent.putExtra("address",item);
                mContext.startActivity(intent);
            }
        });
    }
}
