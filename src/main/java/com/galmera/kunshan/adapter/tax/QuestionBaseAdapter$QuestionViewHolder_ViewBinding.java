/*
 * Looks up the three views of a question row by id and stores them in the holder's fields, then
 * nulls them again on unbind. The constructor fills every field before any row is bound; unbind
 * clears them and drops the target, so the holder no longer keeps those views alive.
 */
package com.galmera.kunshan.adapter.tax;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmera.kunshan.R;

/**
 * Keeps the bound holder only until unbind, which sets this field to null and so marks the binding
 * as spent.
 */
public class QuestionBaseAdapter$QuestionViewHolder_ViewBinding<T extends QuestionBaseAdapter.QuestionViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public QuestionBaseAdapter$QuestionViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view is not of the given
        // class; the quoted field name goes into that error message.
        target.tax_question_ll = Utils.findRequiredViewAsType(source, R.id.tax_question_ll,
                "field 'tax_question_ll'", LinearLayout.class);
        target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tax_question_title,
                "field 'mQuestionTitle'", TextView.class);
        target.tax_question_reply_img = Utils.findRequiredViewAsType(source, R.id.tax_question_reply_img,
                "field 'tax_question_reply_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second unbind fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tax_question_ll = null;
        target.mQuestionTitle = null;
        target.tax_question_reply_img = null;

        this.target = null;
    }
}
