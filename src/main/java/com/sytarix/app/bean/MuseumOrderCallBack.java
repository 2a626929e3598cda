/*
 * Callback interface whose single method receives a museum value as a String.
 */
package com.sytarix.app.bean;

public interface MuseumOrderCallBack {
    void selectMuseum(String museum);
}
