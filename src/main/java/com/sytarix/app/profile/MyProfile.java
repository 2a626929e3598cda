/*
 * Subclasses FileProvider without changes, giving the app its own provider class.
 */
package com.sytarix.app.profile;

import androidx.core.content.FileProvider;

public class MyProfile extends FileProvider {
}
