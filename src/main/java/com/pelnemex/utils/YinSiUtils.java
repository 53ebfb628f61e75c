/*
 * Builds the two dialogs about terms and media certification. The consent dialog assembles its
 * message in a SpannableStringBuilder; appendLink adds each clickable title, which opens
 * XieYiActivity with a url and a title extra. Link taps are wired only after the dialog is shown.
 * The certification notice is a single-button OneButtonDialog holding a text message.
 */
package com.pelnemex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnemex.view.login.XieYiActivity;
import com.pelnemex.widget.OneButtonDialog;

/**The privacy consent dialog and the media certification notice*/
public class YinSiUtils {
    /**
     * Receives the positive choice from showCompleteDialog.
     */
    public interface YinSiCallback {
        void Agree();
    }

    /**Agreeing is reported to the callback; declining closes the screen*/
    public static void showCompleteDialog(final Activity activity, final YinSiCallback callback) {
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用本应用！在使用前请仔细阅读");
        appendLink(activity, text, "《用户协议》", "http://app.example/index/index/xieyi", "用户协议");
        text.append("和");
        appendLink(activity, text, "《隐私政策》", "http://app.example/index/index/zhengce", "隐私政策");
        text.append("。点击“同意”即表示您已阅读并同意上述条款。");
        // Not cancelable, so neither back nor an outside tap can close it and the user must pick a
        // button. The message view exists only after show(), which is why link taps are enabled
        // after it; without a movement method the spans would not respond.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(text)
                .setCancelable(false)
                .setNegativeButton("不同意", (d, which) -> activity.finish())
                .setPositiveButton("同意", (d, which) -> callback.Agree())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLink(final Activity activity, SpannableStringBuilder text, String label, final String url, final String title) {
        // The start is recorded before appending so the span covers exactly the label. For
        // example, with 17 characters already present, a 6-character label gets the span 17 to 23.
        int start = text.length();
        text.append(label);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the joining word, out of the
        // link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, XieYiActivity.class).putExtra("url", url).putExtra("title", title));
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**Media certification is not done in the app: the notice names the service contact*/
    public static void showMeitiRenZheng(Activity activity) {
        // The button callback does nothing further.
        new OneButtonDialog(activity, "知道了", "媒体认证请联系客服邮箱：service@mail.example", new OneButtonDialog.onClick() {
            @Override
            public void onClickButton() {
            }
        }).show();
    }
}
