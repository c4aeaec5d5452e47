/*
 * Declares a FileProvider subclass with no behaviour of its own.
 */
package com.pritario.feature.appsecurity;

import androidx.core.content.FileProvider;

public class ApkFileProvider extends FileProvider {

}
