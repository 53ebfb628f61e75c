// Stand-in for Android-PickerView's TimePickerView: a dialog with Android's DatePicker under the custom layout or a confirm button.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Builds a dialog from the builder's settings: a DatePicker bounded by the range dates, preceded
 * either by the inflated custom layout or by a confirm button that reports the date and then
 * closes the dialog.
 */
public class TimePickerView {
    private final Dialog dialog;
    private final DatePicker picker;

    public TimePickerView(TimePickerBuilder b) {
        picker = new DatePicker(b.context);
        if (b.startDate != null) picker.setMinDate(b.startDate.getTimeInMillis());
        if (b.endDate != null) picker.setMaxDate(b.endDate.getTimeInMillis());
        Calendar c = b.date != null ? b.date : Calendar.getInstance();
        picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), (v, y, m, d) -> {
            if (b.changeListener != null) b.changeListener.onTimeSelectChanged(date());
        });
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (b.layoutRes != 0) {
            View custom = LayoutInflater.from(b.context).inflate(b.layoutRes, root, false);
            root.addView(custom);
            if (b.customListener != null) b.customListener.customLayout(custom);
        } else {
            Button ok = new Button(b.context);
            ok.setText("确定");
            ok.setOnClickListener(v -> {
                if (b.selectListener != null) b.selectListener.onTimeSelect(date(), v);
                dismiss();
            });
            root.addView(ok);
        }
        root.addView(picker);
        dialog = new Dialog(b.context);
        dialog.setContentView(root);
    }

    private Date date() {
        return new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()).getTime();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
