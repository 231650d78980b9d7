// Stand-in for Android-PickerView's com.bigkoo.pickerview.OptionsPickerView (library not served here):
// a one-column choice shown as a list dialog; choosing reports the index to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<T> items;
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(builder.context)
                .setSingleChoiceItems(labels, selected, (dialog, which) -> {
                    selected = which;
                    dialog.dismiss();
                    // Here a tap reports at once; the library's picker reports only when its
                    // confirm button is pressed.
                    builder.listener.onOptionsSelect(which, 0, 0, null);
                })
                .show();
    }
}
