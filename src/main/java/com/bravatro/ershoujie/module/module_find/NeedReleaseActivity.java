/*
 * The form for releasing a new need or, with a "need" extra, editing an existing one. FIELDS,
 * edits and every values array share one order (title, description, price, place, phone, QQ), so
 * index i means the same field in all of them. Release checks the required fields, shows the
 * progress dialog and queues a NeedReleaseJob, which carries the need's id when editing. The
 * NeedReleaseEvent closes the dialog and, on success, finishes the screen, returning the changed
 * need as JSON when editing.
 */
package com.bravatro.ershoujie.module.module_find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedReleaseEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedReleaseJob;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.Need;

/**
 * The need form: title, description, price, place, phone and QQ. With a "need" extra (JSON) it
 * edits that need and returns it, changed, as the result's "need".
 */
public class NeedReleaseActivity extends FindBaseActivity {

    /**
     * This order fixes the index of each field in edits and values; changing it changes both.
     */
    private static final int[] FIELDS = {R.id.need_title_edit, R.id.need_description_edit, R.id.need_price_edit,
            R.id.need_place_edit, R.id.need_phone_edit, R.id.need_qq_edit};

    private final EditText[] edits = new EditText[FIELDS.length];
    /** The need edited; null for a new one. */
    private Need need;
    private YCProgressDialog ycProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_release);
        EventBus.getDefault().register(this);
        clicks(R.id.back_button, R.id.release_button);
        ycProgressDialog = YCProgressDialog.createDialog(this);
        // findViewById works only after setContentView, which runs above.
        for (int i = 0; i < FIELDS.length; i++) {
            edits[i] = (EditText) findViewById(FIELDS[i]);
        }
        String json = getIntent().getStringExtra("need");
        // With no extra this is a new need: need stays null and the form starts empty.
        if (json != null) {
            need = new Gson().fromJson(json, Need.class);
            String[] values = {need.getWant_title(), need.getWant_description(), need.getWant_price(),
                    need.getWant_place(), need.getWant_phone(), need.getWant_qq()};
            for (int i = 0; i < FIELDS.length; i++) {
                edits[i].setText(values[i]);
            }
            ((TextView) findViewById(R.id.title_text)).setText("修改求购");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.release_button) {
            super.onClick(v);
            return;
        }
        String[] values = new String[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = edits[i].getText().toString().trim();
        }
        // Phone and QQ are both contacts, so one of them is enough.
        String missing = values[0].equals("") ? "请填写标题" : values[1].equals("") ? "请填写描述" : values[2].equals("") ? "请填写价格"
                : values[3].equals("") ? "请填写交易地点" : values[4].equals("") && values[5].equals("") ? "请留下手机或QQ" : null;
        // The first empty required field picks the message; with the title filled and the
        // description empty it is "请填写描述", and a form whose only contact is QQ passes.
        if (missing != null) {
            ToastUtil.showShortToast(missing);
            return;
        }
        // The dialog can be cancelled: a network error posts no event to close it.
        ycProgressDialog.show();
        // need is null only for a new need, so the job without an id releases and the job with an
        // id edits.
        if (need == null) {
            addJob(new NeedReleaseJob(values[0], values[1], values[2], values[3], values[4], values[5]));
        } else {
            // The held need takes the new values now, so the result can return it once the server
            // accepts.
            need.setWant_title(values[0]);
            need.setWant_description(values[1]);
            need.setWant_price(values[2]);
            need.setWant_place(values[3]);
            need.setWant_phone(values[4]);
            need.setWant_qq(values[5]);
            addJob(new NeedReleaseJob(String.valueOf(need.getWant_id()), values[0], values[1], values[2], values[3], values[4], values[5]));
        }
    }

    public void onEventMainThread(NeedReleaseEvent event) {
        // The dialog closes on every answer, success or failure.
        ycProgressDialog.dismiss();
        if (!event.isSuccess()) {
            // The message follows the mode: release when there is no need, edit when there is one.
            ToastUtil.showShortToast(need == null ? "发布失败，请稍后重试" : "修改失败，请稍后重试");
            return;
        }
        if (need == null) {
            ToastUtil.showShortToast("发布成功");
        } else {
            ToastUtil.showShortToast("修改成功");
            // Only edits return a result; a new need reaches the list through its own
            // NeedReleaseEvent.
            setResult(RESULT_OK, new Intent().putExtra("need", new Gson().toJson(need)));
        }
        finish();
    }
}
