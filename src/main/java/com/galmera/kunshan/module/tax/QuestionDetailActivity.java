/*
 * Shows one tax question with its author's details and its replies. launch passes the question id
 * as an Intent extra, and initViews reads it back and calls loadData only when it is present.
 * loadData requests the question with its replies off the main thread and hands the first result
 * to showData. showData fills the header views, loads the avatar with Glide and sets up the reply
 * list. The view fields are set by QuestionDetailActivity_ViewBinding.
 */
package com.galmera.kunshan.module.tax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmera.kunshan.R;
import com.galmera.kunshan.adapter.tax.TaxReplyRecyclerAdapter;
import com.galmera.kunshan.base.RxBaseActivity;
import com.galmera.kunshan.entity.tax.TaxCommentInfo;
import com.galmera.kunshan.module.my.ListViewDecoration;
import com.galmera.kunshan.network.RetrofitHelper;
import com.galmera.kunshan.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuestionDetailActivity extends RxBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Read from the launching Intent's "id" extra; it stays null when the extra is missing, and
     * then no request is made.
     */
    private String id;

    @BindView(R.id.item_user_avatar)
    ImageView item_user_avatar;
    @BindView(R.id.item_user_name)
    TextView item_user_name;
    @BindView(R.id.item_user_sex)
    ImageView item_user_sex;
    @BindView(R.id.item_time)
    TextView item_time;
    @BindView(R.id.quesiton_title)
    TextView quesiton_title;
    @BindView(R.id.question_desc)
    TextView question_desc;

    @BindView(R.id.tax_question_recyclerView)
    RecyclerView tax_question_recyclerView;

    /**
     * Puts the id under the "id" key that initViews reads, and plays a slide-in-from-right
     * transition that the toolbar's back handler reverses.
     */
    public static void launch(Activity activity,String id){
        Intent i = new Intent(activity,QuestionDetailActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("id",id);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent!=null){
            id = intent.getStringExtra("id");
        }
        if (id!=null){
            loadData();
        }


    }

    @Override
    public void loadData() {
        // bindToLifecycle ties the subscription to this activity's lifecycle. The response is cut
        // down to its getAaData list, and the call runs on the IO scheduler while the result is
        // handled on the main thread, where views may be changed.
        RetrofitHelper.getTaxAPI().getSingleQuestionWithReply(id)
                .compose(this.bindToLifecycle())
                .map(taxCommentInfo -> taxCommentInfo.getAaData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBeans -> {

                    // An empty result list is ignored; only the first bean is shown even if the
                    // server returns several. Errors show a toast.
                    if (resultBeans.size()>0){
                        showData(resultBeans.get(0));

                    }

                },throwable -> {
                    ToastUtil.ShortToast("获取数据失败，请重试或者检查网络！");
                });
    }

    public void showData(TaxCommentInfo.BeanData data){
        quesiton_title.setText(""+ data.getItem().getCommentTitle());
        // Falls back to 匿名 when the name is null, empty or only whitespace, so "  " shows 匿名 while
        // " abc " is shown as it is, spaces included.
        item_user_name.setText((data.getItem().getUserName()!=null&&!(data.getItem().getUserName().trim().length()==0))?(""+(data.getItem().getUserName())):"匿名");
        // An empty code gives the border icon and "1" gives the male icon. Any other value, such
        // as "2", gives the female icon.
        switch (data.getItem().getSex()){
            case "":item_user_sex.setImageResource(R.drawable.ic_user_gay_border);
                break;
            case "1":item_user_sex.setImageResource(R.drawable.ic_user_male);
                break;
            default:item_user_sex.setImageResource(R.drawable.ic_user_female);
                break;
        }
        item_time.setText(""+ data.getItem().getCreatedDate());
        question_desc.setText(""+ data.getItem().getCommentContent());


        // Shows default_icon until the photo arrives, crops the image to fill the view, caches it
        // on disk and skips the fade animation.
        Glide.with(this)
                .load(data.getItem().getPhoto())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_icon)
                .dontAnimate()
                .into(item_user_avatar);

        tax_question_recyclerView.setHasFixedSize(false);
        tax_question_recyclerView.setNestedScrollingEnabled(false);
        tax_question_recyclerView.addItemDecoration(new ListViewDecoration());
        tax_question_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

        // The adapter receives the RecyclerView itself as well as the reply list of this question.
        TaxReplyRecyclerAdapter adapter=new TaxReplyRecyclerAdapter(tax_question_recyclerView,data.getReply());
        tax_question_recyclerView.setAdapter(adapter);

    }

    @Override
    public void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.action_button_back_pressed_light);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionDetailActivity.this.finish();
                QuestionDetailActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
