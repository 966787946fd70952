/*
 * Shows one garbage category and the items filed under it. initView reads the intent extras
 * "parentId", "name", "contains", "description" and "img_detail", fills the header and loads the
 * image. initData then fetches the category's child items from the DAO, indexes them with
 * GarbageIndexer, and shows them in a sectioned list. The code needs initView to run before
 * initData, because initData reads the dataManager and parentId fields that initView assigns. A
 * tap on the side letter bar comes back through onLetterSelected, which asks the adapter to scroll
 * to the first entry for that letter.
 */
package com.evdeto.lalabear.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SectionDecoration;
import app.adapter.home.GarbageSearchAdapter;
import app.base.BaseActivity;
import app.data.ActivityCollector;
import app.data.GarbageIndexer;
import app.data.KeyboardUtils;
import app.data.LalaBearDao;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.model.db.Garbage;
import com.evdeto.lalabear.view.SideIndexBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaaach.citypicker.adapter.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GarbageActivity extends BaseActivity implements SideIndexBar.OnLetterSelectedListener {
    @BindView(R.id.rvRight)
    public RecyclerView rvRight;
    @BindView(R.id.cp_side_index_bar)
    public SideIndexBar cpSideIndexBar;
    @BindView(R.id.tvGarbageTypeName)
    public TextView tvGarbageTypeName;
    @BindView(R.id.ivGarbageType)
    public ImageView ivGarbageType;
    @BindView(R.id.tvGarbageNikename)
    public TextView tvGarbageNikename;
    @BindView(R.id.tvGarbageTips)
    public TextView tvGarbageTips;
    @BindView(R.id.cp_overlay)
    public TextView cpOverlay;

    /**
     * Stays null when the category has no child items, so any use of it has to check for null
     * first.
     */
    public GarbageSearchAdapter rightAdapter;
    public List<Garbage> garbages = new ArrayList<>();
    public LalaBearDao dataManager;
    public String parentId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_garbage_ntroduction;
    }

    @Override
    public void initData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvRight.setLayoutManager(layoutManager);
        // Nested scrolling is turned off and a fixed size is declared, so the list scrolls itself
        // and content changes do not resize it.
        rvRight.setNestedScrollingEnabled(false);
        rvRight.setHasFixedSize(true);
        rvRight.setFocusable(false);
        // A null or empty result skips the adapter and both decorations, so the list stays blank
        // and rightAdapter stays null.
        garbages = dataManager.findGarbageByParentId(parentId);
        if (garbages != null && garbages.size() > 0) {
            // buildIndexArray derives the letter index from the raw items, and matchGarbageNames
            // returns the list that is displayed. That same list goes to both the section
            // decoration and the adapter.
            List<Garbage> garbagesData = GarbageIndexer.matchGarbageNames(GarbageIndexer.buildIndexArray(garbages), garbages);
            // The explicit indexes 0 and 1 put the section decoration first and the divider
            // second, so section headers are drawn before dividers.
            rvRight.addItemDecoration(new SectionDecoration(this, garbagesData), 0);
            rightAdapter = new GarbageSearchAdapter(R.layout.item_garbage_right, garbagesData, layoutManager);
            rvRight.addItemDecoration(new DividerItemDecoration(this), 1);
            rvRight.setAdapter(rightAdapter);
            rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

        // The navigation bar height is passed to the side bar before the bar is used. setHintView
        // returns the bar, which lets the letter listener be chained onto it.
        cpSideIndexBar.setNavigationBarHeight(KeyboardUtils.getNavigationBarHeight(this));
        cpSideIndexBar.setHintView(cpOverlay).setOnLetterSelectedListener(this);
    }

    @Override
    public void initView() {

        dataManager = LalaBearDao.getInstance();
        d.n.a.a_2.a(this, getPackageName());

        // findGarbageById checks the category itself. If it comes back null or empty, the title
        // bar and the three texts stay unset, but the image below still loads.
        parentId = getIntent().getStringExtra("parentId");
        List<Garbage> garbage = dataManager.findGarbageById(parentId);
        if (garbage != null && garbage.size() > 0) {
            String name = getIntent().getStringExtra("name");
            setupTitleBar(true, name);
            tvGarbageTypeName.setText(name);
            tvGarbageNikename.setText(getIntent().getStringExtra("contains"));
            tvGarbageTips.setText(getIntent().getStringExtra("description"));
        }
        String img_detail = getIntent().getStringExtra("img_detail");
        // The load does not depend on the category lookup above. It runs whether or not that
        // lookup found anything.
        Glide.with(this).load(img_detail).into(ivGarbageType);

    }

    @Override
    public void onLetterSelected(final String letter, int position) {
        // The null check matters because rightAdapter is only created when the category has
        // children.
        if (rightAdapter != null) {
            rightAdapter.scrollToMatch(letter);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {

        // The activity is removed from ActivityCollector before finish(), so the collector no
        // longer holds a reference to it.
        ActivityCollector.getInstance().removeActivity(this);
        finish();
    }
}
