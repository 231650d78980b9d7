/*
 * Shows the items of the user whose id is stored in preferences in a pull-to-refresh list, loads
 * them page by page from the network, and offers an edit mode for ticking items and deleting them
 * in bulk. Loading starts in initViews and on each pull gesture: RefreshData fetches from offset
 * startPage, merges the result into mPaikeInfoList, and getshowdata pushes that list to the
 * adapter. The options menu switches edit mode through the Handler, which rebuilds the adapter
 * with checkboxes shown or hidden and shows or hides the bottom button bar. In edit mode, row taps
 * and the select button write into the adapter's index-keyed selection map, which onClickDelete
 * reads to build the id list passed to deleteData.
 */
package com.galmera.kunshan.module.my;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.my.PaikeAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.paike.PaikeInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.module.paike.VideoPlayerActivity;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.DateUtil;
import com.galmera.kunshan.utils.LogUtil;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.SnackbarUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.CustomEmptyView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPaikeActivity extends RxBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_paike_lv)
    PullToRefreshListView my_paike_lv;

    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    @BindView(R.id.btn_ll)
    LinearLayout btn_ll;

    @BindView(R.id.btn_select)
    Button btn_select;

    @BindView(R.id.btn_delete)
    Button btn_delete;

    /**
     * Edit item of the options menu, assigned when the menu is inflated and null before
     * onCreateOptionsMenu runs.
     */
    MenuItem menu_edit;

    /**
     * Number of selected rows, recounted from the selection map in onClickDelete before the
     * confirmation dialog.
     */
    private int checkNum;

    /**
     * Backing list shared with the adapter: replaced on pull-down, appended on pull-up, and pruned
     * after a delete succeeds.
     */
    private ArrayList<PaikeInfo.BeanData> mPaikeInfoList = new ArrayList<>();
    private PaikeAdapter mPaikeAdapter;
    /**
     * Items picked in the confirmation dialog, held until the server answers so the same objects
     * can be removed from mPaikeInfoList.
     */
    private ArrayList<PaikeInfo.BeanData> mdeleteList = new ArrayList<>();

    /**
     * Offset sent to the server for the next page, advanced by the number of items received and
     * reset to 0 on pull-down; for example, pages of 10 and 5 items leave it at 15.
     */
    private int startPage = 0;
    /**
     * True while rows show checkboxes; decides whether a row tap toggles a checkbox or opens the
     * player, and which way the menu toggles.
     */
    private boolean isEdit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_paike;
    }

    /**
     * Opens this screen with a slide-in-from-right transition, mirrored by the slide-out-right
     * used when the back icon is pressed.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyPaikeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // BOTH enables pull-down to reload and pull-up to load more; edit mode switches this to
        // DISABLED.
        my_paike_lv.setMode(PullToRefreshBase.Mode.BOTH);
        // The empty view is attached before the first request so a loading message shows while the
        // list has no rows.
        initEmptyView();
        RefreshData(true);
        my_paike_lv.setOnRefreshListener(this);
        my_paike_lv.setOnItemClickListener(this);
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_broke, menu);
        menu_edit = menu.findItem(R.id.menu_edit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving edit mode posts what=0 and entering posts what=1 to the Handler, which swaps the
        // adapter. Pulling is disabled in edit mode so the list is not reloaded while selections
        // keyed by row index are being made.
        if (isEdit){
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessage(message);
            item.setTitle(R.string.edit);
            my_paike_lv.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
            item.setTitle(R.string.cancel);
            my_paike_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // The toggle runs for whichever menu item is selected; the return value is left to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created during activity construction, so it handles messages on the main thread. Each
     * message replaces the adapter, so later calls to getshowdata and deleteData act on the new
     * instance.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                mPaikeAdapter = new PaikeAdapter(mPaikeInfoList,getApplicationContext(), true);
                my_paike_lv.setAdapter(mPaikeAdapter);
                isEdit = true;
                btn_ll.setVisibility(View.VISIBLE);
            } else if (msg.what == 0) {
                mPaikeAdapter = new PaikeAdapter(mPaikeInfoList, getApplicationContext(), false);
                my_paike_lv.setAdapter(mPaikeAdapter);
                isEdit = false;
                btn_ll.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        LogUtil.d("onItemClick() : pos=" + position + ", id=" + id);

        //获取数据 bean
        PaikeInfo.BeanData bean = mPaikeInfoList.get(position - 1);
        //根据bean拿到position
        mPaikeAdapter.getPaikeInfList().indexOf(bean);


        // In edit mode the tap flips the row's checkbox through the ViewHolder kept as the view
        // tag and stores the new state under the same 0-based index. Otherwise the item's video
        // URL is passed to the player as the "path" extra.
        if (isEdit){
            //拿到viewHolder
            PaikeAdapter.ViewHolder holder = (PaikeAdapter.ViewHolder) view.getTag();
            //拿到checkbox的checked
            holder.cb.toggle();

             /*	        CheckBox的选中状态
	        *	        需要一个集合来记录每个item的选中状态
             */
            mPaikeAdapter.getIsSelected().put(position-1, holder.cb.isChecked());
        } else {
            startActivity(new Intent(MyPaikeActivity.this, VideoPlayerActivity.class).putExtra("path", bean.getVideoUrl()));
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // Resetting the offset makes the reload start from the first item, and RefreshData(true)
        // replaces the list rather than appending to it.
        startPage = 0;
        String time = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
        RefreshData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        // startPage is left as it is, so the request continues after the items already loaded.
        String time = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        // 更新显示的label
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(time);
        RefreshData(false);
    }

    /**
     * Requests items for the stored user id from offset startPage, doing network work on the io
     * scheduler and delivering the result on the main thread. The request is bound to the activity
     * lifecycle so its callbacks stop once the activity ends.
     */
    private void RefreshData(final boolean refresh) {
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        RetrofitHelper.getPaikeInfoAPI()
                .getPaikeInfo(userID, startPage)
                .compose(bindToLifecycle())
                .map(paikeInfo -> paikeInfo.getAaData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                            // With refresh the list is cleared and refilled, and the empty text is
                            // updated when nothing came back. Without refresh the results are
                            // appended. A null or empty result leaves startPage unchanged.
                            if (refresh) {
                                if (resultBeans == null || resultBeans.size() == 0) {
                                    mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                                }
                                mPaikeInfoList.clear();
                                if (resultBeans != null) {
                                    mPaikeInfoList.addAll(resultBeans);
                                }
                            } else if (resultBeans != null) {
                                mPaikeInfoList.addAll(resultBeans);
                            }
                            if (resultBeans != null && resultBeans.size() > 0) {
                                startPage += resultBeans.size();
                            }
                            getshowdata(refresh);
                        },
                        throwable -> {
                            // On failure only the empty text changes and the refresh spinner is
                            // stopped, so the current list and startPage stay as they were.
                            mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                            my_paike_lv.onRefreshComplete();
                        });
    }

    /**
     * Creates the adapter on the first load and otherwise hands it the list and notifies it. Every
     * path ends the refresh animation, which the pull callbacks depend on.
     */
    private void getshowdata(boolean refresh) {
        if (mPaikeAdapter == null) {
            mPaikeAdapter = new PaikeAdapter(mPaikeInfoList,MyPaikeActivity.this, false);
            my_paike_lv.setAdapter(mPaikeAdapter);
        } else {
            mPaikeAdapter.setPaikeInfoList(mPaikeInfoList);
            mPaikeAdapter.notifyDataSetChanged();
        }
        my_paike_lv.onRefreshComplete();
    }

    /**
     * Sends the comma-separated ids. When the result reads "true" after trimming and lowercasing,
     * the items in mdeleteList are removed and startPage is lowered by their count, so 20 loaded
     * with 3 deleted gives 17. The selection map is then cleared and the adapter refreshed. Any
     * other result shows the server's message.
     */
    public void deleteData(String ids){
        RetrofitHelper.getPaikeInfoAPI()
                .deletePaikeInfo(ids)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                            if (resultBeans.getResult().toLowerCase().trim().equals("true")) {
                                for (int i = mdeleteList.size() - 1; i >= 0; i--){
                                    mPaikeInfoList.remove(mdeleteList.get(i));
                                }
                                startPage -= mdeleteList.size();
                                mPaikeAdapter.getIsSelected().clear();
                                mPaikeAdapter.initDate();
                                mPaikeAdapter.notifyDataSetChanged();
                            } else {
                                SnackbarUtil.show(my_paike_lv, "数据删除失败!" + resultBeans.getMsg());
                            }
                        },
                        throwable -> {
                            SnackbarUtil.show(my_paike_lv, "数据删除失败,请重新加载或者检查网络是否链接");
                        });
    }

    /**
     * 空布局
     */
    public void initEmptyView() {
        // Set as the list's empty view, so it appears only while the list has no rows; RefreshData
        // later replaces its text.
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        my_paike_lv.setEmptyView(mCustomEmptyView);
    }

    @OnClick(R.id.btn_select)
    public void onClickSelect(View view) {
        // The mode is taken from the button's current label. The label "全选" marks every index from
        // 0 to size-1 as selected and swaps the label; any other label marks all indexes as
        // unselected and restores "全选".
        if (btn_select.getText().equals("全选")){
            for (int i = 0; i < mPaikeInfoList.size(); i++){
                mPaikeAdapter.getIsSelected().put(i, true);
            }
            checkNum = mPaikeInfoList.size();
            mPaikeAdapter.notifyDataSetChanged();
            btn_select.setText("取消全选");
        } else {
            for (int i = 0; i < mPaikeInfoList.size(); i++){
                mPaikeAdapter.getIsSelected().put(i, false);
            }
            checkNum = mPaikeInfoList.size();
            mPaikeAdapter.notifyDataSetChanged();
            btn_select.setText("全选");
        }
    }

    @OnClick(R.id.btn_delete)
    public void onClickDelete(View view) {
        // Counts the true entries in the adapter's selection map. With none it shows a toast and
        // returns; otherwise it asks for confirmation before deleting.
        final HashMap<Integer, Boolean> tmpMap = mPaikeAdapter.getIsSelected();
        checkNum = 0;
        for (Integer key : tmpMap.keySet()) {
            if (tmpMap.get(key)) {
                checkNum = checkNum + 1;
            }
        }
        if (checkNum == 0) {
            ToastUtil.ShortToast("请选择一条数据！");
            return;
        } else {
            new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("是否删除选中的内容?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // On confirm, ids are joined with commas in the map's key iteration order,
                        // so two selected items give "idA,idB". The same items are copied into
                        // mdeleteList for removal once the server confirms.
                        String ids = "";
                        mdeleteList.clear();
                        for (Integer key : tmpMap.keySet()) {
                            if (tmpMap.get(key)) {
                                if (ids.equals("")) {
                                    ids = ids + mPaikeInfoList.get(key).getID();
                                } else {
                                    ids = ids + "," + mPaikeInfoList.get(key).getID();
                                }
                                mdeleteList.add(mPaikeInfoList.get(key));
                            }
                        }
                        deleteData(ids);
                    }}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Cancel only closes the dialog and leaves the selections as they are.
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }}).show();
        }
    }

}
