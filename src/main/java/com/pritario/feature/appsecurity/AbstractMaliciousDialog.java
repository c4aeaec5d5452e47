/*
 * Base activity for screens that delete a file through the storage access framework. A subclass
 * stores the file's path in pendingFilePath, launches the document picker with request code 1337
 * and receives the outcome in onDeleteResult. onActivityResult deletes the picked document only
 * when its URI ends with the file's path relative to its SD card root.
 */
package com.pritario.feature.appsecurity;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanretro.util.SdCardDetector;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;

public abstract class AbstractMaliciousDialog extends FragmentActivity {
    /**
     * Absolute path of the file awaiting deletion; must be set before the picker returns.
     */
    public String pendingFilePath;

    public abstract void onDeleteResult(boolean deleted);

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        // -1 is Activity.RESULT_OK; a cancelled picker or a null result intent produces no
        // onDeleteResult call.
        if(-1 == resultCode) {
            switch(requestCode) {
                case 1337:
                    if(null != resultData) {
                        boolean result = false;
                        Uri uri = resultData.getData();
                        if(null!= uri) {
                            String basePath=null;
                            // Decoded so percent-escaped separators and spaces compare equal to
                            // the plain file path.
                            String uriPath = Uri.decode(uri.toString());
                            String tempFilePath = this.pendingFilePath;
                            if(!TextUtils.isEmpty(tempFilePath)) {
                                Iterator<String> iterator = (new SdCardDetector(this)).getSdCardPaths().iterator();

                                while(iterator.hasNext()) {
                                    String basePathTmp = iterator.next();
                                    if(tempFilePath.startsWith(basePathTmp)) {
                                        // Drops the root and the following separator, e.g.
                                        // <root>/dir/a.apk gives dir/a.apk; if no root matches,
                                        // basePath stays null and false is reported.
                                        basePath = tempFilePath.substring(basePathTmp.length() + 1);
                                        break;
                                    }
                                }
                            }

                            // only delete the document the user picked if it matches the pending file
                            if(!TextUtils.isEmpty(uriPath) && !TextUtils.isEmpty(basePath) && uriPath.endsWith(basePath)) {
                                try {
                                    DocumentsContract.deleteDocument(this.getContentResolver(), uri);
                                } catch (FileNotFoundException ignored) {
                                    ;
                                }

                                // Success is judged by the file being gone from its path, not by
                                // the delete call itself.
                                if(!(new File(tempFilePath)).exists()) {
                                    result = true;
                                }
                            }

                            this.onDeleteResult(result);
                        }else {
                            this.onDeleteResult(result);
                        }
                    }
                    break;
            }
        }
        // Runs for every request so other results still reach the superclass.
        super.onActivityResult(requestCode, resultCode, resultData);
    }
}
