// Stand-in for TUIKit's TUICore (not served): the kit's pop-up menu type (the app only declares a field of it).
package com.tencent.qcloud.tuicore.component.menu;

public class Menu {
}
