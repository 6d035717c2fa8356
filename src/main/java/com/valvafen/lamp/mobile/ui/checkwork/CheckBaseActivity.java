/*
 * Makes the back button run backPress, which finishes at once when a subclass has set isChecked to
 * true and otherwise shows a confirmation dialog whose listener finishes the activity. Subclasses
 * should set isChecked after saving so that leaving needs no confirmation.
 */
package com.valvafen.lamp.mobile.ui.checkwork;

import android.view.View;

import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.base.BaseActivity;
import com.valvafen.lamp.mobile.utils.DialogUtils;
import com.vachel.editor.PictureEditActivity;

public class CheckBaseActivity extends BaseActivity {
    /**
     * 是否已经保存，默认false，没有保存
     */
    protected boolean isChecked = false;

    @Override
    public void onBackPressed() {
        backPress();
    }

    protected void backPress() {
        if (isChecked) {
            finish();
            return;
        }

        View.OnClickListener listener = v -> finish();
        // 图片编辑页使用不同的弹出框标题
        int title = R.string.check_work_back_dialog_title;
        // The instanceof check only matches subclasses that also extend PictureEditActivity; every
        // other subclass keeps the default title.
        if (this instanceof PictureEditActivity) {
            title = R.string.check_work_back_dialog_title_not_save;
        }

        DialogUtils.INSTANCE.simpleDialog(this, title, R.string.check_work_back_dialog_content, R.string.cancel, R.string.ok,
                listener, true, false).show();
    }
}
