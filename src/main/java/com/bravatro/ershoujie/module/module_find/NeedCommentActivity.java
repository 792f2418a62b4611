/*
 * A need's own screen. The need arrives as JSON in the "need" extra and is bound into a list
 * header. Its comments load page by page through NeedCommentJob, with duplicate ids dropped.
 * Tapping a comment sets replyId and the hint, and sending queues a NeedCommentReplyJob for that
 * comment, or for the need itself when replyId is 0. The owner gets a manage button whose popup
 * either edits the need in NeedReleaseActivity or deletes it; both end with RESULT_OK so the
 * caller reloads.
 */
package com.bravatro.ershoujie.module.module_find;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.google.gson.Gson;
import com.path.android.jobqueue.Job;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.module.module_find.job_and_event.CommentPopupWindow;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedCommentEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedCommentJob;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedCommentReplyEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedCommentReplyJob;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.type.BaseRequestData;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.Need;
import greendao.NeedComment;

import java.util.ArrayList;
import java.util.HashSet;

import open.fantasy.views.xlistview.XListView;

/**
 * One need (extras "want_id" and "need" as JSON) above its comments, page by page. Tapping a
 * comment replies to it. The need's owner edits or deletes it from the popup; either ends with
 * RESULT_OK so the list reloads.
 */
public class NeedCommentActivity extends FindBaseActivity {

    /**
     * Request code for the edit screen; onActivityResult reacts only to this one.
     */
    private static final int REQUEST_EDIT = 2;

