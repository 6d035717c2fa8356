// Stand-in for vachel's PictureEditActivity (not served; the app's copy subclassed CheckBaseActivity):
// opens the bitmap in DataHelper "Current_bitmap", or else the picture at the "imageUrl" extra, lets the
// user doodle (or, with "boolean_is_text", place texts by tapping), and on tv_done hands the edited
// bitmap back through DataHelper under OperateWorkActivity.FINISH_EDITED with RESULT_OK. Uses the app's
// picture_edit_activity layout; tv_done, tv_cancel and btn_undo come from edit_opt_layout inside it.
package com.vachel.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvafen.lamp.mobile.R;
import com.valvafen.lamp.mobile.databinding.PictureEditActivityBinding;
import com.valvafen.lamp.mobile.ui.checkwork.CheckBaseActivity;
import com.valvafen.lamp.mobile.ui.checkwork.DataHelper;
import com.valvafen.lamp.mobile.ui.checkwork.OperateWorkActivity;
import com.vachel.editor.ui.PictureEditView;

public class PictureEditActivity extends CheckBaseActivity {
    // DataHelper keeps only a weak reference; this keeps the result alive until the caller reads it.
    private static Bitmap lastResult;

    private PictureEditView canvas;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PictureEditActivityBinding binding = PictureEditActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        canvas = binding.imageCanvas;
        canvas.setTextMode(getIntent().getBooleanExtra("boolean_is_text", false));
        canvas.setOnTextRequestListener(this::askText);

        Bitmap current = (Bitmap) DataHelper.getInstance().getData("Current_bitmap");
        if (current != null) {
            canvas.setImageBitmap(current);
        } else {
            String url = getIntent().getStringExtra("imageUrl");
            Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    canvas.setImageBitmap(resource.copy(Bitmap.Config.ARGB_8888, false));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }

        View done = findViewById(R.id.tv_done);
        if (done != null) done.setOnClickListener(v -> done());
        View cancel = findViewById(R.id.tv_cancel);
        if (cancel != null) cancel.setOnClickListener(v -> backPress());
        View undo = findViewById(R.id.btn_undo);
        if (undo != null) undo.setOnClickListener(v -> canvas.undo());
    }

    private void askText(float x, float y) {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    String text = input.getText().toString();
                    if (!text.trim().isEmpty()) canvas.addText(text, x, y);
                })
                .show();
    }

    private void done() {
        Bitmap edited = canvas.getEditedBitmap();
        if (edited == null) return;
        lastResult = edited;
        DataHelper.getInstance().saveData(OperateWorkActivity.FINISH_EDITED, edited);
        isChecked = true;
        setResult(RESULT_OK);
        finish();
    }
}
