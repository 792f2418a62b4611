/*
 * Downloads the current user's profile, saves its fields into preferences, then posts
 * ProfileEvent. Only a zero result code leads to storing and posting. Any other code, or a throw,
 * ends the job silently with no retry. It runs at sync priority and is not set to wait for a
 * network.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.ProfileResult;
import com.bravatro.ershoujie.type.Profile;

import de.greenrobot.event.EventBus;

public class ProfileJob extends Job {


    public ProfileJob() {
        super(new Params(Priority.SYNC));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<ProfileResult> apiResult = YCRetrofitApi.profile();

        if (apiResult.getCode() == 0) {
            Profile profile = apiResult.getData().getProfile();
            boolean renren_cert;
            // Certification flags map zero to false and any other value to true.
            if (profile.getUser_renren_cert() == 0)
                renren_cert = false;
            else
                renren_cert = true;

            boolean school_cert;
            if (profile.getUser_school_cert() == 0)
                school_cert = false;
            else
                school_cert = true;

            // Scores and the level mark come from the nested user_point object: the next_level and
            // current scores, then level_mark.
            int next_level_score = profile.getUser_point().getNext_level();
            int level_score = profile.getUser_point().getCurrent();
            int goods_num = profile.getUser_goods_num();
            int favorite_num = profile.getUser_favorites_num();
            String avatar = profile.getUser_avatar();
            String level_mark = profile.getUser_point().getLevel_mark();

            YCPreference.storeUserCoinNum(profile.getUser_gold());
            YCPreference.storeNameOfRenren(profile.getUser_name_of_renren());
            YCPreference.storeRenrenCert(renren_cert);
            YCPreference.storeSchoolCert(school_cert);
            // The raw school certification value is kept as well, since the boolean above folds
            // every non-zero status together.
            YCPreference.storeSchoolCertStatus(profile.getUser_school_cert());
            YCPreference.storeNextLevelScore(next_level_score);
            YCPreference.storeLevelScore(level_score);
            YCPreference.storeUserGoodsNum(goods_num);
            YCPreference.storeFavoritesNum(favorite_num);
            YCPreference.storeLevelMark(level_mark);
            YCPreference.storeAvatar(avatar);
            YCPreference.storeNameOfSchool(profile.getUser_name_of_school());
            // School and department names are read through nested objects, so a response lacking
            // either throws here and no event is posted.
            YCPreference.storeUserSchool(profile.getUser_school().getSchool_name());
            YCPreference.storeDepartment(profile.getUser_department().getDepartment_name());
            YCPreference.storeGrade(profile.getUser_grade());

            EventBus.getDefault().post(new ProfileEvent());
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
