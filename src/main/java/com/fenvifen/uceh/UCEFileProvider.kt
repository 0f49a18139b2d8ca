/*
 * Subclasses the AndroidX FileProvider without adding or overriding any behavior.
 */
package com.fenvifen.uceh

import androidx.core.content.FileProvider

class UCEFileProvider() : FileProvider() {

}
