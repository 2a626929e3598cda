/*
 * Declares a public class in the mall package with no fields or methods.
 */
package com.sytarix.app.ui.activity.mall;

public class MallUtils {

}
