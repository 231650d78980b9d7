/*
 * Lets a user submit a tax question with a title, a description and a category. initViews calls
 * loadData, which fetches the category list and then builds the options picker, so the category
 * button does nothing until that list arrives. The chosen category is kept only as the text of
 * btn_Options. onClickReport checks that text against optionsItems before report uploads
 * everything. Touches outside the focused input may hide the soft keyboard.
 */
package com.galmera.kunshan.module.tax;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galmera.kunshan.R;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.shiting.ShitingTitleInfo;
import com.galmera.kunshan.entity.video.ResultInfo;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.JudgeHideFostInput;
import com.galmera.kunshan.utils.PreferenceUtil;
import com.galmera.kunshan.utils.SnackbarUtil;
import com.galmera.kunshan.utils.ToastUtil;
import com.galmera.kunshan.widget.ClearableEditText;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuizActivity extends RxBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.quiz_title)
    ClearableEditText quiz_title;
    @BindView(R.id.quiz_desc)
    ClearableEditText quiz_desc;

    @BindView(R.id.btn_Options)
    Button btn_Options;

    @BindView(R.id.btn_report)
    Button btn_report;

    /**
     * Category names shown by the picker, in the same order as typeList, so a picker index i
     * refers to typeList.get(i).
     */
    private ArrayList<String> optionsItems = new ArrayList<>();

    private List<ShitingTitleInfo> typeList = new ArrayList<>();

    OptionsPickerView pvOptions;


    public static void launch(Activity activity){
        Intent i = new Intent(activity,QuizActivity.class);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuizActivity.this.finish();
                QuizActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        loadData();
    }


    /**
     * Preselects the current category in the picker. If the button shows "B" and typeList holds
     * names "A" and "B", idx becomes 1 and the picker opens on it. Text that matches no name
     * leaves idx at -1, and the picker opens on its default row.
     */
    @OnClick(R.id.btn_Options)
    public void onClikcOptions(View view){
        // the picker only exists once the category list has loaded
        if (pvOptions == null){
            return;
        }
        String type = btn_Options.getText().toString();
        int idx = -1;
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getCodeName().equals(type)){
                idx = i;
                break;
            }
        }
        if (idx>=0){
            pvOptions.setSelectOptions(idx);
        }
        pvOptions.show();
    }

    /**
     * On each ACTION_DOWN, the focused view's window token is used to hide the soft keyboard when
     * JudgeHideFostInput.isShouldHideInput approves. The event is then always passed to super, so
     * normal touch handling goes on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (JudgeHideFostInput.isShouldHideInput(v, ev)) {
                JudgeHideFostInput.hideSoftInput(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Checks run in order: title, then description, then category. Only the first failure is
     * shown. The category passes only when the button text equals one of the loaded names, so
     * nothing can be sent before the list has loaded and a choice matches it.
     */
    @OnClick(R.id.btn_report)
    public void onClickReport(View v){

        String title = quiz_title.getText().toString();
        String desc = quiz_desc.getText().toString();

        if (TextUtils.isEmpty(title)){
            ToastUtil.ShortToast("标题不可为空");
        }else if (TextUtils.isEmpty(desc)){
            ToastUtil.ShortToast("描述不可为空");
        }else {
            String type = btn_Options.getText().toString();
            if (optionsItems.indexOf(type)<0){
                ToastUtil.ShortToast("请选择一个类别");
            }else {
                report();
            }
        }

    }

    private void report(){
        String title = quiz_title.getText().toString();
        String desc = quiz_desc.getText().toString();
        String userID = PreferenceUtil.getString("user_id","");
        String type = btn_Options.getText().toString();
        // The button stays disabled while the upload is in progress, so the same question cannot
        // be sent twice. Both failure paths enable it again.
        btn_report.setEnabled(false);

        RetrofitHelper.getTaxAPI().uploadQuestion(title,desc,userID,type)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultInfo -> {
                    // The result is compared without regard to case or surrounding spaces, so "
                    // TRUE " counts as success. On success the screen closes. Otherwise the
                    // server's message is shown.
                    if (resultInfo.getResult().toLowerCase().trim().equals("true")){
                        ToastUtil.ShortToast("提问成功，请耐心等待审核！");
                        finish();
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }else {
                        btn_report.setEnabled(true);
                        ToastUtil.ShortToast(resultInfo.getMsg());
                    }
                },throwable -> {
                    btn_report.setEnabled(true);
                    ToastUtil.ShortToast("上传数据失败，请稍后重试或者检查网络");
                });
    }


    @Override
    public void loadData() {

        RetrofitHelper.getShitingAPI().getShitingTitleInfo("TaxCommentType")
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {

                    // typeList is replaced by the new list, and each name is added to optionsItems
                    // in order, which keeps both lists' indexes aligned.
                    typeList = resultBeans;

                    if (resultBeans.size()>0){
                        for (int i = 0; i < resultBeans.size(); i++) {
                            optionsItems.add(resultBeans.get(i).getCodeName());
                        }
                    }

                    //选项选择器
                    pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 is the picker row, and it indexes typeList directly because
                            // the rows come from optionsItems in the same order.
                            String tx = typeList.get(options1).getCodeName();
                            btn_Options.setText(tx);
                            btn_Options.setTextColor(Color.BLACK);

                        }
                    })
                            .build();
                    pvOptions.setPicker(optionsItems);


                },throwable -> {
                    SnackbarUtil.show(this, "数据加载失败,请重新加载或者检查网络是否链接");
                });
    }
}
