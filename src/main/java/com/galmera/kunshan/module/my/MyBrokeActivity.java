/*
 * Shows the stored user's entries, loaded from a remote API a page at a time, in a pull-to-refresh
 * list with a view mode and an edit mode for selecting and deleting several at once. Pulling down
 * resets the row offset and replaces the list, while pulling up appends the next rows; both go
 * through RefreshData, which passes the results to getshowdata to bind the adapter. The menu item
 * switches modes by posting a message to handler, which rebuilds the adapter with its edit flag
 * and shows or hides the button bar. Checked rows live in the adapter's position-keyed map, and
 * onClickDelete turns them into a comma-separated ID string for deleteData, which removes the
 * matching entries from mBrokeInfoList only after the server reports success.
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
import com.galmera.kunshan.adapter.my.BrokeAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.broke.BrokeInfo;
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

public class MyBrokeActivity extends RxBaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.my_broke_lv)
    PullToRefreshListView my_broke_lv;
    @BindView(R.id.empty_layout)
    CustomEmptyView mCustomEmptyView;

    @BindView(R.id.btn_ll)
    LinearLayout btn_ll;
    @BindView(R.id.btn_select)
    Button btn_select;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    
    private BrokeAdapter mBrokeAdapter;
    /**
     * The one backing list handed to every adapter instance; refresh, append and delete all change
     * it in place, so the adapter sees the same object.
     */
    private ArrayList<BrokeInfo.BeanData> mBrokeInfoList = new ArrayList<>();
    /**
     * Entries picked in the delete dialog, kept until the server answers so deleteData knows which
     * objects to drop from mBrokeInfoList.
     */
    private ArrayList<BrokeInfo.BeanData> mdeleteList = new ArrayList<>();
    /**
     * Row offset sent to the API, not a page number: it grows by the number of rows received, so
     * two loads of 10 rows leave it at 20.
     */
    private int startPage = 0;
    private int checkNum;
    MenuItem menu_edit;

    /**
     * Set only inside handler, so it changes when the posted message is processed rather than at
     * the moment the menu is tapped.
     */
    private boolean isEdit = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_broke;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyBrokeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // BOTH enables the pull-down and pull-up gestures; edit mode switches to DISABLED so the
        // list cannot reload while rows are being selected.
        my_broke_lv.setMode(PullToRefreshBase.Mode.BOTH);
        initEmptyView();
        RefreshData(true);
        my_broke_lv.setOnRefreshListener(this);
        my_broke_lv.setOnItemClickListener(this);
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
        // Message 0 leaves edit mode and message 1 enters it, and the title changes to offer the
        // opposite action.
        if (isEdit) {
            Message message = Message.obtain();
            message.what = 0;
            handler.sendMessage(message);
            item.setTitle(R.string.edit);
            my_broke_lv.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            Message message = Message.obtain();
            message.what = 1;
            handler.sendMessage(message);
            item.setTitle(R.string.cancel);
            my_broke_lv.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        return super.onOptionsItemSelected(item);
    }

    // 在ListView中，position是从1开始的
    // id是从0开始的
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d("onItemClick() : pos=" + position + ", id=" + id);
        // Subtracting 1 turns the row position into an index in mBrokeInfoList, so the first data
        // row at position 1 maps to index 0.
        BrokeInfo.BeanData data = mBrokeInfoList.get(position - 1);
        mBrokeAdapter.getBrokeInfoList().indexOf(data);
        if (isEdit) {
            // The adapter keeps its ViewHolder in the row's tag, and the toggled state is stored
            // under the same list index that onClickDelete later reads.
            BrokeAdapter.ViewHolder holder = (BrokeAdapter.ViewHolder) view.getTag();
            holder.cb.toggle();
            // 将CheckBox的选中状况记录下来
            BrokeAdapter.getIsSelected().put(position - 1, holder.cb.isChecked());
        } else {
            MyBrokeDetailActivity.launch(this,data);
        }

    }

    //下拉加载
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullDownToRefresh");
        // The offset must be reset before the request so the server returns rows from the start
        // and the list can be replaced.
        startPage = 0;
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        RefreshData(true);
    }

    //上拉加载
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.e("TAG", "onPullUpToRefresh");
        String label = DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // startPage is left unchanged, so the request continues after the rows already loaded.
        RefreshData(false);

    }

    /**
     * 根据分页加载数据
     */
    private void RefreshData(boolean refresh) {
        String userID = PreferenceUtil.getString("user_id", "00000000-0000-0000-0000-000000000000");
        // The request runs on the io scheduler, and results come back on the main thread because
        // the callbacks change views.
        RetrofitHelper.getBrokeInfoAPI().getBrokeInfo(userID,startPage).compose(bindToLifecycle())
                .map(brokeInfo -> brokeInfo.getAaData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // A refresh clears the list before adding rows, and a null or empty reply also
                    // sets the empty-view text; an append only adds the rows.
                    if (refresh) {
                        if (resultBeans == null || resultBeans.size() == 0) {
                            mCustomEmptyView.setEmptyText("没有数据~(≧▽≦)~啦啦啦.");
                        }
                        mBrokeInfoList.clear();
                        if (resultBeans != null) {
                            mBrokeInfoList.addAll(resultBeans);
                        }

                    } else if (resultBeans != null) {
                        mBrokeInfoList.addAll(resultBeans);
                    }
                    // An empty reply leaves the offset where it is, so a later pull-up asks for
                    // the same rows again; with startPage 20 and 5 rows it becomes 25.
                    if (resultBeans != null && resultBeans.size() > 0) {
                        startPage = startPage+resultBeans.size();
                    }
                    getshowdata(refresh);
                    
                }, (e) -> {
                    // On failure the list keeps its old rows, and onRefreshComplete still has to
                    // run to end the pull indicator.
                    mCustomEmptyView.setEmptyText("加载失败~(≧▽≦)~啦啦啦.");
                    my_broke_lv.onRefreshComplete();
                });

    }

    /**
     * The first call creates the adapter in view mode; later calls give the existing adapter the
     * same list and notify it.
     */
    private void getshowdata(boolean refresh) {
        if (mBrokeAdapter == null) {
            mBrokeAdapter = new BrokeAdapter(mBrokeInfoList, this,false);
            my_broke_lv.setAdapter(mBrokeAdapter);
        } else {
            mBrokeAdapter.setBrokeInfoList(mBrokeInfoList);
            mBrokeAdapter.notifyDataSetChanged();
        }

        my_broke_lv.onRefreshComplete();
    }

    /**
     * 删除数据
     *
     * @param ids
     */
    public void deleteData(String ids) {
        RetrofitHelper.getBrokeInfoAPI().deleteBrokeInfo(ids).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {
                    // The reply's result text is trimmed and lower-cased before it is compared
                    // with "true", so " True " also counts as success.
                    if (resultBeans.getResult().toLowerCase().trim().equals("true")) {
                        // Each entry is removed by object rather than by index, so the stored
                        // positions cannot point at the wrong row once earlier rows are gone.
                        for (int i=mdeleteList.size()-1;i>=0;i--) {
                            mBrokeInfoList.remove(mdeleteList.get(i));
                        }
                        // The offset drops by the number of deleted rows so it still equals the
                        // count of loaded rows; 20 loaded and 3 deleted leaves 17.
                        startPage -= mdeleteList.size();
                        // The selection map is keyed by position, and positions shift after
                        // removal, so the old entries are cleared.
                        mBrokeAdapter.getIsSelected().clear();
                        mBrokeAdapter.initDate();
                        mBrokeAdapter.notifyDataSetChanged();
                    } else {
                        SnackbarUtil.show(my_broke_lv, "数据删除失败!" + resultBeans.getMsg());
                    }
                }, (e) -> {
                    SnackbarUtil.show(my_broke_lv, "数据删除失败,请重新加载或者检查网络是否链接");

                });

    }

    public void initEmptyView() {
        // ListView 设置空视图
        mCustomEmptyView.setVisibility(View.VISIBLE);
        mCustomEmptyView.setEmptyImage(R.drawable.img_tips_error_load_error);
        mCustomEmptyView.setEmptyText("努力加载中~(≧▽≦)~啦啦啦.");
        my_broke_lv.setEmptyView(mCustomEmptyView);
    }

    @OnClick(R.id.btn_select)
    public void onClickSelect(View view) {
        // The branch is chosen by the button's current text, which is then switched, so the same
        // button alternates between checking and unchecking every index from 0 to size-1.
        if (btn_select.getText().equals("全选")) {// 全选
            for (int i = 0; i < mBrokeInfoList.size(); i++) {
                mBrokeAdapter.getIsSelected().put(i, true);
            }
            checkNum = mBrokeInfoList.size();
            mBrokeAdapter.notifyDataSetChanged();
            btn_select.setText("取消全选");
        } else {// 取消全选
            for (int i = 0; i < mBrokeInfoList.size(); i++) {
                mBrokeAdapter.getIsSelected().put(i, false);
            }
            checkNum = mBrokeInfoList.size();
            mBrokeAdapter.notifyDataSetChanged();
            btn_select.setText("全选");
        }
    }

    @OnClick(R.id.btn_delete)
    public void onClickDelete(View view) {
        // Only entries whose value is true count, because unchecking a row stores false instead of
        // removing its key.
        final HashMap<Integer, Boolean> tmpMap = mBrokeAdapter.getIsSelected();
        checkNum = 0;
        for (Integer key : tmpMap.keySet()) {
            if (tmpMap.get(key)) {
                checkNum++;
            }
        }
        if (checkNum == 0) {//checkNum 记录选中的条目数量
            ToastUtil.ShortToast("请选择一条数据！");
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle("系统提示").setMessage("是否删除选中的内容?");
            dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String ids = "";
                    mdeleteList.clear();
                    // Keys are list indices; with indices 0 and 2 checked and IDs a and c, ids
                    // becomes "a,c", and the order follows the map's iteration.
                    for (Integer key : tmpMap.keySet()) {
                        if (tmpMap.get(key)) {
                            if (ids.equals("")) {
                                ids = ids + mBrokeInfoList.get(key).getItem().getID();
                            } else {
                                ids = ids + "," + mBrokeInfoList.get(key).getItem().getID();
                            }
                            mdeleteList.add(mBrokeInfoList.get(key));
                        }
                    }
                    deleteData(ids);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    /**
     * Both branches build a new adapter over the same list with the edit flag set, rather than
     * changing the existing adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mBrokeAdapter = new BrokeAdapter(mBrokeInfoList, getApplicationContext(), true);
                my_broke_lv.setAdapter(mBrokeAdapter);
                isEdit = true;
                btn_ll.setVisibility(View.VISIBLE);
            } else if (msg.what == 0) {
                mBrokeAdapter = new BrokeAdapter(mBrokeInfoList, getApplicationContext(), false);
                my_broke_lv.setAdapter(mBrokeAdapter);
                isEdit = false;
                btn_ll.setVisibility(View.GONE);
            }
        }
    };

}
