package com.lanretro.feature.logging;

import android.support.v4.content.FileProvider;

/** For file uris sent in intent, the uri string will be modified so that the original file path
 * cannot be exposed and extracted.*/
public class LoggingFilesProvider extends FileProvider {

}
