/*
 * Dialog button handler that hands the update package, stored at one fixed path on external
 * storage, to the system for installation.
 */
package com.quanotix.invest.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * On confirm, opens the downloaded update package with the system installer.
 */
class InstallClickListener implements DialogInterface.OnClickListener {

    final UpdateManager updateManager;

    InstallClickListener(UpdateManager updateManager) {
        this.updateManager = updateManager;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type routes the intent to the system installer; the download
        // must already be complete at exactly this path.
        intent.setDataAndType(Uri.fromFile(new File("/sdcard/updateApk/sp2p-upd.apk")),
                "application/vnd.android.package-archive");
        updateManager.context.startActivity(intent);
    }

}