    /**
     * Comments in arrival order: pages are appended, and comments sent from here are added at the
     * end.
     */
    private final ArrayList<NeedComment> comments = new ArrayList<>();
    /** Ids in the list: a comment sent here may come again with a later page. */
    private final HashSet<Long> commentIds = new HashSet<>();
    private String wantId;
    private Need need;
    private View needView;
    private XListView listView;
    private BaseAdapter adapter;
    private EditText commentEdit;
    private CommentPopupWindow popupWindow;
    /**
     * Number of pages that brought comments; nextPage asks for the page after it.
     */
    private int mPage = 0;
    /** The comment answered; 0 comments on the need itself. */
    private long replyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_comment);
        EventBus.getDefault().register(this);
        clicks(R.id.back_button, R.id.manage_button, R.id.comment_button);
        wantId = getIntent().getStringExtra("want_id");
        // The need comes whole from the caller, so the header shows without a request and only the
        // comments are fetched.
        need = new Gson().fromJson(getIntent().getStringExtra("need"), Need.class);
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        // Inflated once and kept, so an edited need can be bound into the same header again.
        needView = getLayoutInflater().inflate(R.layout.listitem_need, null);
        FindHelper.bindNeed(needView, need, true);
        // The null check comes first because comparing the boxed id with the long user id unboxes
        // it.
        if (need.getWant_user_id() != null && need.getWant_user_id() == YCPreference.getUserId()) {
            findViewById(R.id.manage_button).setVisibility(View.VISIBLE);
        }
        listView = (XListView) findViewById(R.id.comment_list);
        // The need sits above the comments as a header, so it scrolls with them.
        listView.addHeaderView(needView);
        pageOn(listView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return comments.size();
            }

            @Override
            public NeedComment getItem(int position) {
                return comments.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Comment ids serve as the item ids.
                return comments.get(position).getComment_id();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                NeedComment c = comments.get(position);
                return FindHelper.commentRow(getLayoutInflater(), convertView, c.getComment_user_avatar(),
                        c.getComment_user_nickname() + "  " + c.getComment_time_stamp(),
                        c.getComment_reply_user_nickname(), c.getComment_content(), position);
            }
        };
        BaseLazyAdapter<BaseAdapter> lazyAdapter = new BaseLazyAdapter<>(this, adapter);
        lazyAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                replyId = comments.get(position).getComment_id();
                commentEdit.setHint("回复" + comments.get(position).getComment_user_nickname());
                commentEdit.requestFocus();
            }
        });
        listView.setAdapter(lazyAdapter);
        popupWindow = new CommentPopupWindow(this, popupListener);
        // Page 1 is requested directly; mPage stays 0 until it arrives, so a footer request before
        // then also asks for page 1.
        addJob(new NeedCommentJob(1, wantId));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manage_button:
                // Only the owner reaches this, since the manage button stays hidden for everyone
                // else.
                popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.comment_button:
                String comment = commentEdit.getText().toString().trim();
                // The text is trimmed first, so whitespace alone counts as empty.
                if (comment.equals("")) {
                    ToastUtil.showShortToast("说点什么吧");
                } else if (FindHelper.loggedIn(this, "登录后可评论，现在登录？", Globals.LOGIN_TO_OTHER)) {
                    // replyId is sent as text; "0" sends the comment to the need itself.
                    addJob(new NeedCommentReplyJob(wantId, String.valueOf(replyId), comment));
                }
                break;
            default:
                super.onClick(v);
        }
    }

    private final View.OnClickListener popupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
            // The popup is dismissed first; any button in it other than edit deletes the need.
            if (v.getId() == R.id.edit_button) {
                startActivityForResult(new Intent(NeedCommentActivity.this, NeedReleaseActivity.class)
                        .putExtra("need", new Gson().toJson(need)), REQUEST_EDIT);
                overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            } else {
                YCVolleyApi.wantDelete(wantId, new YCVolleyApi.Listener<ApiResult<BaseRequestData>>() {
                    @Override
                    public void onResponse(ApiResult<BaseRequestData> result) {
                        // Only code 0 counts as deleted; with any other code the screen stays
                        // open.
                        if (result.getCode() == 0) {
                            ToastUtil.showShortToast("已删除");
                            // RESULT_OK makes the list screen reload page 1, so the deleted need
                            // disappears.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        }
    };

    @Override
    protected Job nextPage() {
        // After two pages mPage is 2, so this asks for page 3.
        return new NeedCommentJob(mPage + 1, wantId);
    }

    /** A null list is a server error, which GsonRequest has already told. */
    public void onEventMainThread(NeedCommentEvent event) {
        // Stops the footer spinner on every answer, errors included.
        listView.stopLoadMore();
        if (event.getNeedCommentList() == null) {
            return;
        }
        if (event.getNeedCommentList().isEmpty()) {
            // An empty page means there are no more comments; the page count stays as it was.
            listView.setFooterLoadEnd();
        } else {
            // Counted only for pages that bring comments, so the next request asks for the page
            // after this one.
            mPage++;
            for (NeedComment c : event.getNeedCommentList()) {
                add(c);
            }
        }
        // Refreshes even for an empty page, so the footer's end state shows.
        adapter.notifyDataSetChanged();
    }

    /** A null comment is a refused one, told by GsonRequest; the text stays for another try. */
    public void onEventMainThread(NeedCommentReplyEvent event) {
        // A sent comment is added at once instead of waiting for its page; add() drops the copy if
        // that page comes later.
        if (event.getNeedComment() != null) {
            add(event.getNeedComment());
            adapter.notifyDataSetChanged();
            commentEdit.setText("");
            commentEdit.setHint("评论");
            // Goes back to commenting on the need until another comment is tapped.
            replyId = 0;
        }
    }

    private void add(NeedComment comment) {
        // HashSet.add returns false for an id already seen, so each comment is listed once.
        if (commentIds.add(comment.getComment_id())) {
            comments.add(comment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            // The edit screen returns the changed need as JSON; it replaces this one and the
            // header is bound again.
            need = new Gson().fromJson(data.getStringExtra("need"), Need.class);
            FindHelper.bindNeed(needView, need, true);
            // Passes the edit on, so the list reloads when this screen closes.
            setResult(RESULT_OK);
        }
    }
}
