/*
 * Runs the home screen. It requests garbage categories and banner images, refetches the user's
 * address list on every resume, sends a picked or captured photo for recognition, and routes taps
 * on search, voice, messages, location, camera and the underline entry to other screens. All three
 * network replies come back through one Handler, which switches first on msg.arg1 (success or
 * error) and then on msg.what (14 home data, 44 addresses, 15 recognition results). The handler
 * writes fields that onViewClicked later reads. The TakePhoto helper is built in onCreateView,
 * given compression settings in showPhotoPopup, and fed results by onActivityResult so that
 * takeSuccess, takeFail or takeCancel fire. A location broadcast receiver registered in initData
 * updates the location label until onDestroy unregisters it.
 */
package com.evdeto.lalabear.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiEndpoints;
import app.adapter.home.GarbageTypeAdapter;
import app.adapter.home.OcrGarbageAdapter;
import app.garbage.HomeDataTask;
import app.garbage.OcrGarbageTask;
import app.mine.api.AddressApi;
import app.ui.base.BaseFragment;
import app.data.LalaBearDao;
import app.prefs.AddressPrefs;
import app.storage.BannerImageLoader;
import widget.popup.CustomPopup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evdeto.lalabear.R;
import com.evdeto.lalabear.activity.home.GarbageActivity;
import com.evdeto.lalabear.activity.home.MessageActivity;
import com.evdeto.lalabear.activity.home.SearchActivity;
import com.evdeto.lalabear.activity.home.UnderLineActivity;
import com.evdeto.lalabear.activity.home.VoiceActivity;
import com.evdeto.lalabear.model.home.Hbanner;
import com.evdeto.lalabear.model.home.Homegb;
import com.evdeto.lalabear.model.home.OcrGarbage;
import com.evdeto.lalabear.model.mine.Address;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements three listener interfaces: OnBannerListener for banner taps,
 * TakePhoto.TakeResultListener for the photo outcome, and InvokeListener so TakePhoto asks this
 * fragment to check permissions before acting.
 */
public class HomeFragment extends BaseFragment implements OnBannerListener, TakePhoto.TakeResultListener, InvokeListener {


    /**
     * Filled by HomeFragment_ViewBinding; ImmersionBar uses it as the status-bar placeholder in
     * initViews.
     */
    @BindView(R.id.viewState)
    public View viewState;
    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(R.id.ivBanner)
    public Banner ivBanner;
    @BindView(R.id.rvGarbage)
    public RecyclerView rvGarbage;
    @BindView(R.id.tvLocation)
    public TextView tvLocation;

    /**
     * garbageList is the same list object given to garbageAdapter, so the handler appends to it in
     * place and then notifies the adapter; assigning a new list to the field would leave the
     * adapter showing the old one.
     */
    public GarbageTypeAdapter garbageAdapter;
    public List<Homegb> garbageList = new ArrayList<>();
    /**
     * Holds the receiver from registerLocationReceiver; onDestroy unregisters it only when it is
     * non-null.
     */
    public BroadcastReceiver locationReceiver;
    /**
     * Of these, only province and city are assigned here, by the location broadcast; the city
     * picker's onLocate reads them.
     */
    public String longitude, latitude, province, city, district, cityCode;
    /**
     * Kept in a field so each button inside the photo popup can dismiss it; replaced on every
     * showPhotoPopup call.
     */
    public CustomPopup popupWindow;
    public CompressConfig imageConfig;
    /**
     * hasAddress and addressFirst start as false and an empty Address, then follow the latest
     * address-list reply (what 44); onViewClicked passes both to UnderLineActivity.
     */
    public boolean hasAddress = false;
    public Address addressFirst = new Address();

