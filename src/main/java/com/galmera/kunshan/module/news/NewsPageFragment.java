/*
 * Shows news channels as swipeable tabs, with a weather summary in the toolbar, and refreshes both
 * from network services. Once the view is built, a runnable posted to the ViewPager runs the title
 * load and the weather load. The title load rebuilds the shared titleBean list in place and keeps
 * the selected tab by channel ID. The weather load resolves the stored city to a code and shows
 * today's temperature range and icon. Either load's failure only raises a snackbar; onResume and
 * onActivityResult re-run loads under their own conditions.
 */
package com.galmera.kunshan.module.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.galmera.kunshan.Bean.ChannelItem;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.news.NewsPagerAdapter;
import com.galmera.kunshan.base.RxLazyFragment;
import com.galmera.kunshan.entity.city.CityEntity;
import com.galmera.kunshan.entity.news.NewsTitlesInfo;
import com.galmera.kunshan.entity.weather.EtouchWeatherInfo;
import com.galmera.kunshan.module.city.WeatherActivity;
import com.galmera.kunshan.module.common.MainActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.CommonUtil;
import com.galmera.kunshan.utils.ImageUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.SnackbarUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 新闻页（头条）
 */

public class NewsPageFragment extends RxLazyFragment {

    /**
     * Built on the first successful title load and reused afterwards, so null means no tabs have
     * been shown yet.
     */
    NewsPagerAdapter mNewsAdapter;
    /**
     * The adapter receives this same list, so it is cleared and refilled rather than replaced;
     * onResume reads an empty list as "no titles loaded yet".
     */
    List<NewsTitlesInfo.DataBean> titleBean = new ArrayList<>();

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sliding_tabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.weather_img)
    ImageView mWeatherimg;
    @BindView(R.id.weather_tmp)
    TextView mWeatheretmp;


    public static NewsPageFragment newInstance() {
        return new NewsPageFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news_pager;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initToolBar();
        initViewPager();
    }

    /*初始化 ToolBar*/
    private void initToolBar() {
        mToolbar.setTitle("");
    }

    /*初始化 ViewPager */
    private void initViewPager() {
        // View.post queues the runnable on the main thread, running it once the ViewPager is
        // attached, so both loads start after the view exists.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                loadData();
                loadWeather();

            }
        });
    }

    @OnClick(R.id.weather_tmp)
    void weatherManager() {
        Intent intent = new Intent(getActivity(), WeatherActivity.class);
        // Request code 21 is matched in onActivityResult, where result code 20 reloads only the
        // weather.
        startActivityForResult(intent, 21);
        // The slide transition is applied right after starting WeatherActivity.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.toolbar)
    void toggleDrawer() {
        Activity activity = getActivity();
        // Only a MainActivity host has a drawer to toggle; any other host ignores the click.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).toggleDrawer();
        }
    }

    @Override
    public void onResume() {
        // Each resume retries the whole load while no titles are held, for example after a failed
        // first attempt.
        if (titleBean.size() == 0) {
            initViewPager();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 10 re-runs both loads; request 21 with result 20 refreshes only
        // the weather; any other pair is ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == 10) {
                    initViewPager();
                }
                break;
            case 21:
                if (resultCode == 20) {
                    loadWeather();
                }
                break;
        }
    }

    /*填充数据*/
    @Override
    public void loadData() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle; the request runs on
        // the io scheduler and the callback on the main thread.
        RetrofitHelper.getNewsAPI()
                .getNewsTitles()
                .compose(this.<List<NewsTitlesInfo.DataBean>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NewsTitlesInfo.DataBean>>() {
                                @Override
                                public void call(final List<NewsTitlesInfo.DataBean> resultBeans) {
                                    // Capture the selected tab's ID before the list is rebuilt, so
                                    // the same channel can be reselected even if its position
                                    // changes; with no titles yet it stays empty.
                                    String lastid = "";
                                    if (mViewPager != null) {
                                        int lastIdx = mViewPager.getCurrentItem();
                                        if (lastIdx >= 0 && titleBean != null && titleBean.size() > 0)
                                            lastid = titleBean.get(lastIdx).getID();
                                    }

                                    List<ChannelItem> userList = ConvertJsonToNetChannelList(resultBeans);
                                    titleBean.clear();
                                    //排序
                                    int idx = 0;
                                    int currentIdx = 0;
                                    // Rebuild titleBean in userList order, matching IDs
                                    // case-insensitively after trimming; idx counts only matched
                                    // entries, so currentIdx indexes titleBean. Example: IDs [a,
                                    // B, c] with lastid "b" give titleBean [a, B, c] and
                                    // currentIdx 1. If lastid is not found, currentIdx stays 0 and
                                    // the first tab is selected.
                                    for (int i = 0; i < userList.size(); i++) {
                                        String tmpId = userList.get(i).getId();
                                        for (int j = 0; j < resultBeans.size(); j++) {
                                            if (tmpId.toUpperCase().trim().equals(
                                                    resultBeans.get(j).getID().toUpperCase().trim())) {
                                                titleBean.add(resultBeans.get(j));
                                                if(tmpId.toUpperCase().trim().equals(
                                                        lastid.toUpperCase().trim())){
                                                    currentIdx=idx;
                                                }
                                                idx++;
                                                // The inner loop stops at the first bean whose ID
                                                // matches.
                                                break;
                                            }
                                        }
                                    }

                                    /**
                                     * 如果有新增或删除,更新UI
                                     */
                                    if (mNewsAdapter == null) {
                                        // First load: the adapter wraps titleBean, and the
                                        // offscreen limit equals the number of fetched titles so
                                        // every page stays built.
                                        mNewsAdapter = new NewsPagerAdapter(getChildFragmentManager(),
                                                getApplicationContext(), titleBean);
                                        mViewPager.setAdapter(mNewsAdapter);
                                        mViewPager.setOffscreenPageLimit(resultBeans.size());
                                    } else {
                                        // Later loads hand the rebuilt list to the existing
                                        // adapter and tell the pager its data changed.
                                        mNewsAdapter.IniFragments(titleBean);
                                        mNewsAdapter.notifyDataSetChanged();
                                    }
                                    // Rebinding the tab strip after each load makes its labels
                                    // follow the new titles.
                                    mSlidingTab.setViewPager(mViewPager);
                                    mViewPager.setCurrentItem(currentIdx);
                                }
                            }
                            ,
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On failure titleBean is left as it was, so an empty list is
                                    // retried on the next resume.
                                    initEmptyView();
                                }
                            });
    }

    /**
     * 讲新闻主题列表转成 频道实体类
     *
     * @param dataBeans 主题列表
     * @return 频道实体类
     */
    public List<ChannelItem> ConvertJsonToNetChannelList(List<NewsTitlesInfo.DataBean> dataBeans) {
        // Each bean becomes a ChannelItem with its ID, type name, 1-based position and 0. An
        // exception is caught and the items built before it are returned; for example, if the
        // third bean throws, two items come back.
        List<ChannelItem> netChannels = new ArrayList<>();
        try {
            int i = 0;
            for (; i < dataBeans.size(); i++) {
                NewsTitlesInfo.DataBean tmp = dataBeans.get(i);
                netChannels.add(new ChannelItem(tmp.getID(), tmp.getTypeName(), i + 1, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netChannels;
    }

    /*调取 自定义天气api 接口填充数据*/
    public void loadWeather() {
        // Reads the stored "city" object, or a 昆山 entity when none is stored.
        CityEntity city = (CityEntity) PreferenceUtil.getObject("city", new CityEntity("昆山", false));
        // The weather API is queried by city code, so the name is converted first.
        String cityCode = CommonUtil.getCityCodeByCityName(getContext(), city.name);
        RetrofitHelper.getEtouchAPI()
                .getWeatherByCityName(cityCode)
                .compose(this.<EtouchWeatherInfo>bindToLifecycle())
                .map(new Func1<EtouchWeatherInfo, EtouchWeatherInfo.BeanData>() {
                    @Override
                    public EtouchWeatherInfo.BeanData call(EtouchWeatherInfo weatherData) {
                        // The mapping keeps only the data part of the response, so the subscriber
                        // receives BeanData.
                        return weatherData.getData();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EtouchWeatherInfo.BeanData>() {
                            @Override
                            public void call(EtouchWeatherInfo.BeanData resultBeans) {
                                // The first forecast entry is treated as today. The label strips
                                // the prefixes from low and high: city X, low "低温 5℃", high "高温
                                // 12℃" give "X 5℃~12℃".
                                EtouchWeatherInfo.BeanData.ForecastInfo todayData = resultBeans.getForecast().get(0);
                                String tmp = resultBeans.getCity() + " " +
                                        todayData.getLow().replace("低温 ", "") +
                                        "~" +
                                        todayData.getHigh().replace("高温 ", "");
                                // The weather type selects an image name, which is then resolved
                                // to a drawable resource ID.
                                String imgName = ImageUtil.getImgByWeather(todayData.getType());
                                int imgId = ImageUtil.getResource(imgName);
                                mWeatherimg.setImageResource(imgId);
                                mWeatheretmp.setText(tmp);
                            }
                        }
                        ,
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A weather failure shows the same snackbar as a title failure and
                                // leaves the toolbar unchanged.
                                initEmptyView();
                            }
                        });
    }

    /**
     * 当出现 异常导致 取不到数据时 弹出 snackbar
     */
    public void initEmptyView() {
        // The snackbar is anchored to mViewPager, so it needs the bound view.
        SnackbarUtil.show(mViewPager, "数据加载失败,请重新加载或者检查网络是否链接");
    }
}
