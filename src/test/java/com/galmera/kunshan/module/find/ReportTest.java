package com.galmera.kunshan.module.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.R;
import com.galmera.kunshan.entity.broke.BrokeInfo;
import com.galmera.kunshan.network.RetrofitHelper;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 爆料: the form's checks, the picked picture and the upload that MyBrokeActivity then lists. */
public class ReportTest extends AppTest {
    static final String USER = "22222222-2222-2222-2222-222222222222";

    @Test
    public void reportIsCheckedThenUploaded() {
        logIn(USER);
        ReportActivity report = Robolectric.setupActivity(ReportActivity.class);
        report.report_desc.setText("路灯坏了");
        report.report_name.setText("李四");
        report.report_phone.setText("13800000002");
        tap(report.findViewById(R.id.btn_report));
        assertEquals("标题不可为空", ShadowToast.getTextOfLatestToast());
        report.report_title.setText("路灯不亮");
        tap(report.findViewById(R.id.btn_report));
        assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());

        // the last grid cell opens the system picker
        report.gridView.performItemClick(null, 0, 0);
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(report.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(2, report.gridView.getAdapter().getCount());

        tap(report.findViewById(R.id.btn_report));
        waitFor(report::isFinishing);
        assertEquals("爆料成功", ShadowToast.getTextOfLatestToast());
        BrokeInfo.BeanData mine = RetrofitHelper.getBrokeInfoAPI().getBrokeInfo(USER, 0)
                .toBlocking().first().getAaData().get(0);
        assertEquals("路灯不亮", mine.getItem().getTitle());
        assertEquals("13800000002", mine.getItem().getPhone());
        assertEquals(1, mine.getPhoto().size());
    }
}