    /**
     * Replaced by each home-data reply; only each entry's image string is used.
     */
    public ArrayList<Hbanner> bannerList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cast without a check, so every sender must put a Bundle in obj.
            Bundle bundle = (Bundle) msg.obj;
            String message = bundle.getString("msg");
            switch (msg.arg1) {
                case ApiEndpoints.STATUS_OK://成功
                    switch (msg.what){
                        case 14://首页相关数据
                            dismissLoadingDialog();
                            ArrayList<Homegb> garbageData = bundle.getParcelableArrayList("Garbage");
                            // Items are appended after those already in the list, so each
                            // home-data reply adds its categories to any already shown. An empty
                            // reply leaves the grid unchanged.
                            if (garbageData.size() > 0) {
                                garbageList.addAll(garbageData);
                                garbageAdapter.loadMoreComplete();
                                garbageAdapter.notifyDataSetChanged();
                            }

                            // Each Hbanner contributes only its image string, in order; a reply
                            // with 3 banners gives listImgs of 3 entries and restarts the
                            // carousel. An empty list leaves the carousel with its previous
                            // images.
                            bannerList = bundle.getParcelableArrayList("banners");
                            //设置轮播图
                            int bannersize = bannerList.size();
                            if(bannersize > 0){
                                List<String> listImgs = new ArrayList<>();
                                for (int i = 0 ; i < bannersize ; i++){
                                    listImgs.add(bannerList.get(i).getImage());
                                }
                                if(listImgs.size()>0){
                                    ivBanner.setImages(listImgs);
                                    ivBanner.start();
                                }
                            }

                            break;
                        case 44 :
                            // Only the first address is kept. An empty list clears hasAddress and
                            // addressFirst.
                            ArrayList<Address> addressList = bundle.getParcelableArrayList("addressList");
                            if (addressList.size() > 0) {
                                hasAddress = true;
                                addressFirst = addressList.get(0);
                            } else {
                                hasAddress = false;
                                addressFirst = new Address();
                            }
                            break;
                        case 15:
                            // Closes the dialog opened in takeSuccess before recognition started.
                            dismissLoadingDialog();
                            ArrayList<OcrGarbage> ocrdata = bundle.getParcelableArrayList("OCRGarbage");
                            showOcrPopup(ocrdata);
                            break;
                    }
                    break;

                // On error the address request (44) only clears hasAddress, keeping addressFirst
                // and showing no toast; any other failed request closes the loading dialog and
                // shows the server's message.
                case ApiEndpoints.STATUS_ERROR://失败
                    if (msg.what == 44){
                        hasAddress = false;
                    }else {
                        dismissLoadingDialog();
                        showToast(message);
                    }
                    break;
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initData() {
        // The reply is handled by handler as what 14, which uses garbageAdapter, set a few lines
        // below.
        new HomeDataTask(handler).loadHomeData();

        AddressPrefs addressPrefs = AddressPrefs.getInstance();
        // The label becomes "province,city" only when a province is saved, e.g. province A and
        // city B gives "A,B"; otherwise the label keeps its layout text.
        String province = addressPrefs.getAddress().getProvince();
        String city = addressPrefs.getAddress().getCity();
        if (!TextUtils.isEmpty(province)) {
            tvLocation.setText(province + "," + city);
        }

        //垃圾类别列表显示
        GridLayoutManager gmanager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        rvGarbage.setLayoutManager(gmanager);
        garbageAdapter = new GarbageTypeAdapter(R.layout.item_garbage, garbageList);
        rvGarbage.setAdapter(garbageAdapter);
        // The position indexes garbageList, which is the adapter's own data, and the tapped
        // category's id, name, contents, detail image and description go to GarbageActivity as
        // extras.
        garbageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int postion) {
                Intent data = new Intent(requireContext(), GarbageActivity.class);
                data.putExtra("parentId", garbageList.get(postion).getId());
                data.putExtra("name", garbageList.get(postion).getName());
                data.putExtra("contains", garbageList.get(postion).getContains());
                data.putExtra("img_detail", garbageList.get(postion).getImgDetail());
                data.putExtra("description", garbageList.get(postion).getDescription());
                startActivity(data);
            }
        });
        // The unregister in onDestroy() removes only the receiver last stored in locationReceiver.
        registerLocationReceiver();

    }

    @Override
    public void initViews() {

        // keyboardEnable lets the layout adjust when the soft keyboard appears.
        ImmersionBar.with(this)
                .statusBarView(viewState)
                .keyboardEnable(true)
                .init();

        // Style 1 and gravity 6 are passed as raw ints to the banner library; images rotate every
        // 3000 ms and taps reach OnBannerClick.
        ivBanner.setBannerStyle(1);
        ivBanner.setImageLoader(new BannerImageLoader());
        ivBanner.setBannerAnimation(Transformer.Default);
        ivBanner.isAutoPlay(true);
        ivBanner.setDelayTime(3000);
        ivBanner.setIndicatorGravity(6);
        ivBanner.setOnBannerListener(this);
    }

    /**
     * Created on first call and then reused. onCreateView calls this first, so the later direct
     * uses of takePhoto in showPhotoPopup rely on that call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Autoplay pauses while the fragment is stopped and resumes in onStart.
        ivBanner.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        ivBanner.startAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, so hasAddress and addressFirst are refreshed each time the
        // fragment returns to the foreground; the reply arrives as what 44.
        new AddressApi(handler).fetchAddressList();
    }

    /**
     * 注销定位广播接收器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationReceiver != null) {
            // requireNonNull throws if the fragment has no activity at this point; the receiver
            // was registered on the activity, so it is removed from the same one.
            Objects.requireNonNull(getActivity()).unregisterReceiver(locationReceiver);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // Lets TakePhoto write its own state into the same bundle that onCreateView later hands
        // back to it.
        getTakePhoto().onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // Builds takePhoto before the view is inflated and hands it the saved state.
        getTakePhoto().onCreate(bundle);
        return super.onCreateView(inflater, group, bundle);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //注册定位广播接收器
    private void registerLocationReceiver() {
        // Each broadcast overwrites province and city, with null when an extra is missing. The
        // label shows the address extra, or the manual-location prompt when that extra is empty or
        // missing.
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                province = intent.getStringExtra("province");
                city = intent.getStringExtra("city");
                String addr = intent.getStringExtra("address");
                if (TextUtils.isEmpty(addr)) {
                    tvLocation.setText("手动定位");
                } else {
                    tvLocation.setText(addr);
                }
            }
        };
        // Only intents with this exact action reach the receiver.
        IntentFilter filter = new IntentFilter("com.aMapLocation.location");
        Objects.requireNonNull(getActivity()).registerReceiver(locationReceiver, filter);
    }


    /**
     * 轮播图
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * HomeFragment_ViewBinding attaches this method to all six ids; each tap dispatches on the
     * view id.
     */
    @OnClick({R.id.llSearch, R.id.llVoice, R.id.btnMessage, R.id.tvLocation, R.id.llCamera, R.id.llUnderline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llUnderline:

                Intent intentline = new Intent(getActivity(), UnderLineActivity.class);
                // addressFirst is an empty Address unless the latest address list had at least one
                // entry.
                intentline.putExtra("hasAddress", hasAddress);
                intentline.putExtra("addressFirst",addressFirst);
                startActivity(intentline);
                break;
            case R.id.llVoice:
                startActivity(new Intent(getActivity(), VoiceActivity.class));
                break;
            case R.id.llSearch:
                // Opens search with an empty result list and the homesearch flag set;
                // overridePendingTransition(0, 0) turns off the transition animation.
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("list", new ArrayList<>());
                bundle.putBoolean("homesearch", true);
                intent.putExtra("data", bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
                break;

            //图片识别
            case R.id.llCamera:
                showPhotoPopup();
                break;
            //切换城市
            case R.id.tvLocation:
                showCityPicker();
                break;
            //系统消息
            case R.id.btnMessage:
                Intent intentmessage = new Intent(getActivity(), MessageActivity.class);
                startActivity(intentmessage);
                break;
        }
    }


    private void showPhotoPopup() {
        View promptView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_photo, null);
        TextView tvAlbum = promptView
                .findViewById(R.id.tvAlbum);
        TextView tvPhoto = promptView
                .findViewById(R.id.tvPhoto);
        TextView tvDis = promptView
                .findViewById(R.id.tvDis);

        //照相和相册
        popupWindow = new CustomPopup.CustomPopupBuilder(getActivity())
                .setView(promptView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .enableBackgroundDark(true)
                .setBackgroundDarkAlpha(0.6f)
                .create()
                .showAtLocation(promptView, Gravity.BOTTOM, 0, 0);
        // Rebuilt on each popup: images are compressed to at most 51200 bytes (50 * 1024) with a
        // pixel limit of 800, and takeSuccess reads the compressed path.
        imageConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(imageConfig, true);
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                takePhoto.onPickFromGallery();
            }
        });

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // Each capture gets a new file named by the current time in milliseconds inside a
                // temp folder of the app's external Pictures directory, e.g.
                // .../temp/<millis>.jpg. mkdir creates only that one temp folder, whose parent
                // getExternalFilesDir has already created.
                File cropImageFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!cropImageFile.getParentFile().exists()) {
                    cropImageFile.getParentFile().mkdir();
                }
                Uri imageUri = Uri.fromFile(cropImageFile);
                takePhoto.onPickFromCapture(imageUri);
            }
        });

        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarded first so TakePhoto can turn a gallery or camera result into takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The dialog is dismissed later by the handler, either by the what 15 success branch or by
        // the error branch.
        showLoadingDialog("图片识别中...");
        String path = result.getImage().getCompressPath();
        //识别图片
        new OcrGarbageTask(handler).recognizeGarbage(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast("图片上传失败");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // TContextWrap wraps this fragment so the check runs against it. Only a WAIT result stores
        // the param in invokeParam, and the state is returned in every case so TakePhoto knows
        // whether to go on.
        PermissionManager.TPermissionType state = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(state)) {
            this.invokeParam = invokeParam;
        }
        return state;
    }

    @Override
    public void takeCancel() {

    }

    /**
     * 城市选择器
     */
    private void showCityPicker() {

        // Nine fixed hot cities, each given as a name, a province and a code string.
        List<HotCity> citys = new ArrayList<>();
        citys.add(new HotCity("北京","北京", "101010100"));
        citys.add(new HotCity("上海","上海", "101020100"));
        citys.add(new HotCity("广州","广东", "101280101"));
        citys.add(new HotCity("深圳","广东", "101280601"));
        citys.add(new HotCity("天津","天津", "101030100"));
        citys.add(new HotCity("杭州","浙江", "101210101"));
        citys.add(new HotCity("南京","江苏", "101190101"));
        citys.add(new HotCity("成都","四川", "101270101"));
        citys.add(new HotCity("武汉","湖北", "101200101"));

        // No located city is given up front; onLocate supplies one later.
        CityPicker.from(getActivity())
                .enableAnimation(true)
                .setAnimationStyle(R.style.DefaultCityPickerAnimation)
                .setLocatedCity(null)
                .setHotCities(citys)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City item) {
                        //选择城市
                        tvLocation.setText(item.getName());
                    }

                    @Override
                    public void onLocate() {
                        //3秒后传入定位城市
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CityPicker.from(getActivity())
                                        .locateComplete(new LocatedCity(city, province,"101280601"), LocateState.SUCCESS);
                            }
                        }, 3000);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();
    }



    //展示ocr识别结果
    private void showOcrPopup(ArrayList<OcrGarbage> ocrGarbages) {
        View promptView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_ocr, null);
        RecyclerView rvOcrResult=promptView.findViewById(R.id.rvOcrResult);
        LinearLayout llNOdata=promptView.findViewById(R.id.llNOdata);
        TextView tvBack=promptView.findViewById(R.id.tvBack);
        // An empty result hides the list and shows the no-data layout; the adapter below is still
        // attached.
        if(ocrGarbages.size() <= 0){
            rvOcrResult.setVisibility(View.GONE);
            llNOdata.setVisibility(View.VISIBLE);
        }
        rvOcrResult.setLayoutManager(new LinearLayoutManager(getActivity()));
        OcrGarbageAdapter ocrAdapter = new OcrGarbageAdapter(R.layout.item_ocr, ocrGarbages);
        rvOcrResult.setAdapter(ocrAdapter);
        ocrAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Searches the local database by the tapped result's keyword; a null or empty
                // keyword skips the lookup and opens SearchActivity with an empty list.
                String keyWord=ocrGarbages.get(i).getKeyword();
                ArrayList result = new ArrayList<>();
                if (!TextUtils.isEmpty(keyWord)) {
                    LalaBearDao lalaBearDao = LalaBearDao.getInstance();
                    result = new ArrayList<>(lalaBearDao.searchGarbageByName(keyWord));
                }
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("search",keyWord);
                bundle.putParcelableArrayList("list", result);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
        });
        // Full-screen, and outside touches do not close it; tvBack dismisses it.
        CustomPopup popups = new CustomPopup.CustomPopupBuilder(getActivity())
                .setView(promptView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .setTouchable(true)
                .enableBackgroundDark(true)
                .setBackgroundDarkAlpha(0.6f)
                .create()
                .showAtLocation(promptView, Gravity.BOTTOM, 0, 0);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popups.dismiss();
            }
        });
    }

}
