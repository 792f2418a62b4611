/*
 * Shows an available update taken from an UpdateResponse: the version, the package size in
 * megabytes and the change log. The update button installs the already downloaded package, or
 * starts a download that installs when it ends. The close button can tell the update agent to
 * ignore this version, depending on the checkbox. The dialog cannot be cancelled, so it leaves
 * only through these two buttons.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.util.Loggy;

import java.io.File;
import java.math.BigDecimal;

public class UpdateDialog extends Dialog {

    private Context context = null;
    private UpdateResponse response;

    @InjectView(R.id.ignore_checkbox)
    CheckBox ignoreCheckbox;

    @InjectView(R.id.newest_version_text)
    TextView newestVersionText;//最新版本号

    @InjectView(R.id.update_content)
    TextView updateContentText;

    @InjectView(R.id.update_package_size_text)
    TextView updatePackageSizeText;

    /**
     * Mirrors the checkbox state. It is read only when close is pressed.
     */
    private boolean ignoreThisVersion;

    @OnClick(R.id.update_button)
    void update() {
        // A null file means the package is not yet downloaded, so the else branch fetches it
        // first.
        File file = UmengUpdateAgent.downloadedFile(context, response);

        if (file != null){
            UmengUpdateAgent.startInstall(context, file);
        } else{//尚未下载，手动下载一次。
            // The listener is set before startDownload so the end callback is not missed. Start
            // and progress are ignored.
            UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
                @Override
                public void OnDownloadStart() {

                }

                @Override
                public void OnDownloadUpdate(int progress) {

                }

                @Override
                public void OnDownloadEnd(int result, String file) {
                    // On end, the downloaded file is looked up again instead of using the file
                    // string passed in, and install starts only if it is found.
                    File downloaded = UmengUpdateAgent.downloadedFile(context, response);
                    if (downloaded != null) {
                        UmengUpdateAgent.startInstall(context, downloaded);
                    }
                }
            });
            UmengUpdateAgent.startDownload(context, response);
        }
        // The dialog closes at once. The download callback uses only context and response, not
        // this dialog's views.
        dismiss();
    }

    @OnClick(R.id.close_button)
    void close() {
        if (ignoreThisVersion) {
            // Only the close button can ignore a version. Update never calls ignoreUpdate,
            // whatever the checkbox shows.
            UmengUpdateAgent.ignoreUpdate(context, response);
        }
        dismiss();
    }

    public UpdateDialog(Context context, final UpdateResponse response) {
        super(context, R.style.SchoolCertDialog);
        this.context = context;
        this.response = response;
        // Back and outside taps cannot dismiss the dialog, so the ignore choice is applied only
        // through close.
        setCancelable(false);
        setContentView(R.layout.dialog_update);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.inject(this);

        // Attached after inject, because ignoreCheckbox is null until then.
        ignoreCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                ignoreThisVersion = checked;
            }
        });

        Loggy.d(response.new_md5 + "," + response.origin + "," + response.patch_md5 + "," + response.path + ","
                + response.proto_ver + "," + response.size + "," + response.target_size + ",");
        setUpdateContent(response.version, response.size, response.updateLog);
    }

    /**
     * size is a byte count as a decimal string. For example, "3000000" gives 3000000 / 1048576 ≈
     * 2.861, which rounds half-up to one decimal and shows as 2.9MB. A null size hides the size
     * line. A non-numeric size makes parseLong throw.
     */
    public void setUpdateContent(String version, String size, String content) {
        newestVersionText.setText("最新版本：" + version);
        if (size != null) {
            long bytes = Long.parseLong(size);
            float megabytes = bytes / 1024f / 1024f;
            megabytes = new BigDecimal(megabytes).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            updatePackageSizeText.setText("更新包大小：" + megabytes + "MB");

        } else {
            updatePackageSizeText.setVisibility(View.GONE);
        }
        updateContentText.setText(content);
    }

}
