/*
 * Lets the user pick a house from a list passed in by the caller and narrow it with a name search
 * against HouseDao. initView takes the list from the "list" extra and binds it to the adapter. A
 * search from the keyboard's search key or the search button replaces that list's contents with
 * the matches, and a tap on a row returns that house to the caller. Every exit sets result code 0
 * with a "house" extra: the chosen House after a row tap, or an empty string after back, so the
 * caller tells the two apart by the extra.
 */
package com.evdeto.lalabear.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.House;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.mine.HouseAdapter;
import app.base.BaseActivity;
import app.data.KeyboardUtils;
import app.common.core.util.HouseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼号搜索
 */
public class HouseActivity extends BaseActivity implements TextView.OnEditorActionListener {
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

    public HouseAdapter adapter;
    /**
     * Replaced in initView by the caller's list. From then on the adapter and the searches all
     * work on that one list object, so clear and addAll change what the adapter shows.
     */
    public List<House> houses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ele_search;
    }

    @Override
    public void initData() {
        // 软件盘回车搜索键
        tvHint.setOnEditorActionListener(this);
        // Shows the clear button only while the field holds text.
        tvHint.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    llClose.setVisibility(View.VISIBLE);
                } else {
                    llClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initView() {
        houses = getIntent().getParcelableArrayListExtra("list");
        // An empty starting list shows the no-data panel in place of the results.
        if (houses.size()<=0) {
            rvSearch.setVisibility(View.GONE);
            llNOdata.setVisibility(View.VISIBLE);
        }
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(HouseActivity.this);
        rvSearch.setLayoutManager(layoutManager);
        adapter = new HouseAdapter(R.layout.item_search, houses);
        rvSearch.setAdapter(adapter);

        adapter.setOnItemClickListener((BaseQuickAdapter baseQuickAdapter, View view, int position) -> {
            // 收起键盘
            KeyboardUtils.hideKeyboard(tvHint, HouseActivity.this);
            Intent intent = new Intent();
            // position indexes houses, which searchHouses may have refilled since the screen
            // opened.
            intent.putExtra("house", houses.get(position));
            setResult(0, intent);
            finish();
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; other editor actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchword = tvHint.getText().toString().trim();
            searchHouses(searchword);
            return true;
        }
        return false;
    }

    private void searchHouses(String searchWord) {
        // An empty or blank search word leaves houses unchanged, so the panels then reflect
        // whatever is listed now. For example, after llClose empties the list, an empty search
        // shows the no-data panel.
        if (!TextUtils.isEmpty(searchWord)) {
            houses.clear();
            houses.addAll(HouseDao.getInstance().findHousesByName(searchWord));
        }
        if (houses.size() > 0) {
            adapter.loadMoreComplete();
            adapter.notifyDataSetChanged();
            rvSearch.setVisibility(View.VISIBLE);
            llNOdata.setVisibility(View.GONE);
        } else {
            rvSearch.setVisibility(View.GONE);
            llNOdata.setVisibility(View.VISIBLE);
        }
        // Only the button path shows loading, but both search paths call this method, so
        // dismissing here covers both.
        dismissLoading();
    }

    @OnClick({R.id.ivBack, R.id.llClose, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                Intent intent = new Intent();
                intent.putExtra("house", "");
                setResult(0, intent);
                finish();
                break;
            case R.id.llClose:
                // Clears the text and the listed houses but leaves the visibility of the results
                // and of the no-data panel as it was.
                tvHint.setText("");
                houses.clear();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_search:
                showLoading();
                String searchword = tvHint.getText().toString().trim();
                searchHouses(searchword);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key ends the screen, with the same empty "house" result as ivBack; other
        // keys get their default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent();
        intent.putExtra("house", "");
        setResult(0, intent);
        finish();
        return super.onKeyDown(keyCode, event);
    }
}
