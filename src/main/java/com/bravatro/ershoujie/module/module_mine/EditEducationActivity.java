/*
 * Lets the user change department and grade and save them through EducationJob. On create it seeds
 * the grade table when needed, shows the stored values and queues DepartmentJob to refresh the
 * departments. The pickers read the DAOs at click time and change only the button texts and
 * departmentId. Save sends those values and waits for EducationEvent, which closes the screen on
 * success.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.module.module_mine.job_and_event.DepartmentEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.DepartmentJob;
import com.bravatro.ershoujie.module.module_mine.job_and_event.EducationEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.EducationJob;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.ViewUtils;

import de.greenrobot.event.EventBus;

import greendao.Department;
import greendao.DepartmentDao;
import greendao.Grade;
import greendao.GradeDao;

import java.util.Calendar;
import java.util.List;

/**
 * The user's school, department and grade. Departments come from the server (DepartmentJob into
 * DepartmentDao); grades are the entry years of the last eight years, kept in GradeDao.
 */
public class EditEducationActivity extends BaseSwipeActivity implements View.OnClickListener {

    /**
     * The number of entry years offered, counting back from the current year: year Y gives Y down
     * to Y-7.
     */
    private static final int GRADE_YEARS = 8;

    private TextView departmentButton;
    private TextView gradeButton;
    private YCProgressDialog ycProgressDialog;

    private DepartmentDao departmentDao;
    private GradeDao gradeDao;
    /**
     * The department that will be saved. It starts as the stored id and changes only in the
     * department picker; save treats 0 as no choice.
     */
    private long departmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_education);
        // A swipe-back starts only inside an edge band of screen width divided by
        // SWIPE_EDGE_SIZE_FACTOR, and only from the left edge.
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        departmentButton = (TextView) findViewById(R.id.department_button);
        gradeButton = (TextView) findViewById(R.id.grade_button);
        ((TextView) findViewById(R.id.school_text)).setText(YCPreference.getUserSchool());
        departmentButton.setText(YCPreference.getDepartment());
        gradeButton.setText(YCPreference.getGrade());
        departmentId = YCPreference.getDepartmentId();
        for (int id : new int[]{R.id.back_button, R.id.save_button, R.id.department_button, R.id.grade_button}) {
            findViewById(id).setOnClickListener(this);
        }

        ycProgressDialog = YCProgressDialog.createDialog(this);
        departmentDao = DBHelper.getInstance().getDaoSession().getDepartmentDao();
        gradeDao = DBHelper.getInstance().getDaoSession().getGradeDao();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The table is rebuilt only when the current year's row is missing. All rows are then
        // replaced, so year Y stores ids Y to Y-7, named like "Y级".
        if (gradeDao.load((long) year) == null) {
            gradeDao.deleteAll();
            for (int i = 0; i < GRADE_YEARS; i++) {
                gradeDao.insert(new Grade((long) (year - i), (year - i) + "级"));
            }
        }
        // Registered before DepartmentJob is queued, so its DepartmentEvent cannot arrive before
        // the subscription exists.
        EventBus.getDefault().register(this);
        JobHelper.getInstance().getJobManager().addJobInBackground(new DepartmentJob());
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("EditEducationActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("EditEducationActivity");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                exit();
                break;
            case R.id.department_button:
                // Read at click time, so departments stored by DepartmentJob after onCreate show
                // up. An empty table means the fetch has not stored anything yet.
                final List<Department> departments = departmentDao.loadAll();
                if (departments.isEmpty()) {
                    ToastUtil.showShortToast("院系列表还没有加载，请稍后再试");
                    return;
                }
                // The names share indexes with the list, so the dialog's which selects the
                // matching Department.
                String[] names = new String[departments.size()];
                for (int i = 0; i < names.length; i++) names[i] = departments.get(i).getDepartment_name();
                pick("选择院系", names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        departmentId = departments.get(which).getDepartment_id();
                        departmentButton.setText(departments.get(which).getDepartment_name());
                    }
                });
                break;
            case R.id.grade_button:
                // Newest year first, because the grade ids are the years themselves.
                final List<Grade> grades = gradeDao.queryBuilder().orderDesc(GradeDao.Properties.Grade_id).list();
                String[] gradeNames = new String[grades.size()];
                for (int i = 0; i < gradeNames.length; i++) gradeNames[i] = grades.get(i).getGrade_name();
                pick("选择年级", gradeNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gradeButton.setText(grades.get(which).getGrade_name());
                    }
                });
                break;
            case R.id.save_button:
                // The grade is checked by its button text. That text starts from YCPreference, so
                // an empty stored grade blocks saving until one is picked.
                if (departmentId == 0 || gradeButton.getText().length() == 0) {
                    ToastUtil.showShortToast("请选择院系和年级");
                    return;
                }
                // The dialog stays up until EducationEvent arrives. The names are sent as the
                // buttons show them, next to departmentId.
                ycProgressDialog.show();
                JobHelper.getInstance().getJobManager().addJobInBackground(new EducationJob(departmentId,
                        departmentButton.getText().toString(), gradeButton.getText().toString()));
                break;
        }
    }

    private void pick(String title, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle(title).setItems(items, listener).create().show();
    }

    public void onEventMainThread(DepartmentEvent event) {
        // Only a toast is shown here; the picker keeps using whatever DepartmentDao holds.
        if (!event.isSuccess()) {
            ToastUtil.showShortToast("获取院系列表失败，请稍后重试");
        }
    }

    public void onEventMainThread(EducationEvent event) {
        // Dismissed for either outcome, so a failed save leaves the screen open for another try.
        ycProgressDialog.dismiss();
        if (event.isSuccess()) {
            ToastUtil.showShortToast("修改成功");
            exit();
        } else {
            ToastUtil.showShortToast("修改失败，请稍后重试");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back closes through exit() for the slide-out animation, and the default key handling
            // still runs after it.
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // overridePendingTransition follows finish() so that it applies to this closing
        // transition.
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
