// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): the type handed to the refresh callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
