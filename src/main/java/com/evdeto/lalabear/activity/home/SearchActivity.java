/*
 * Runs a garbage-name search and shows where each result belongs. The launching intent supplies a
 * "data" bundle with a starting result list, an optional search term and a "homesearch" flag. The
 * keyboard search action and the search button both go through searchGarbages, which refills the
 * shared garbages list in place and toggles between the results list and the no-data view. Tapping
 * a result looks up its category in the DAO and opens a full-screen popup with the verdict, the
 * disposal requirement and a category icon.
 */
package com.evdeto.lalabear.activity.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.home.SearchResultAdapter;
import app.base.BaseActivity;
import app.data.KeyboardUtils;
import app.data.LalaBearDao;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.Garbage;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import widget.popup.CustomPopup;

public class SearchActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.llView)
    public LinearLayout llView;
    @BindView(R.id.tv_hint)
    public EditText tvHint;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.rvSearch)
    public RecyclerView rvSearch;
    @BindView(R.id.llClose)
    public LinearLayout llClose;
    @BindView(R.id.rvHot)
    public RecyclerView rvHot;
    @BindView(R.id.llHot)
    public LinearLayout llHot;
    @BindView(R.id.llNOdata)
    public LinearLayout llNOdata;

    /**
     * initView replaces this list with the passed-in one before building the adapter on it. After
     * that, the code only changes it in place with clear and addAll, so the adapter keeps showing
     * the current contents.
     */
    public ArrayList<Garbage> garbages = new ArrayList<>();
    public SearchResultAdapter resultAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_ele_search;
    }

    @Override
    public void initData() {
        tvHint.setOnEditorActionListener(this);
        tvHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field holds text, and clearing the
                // field hides it again through this same callback.
                if (s.length() > 0) {
                    llClose.setVisibility(View.VISIBLE);
                } else {
                    llClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        d.w.a.a.d.a_2.c(getApplicationContext());

    }

    @Override
    public void initView() {
        // The intent must carry a "data" bundle with a "list" entry, because both are read without
        // null checks.
        Bundle extras = getIntent().getBundleExtra("data");
        garbages = extras.getParcelableArrayList("list");
        String search = extras.getString("search");
        boolean homesearch = extras.getBoolean("homesearch", false);
        // A passed search term is shown with the cursor after it; otherwise the field takes focus
        // and the keyboard opens for typing.
        if (search != null) {
            tvHint.setText(search);
            tvHint.setSelection(search.length());
        } else {
            tvHint.requestFocus();
            KeyboardUtils.showKeyboard(this);
        }

        // An empty starting list shows the no-data view only when the screen was not opened from
        // the home search. For example, with homesearch true and 0 items, rvSearch stays visible
        // and empty.
        if (garbages.size() <= 0 && !homesearch) {
            rvSearch.setVisibility(View.GONE);
            llNOdata.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSearch.setLayoutManager(layoutManager);
        resultAdapter = new SearchResultAdapter(R.layout.item_search, garbages);
        rvSearch.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideKeyboard(tvHint, SearchActivity.this);
                // findCategory maps the tapped item to its category. The popup shows the item's
                // own name, but takes the category's name, description and id.
                Garbage data = LalaBearDao.getInstance().findCategory(garbages.get(position));
                showPopup(garbages.get(position).getName(), data);
            }
        });
        // The hot list gets a three-column vertical grid here, but no adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvHot.setLayoutManager(gridLayoutManager);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed. Returning false for other actions leaves them to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            searchGarbages(tvHint.getText().toString().trim());
            return true;
        }
        return false;
    }

    @OnClick({R.id.ivBack, R.id.llClose, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llClose:
                // Clearing the text also hides the close button through the watcher. The list
                // empties, but the results and no-data views keep their current visibility.
                tvHint.setText("");
                garbages.clear();
                resultAdapter.loadMoreComplete();
                resultAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_search:
                // Only the button path shows a loading indicator. searchGarbages always calls
                // dismissLoading, including on the keyboard path, where nothing was shown.
                showLoading();
                searchGarbages(tvHint.getText().toString().trim());
                break;
        }
    }

    private void searchGarbages(String searchTxt) {
        // Input is trimmed before it gets here. A blank query leaves the previous results
        // untouched: after a search that found 3 items, submitting "  " still shows those 3.
        if (!TextUtils.isEmpty(searchTxt)) {
            //根据关键词查询相关垃圾

            garbages.clear();
            garbages.addAll(LalaBearDao.getInstance().searchGarbageByName(searchTxt));
        }

        // Visibility follows the list size after the search, whether the list was just refilled or
        // left unchanged.
        if (garbages.size() > 0) {
            resultAdapter.loadMoreComplete();
            resultAdapter.notifyDataSetChanged();
            rvSearch.setVisibility(View.VISIBLE);
            llNOdata.setVisibility(View.GONE);
        } else {
            rvSearch.setVisibility(View.GONE);
            llNOdata.setVisibility(View.VISIBLE);
        }

        dismissLoading();
    }


    private void showPopup(String garbagelabel, Garbage garbageType) {
        View customView = LayoutInflater.from(this).inflate(R.layout.popwindow_garbage, null);
        TextView tvResult = customView.findViewById(R.id.tvResult);
        TextView tvRequire = customView.findViewById(R.id.tvRequire);
        ImageView ivGarbagePic = customView.findViewById(R.id.ivGarbagepic);
        tvResult.setText(String.format("“%s”属于%s", garbagelabel, garbageType.getName()));
        tvRequire.setText(String.format("投放要求：%s", garbageType.getDescription()));

        // Category ids 2 to 5 map in order to the icons type1 to type4. Any other id leaves the
        // image view empty.
        switch (garbageType.getId()) {
            case 2:
                Glide.with(customView).load(R.drawable.ico_garbage_type1).into(ivGarbagePic);
                break;
            case 3:
                Glide.with(customView).load(R.drawable.ico_garbage_type2).into(ivGarbagePic);
                break;
            case 4:
                Glide.with(customView).load(R.drawable.ico_garbage_type3).into(ivGarbagePic);
                break;
            case 5:
                Glide.with(customView).load(R.drawable.ico_garbage_type4).into(ivGarbagePic);
                break;
        }
        // The popup fills the screen over a background dimmed to 0.6 alpha. It is anchored at
        // offset 0,0 of llView.
        final CustomPopup popup = new CustomPopup.CustomPopupBuilder(this)
                .setView(customView).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true).setBackgroundDarkAlpha(.6f).create();
        popup.showAtLocation(llView, Gravity.NO_GRAVITY, 0, 0);

        // Both buttons currently just dismiss the popup.
        View.OnClickListener popclick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnClose:
                        popup.dismiss();
                        break;
                    case R.id.btnAmend:
                        popup.dismiss();
                        break;
                }
            }
        };
        customView.findViewById(R.id.btnClose).setOnClickListener(popclick);
        customView.findViewById(R.id.btnAmend).setOnClickListener(popclick);
    }
}
