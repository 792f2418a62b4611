/*
 * The scratch card screen. newCard() locks and resets the cover and queues a GuaguaJob. The
 * GuaguaEvent that answers carries the prize, which goes under the cover, and today's remaining
 * count, and it unlocks scratching. When the scratched share reaches SCRATCHED, a GuaguaedJob
 * reports the card once. The GuaguaedEvent then either locks the card and offers another, or lets
 * a later stroke report again.
 */
package com.bravatro.ershoujie.module.module_find;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_find.job_and_event.GuaguaEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.GuaguaJob;
import com.bravatro.ershoujie.module.module_find.job_and_event.GuaguaedEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.GuaguaedJob;
import com.bravatro.ershoujie.network.result.GuaguaResult;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import open.fantasy.views.scratch.WScratchView;

/**
 * The scratch card: the server draws the prize, which lies under the cover. Once half the cover is
 * scratched off the card is reported as scratched, and the server gives the prize.
 */
public class GuaguaActivity extends FindBaseActivity {

    /** Share of the cover scratched off at which the card counts as scratched. */
    private static final float SCRATCHED = 0.5f;

    private WScratchView scratchView;
    private TextView prizeText;
    private TextView leftText;
    private View againButton;
    private GuaguaResult card;
    /** The card was reported; a failed report lets the next stroke report again. */
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guagua);
        EventBus.getDefault().register(this);
        clicks(R.id.back_button, R.id.again_button);
        scratchView = (WScratchView) findViewById(R.id.scratch_view);
        prizeText = (TextView) findViewById(R.id.prize_text);
        leftText = (TextView) findViewById(R.id.left_text);
        againButton = findViewById(R.id.again_button);
        scratchView.setOnScratchCallback(new WScratchView.OnScratchCallback() {
            @Override
            public void onScratch(float ratio) {
                // Needs a card from the server, no report yet, and at least half the cover gone; a
                // ratio of 0.48 waits, while 0.5 reports.
                if (card != null && !reported && ratio >= SCRATCHED) {
                    // Set before the job is queued, so further strokes on the same card send
                    // nothing.
                    reported = true;
                    addJob(new GuaguaedJob(card.getGuagua_id()));
                }
            }
        });
        newCard();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.again_button) {
            newCard();
        } else {
            super.onClick(v);
        }
    }

    /** Nothing answers when no card is left today, so the card stays covered and locked. */
    private void newCard() {
        // Clearing the card first keeps the scratch callback from reporting the old card while the
        // new one loads.
        card = null;
        scratchView.setScratchable(false);
        scratchView.resetView();
        againButton.setVisibility(View.GONE);
        prizeText.setText("");
        leftText.setText("正在取卡...");
        addJob(new GuaguaJob());
    }

    public void onEventMainThread(GuaguaEvent event) {
        // Each new card clears the report flag, so it can be reported once.
        card = event.getResult();
        reported = false;
        prizeText.setText(card.getPrize());
        leftText.setText("今天还可以刮" + card.getToday_left_times() + "次");
        scratchView.setScratchable(true);
    }

    public void onEventMainThread(GuaguaedEvent event) {
        if (event.isSuccess()) {
            scratchView.setScratchable(false);
            ToastUtil.showShortToast("刮开了：" + card.getPrize());
            // The again button appears only while the server's count for today is above 0; at 0
            // the screen stays on the scratched card.
            againButton.setVisibility(card.getToday_left_times() > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Clearing the flag lets the next scratch callback at or above the threshold report
            // again.
            reported = false;
            ToastUtil.showShortToast("刮奖失败，请稍后重试");
        }
    }
}
