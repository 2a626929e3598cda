/*
 * Sorts patient entries for the letter list. '#' sorts before 'A' in plain string order, so the
 * '#' check must run before the letter comparison.
 */
package com.sytarix.app.view.sidebar.pinyin;

import com.github.promeg.pinyinhelper.Pinyin;
import com.sytarix.app.bean.PatientInfo;

import java.util.Comparator;

/**
 * 按首字母索引 A-Z 排序，"#" 排在最后；同一字母内按姓名拼音排序
 */
public class PinyinComparator implements Comparator<PatientInfo> {

    @Override
    public int compare(PatientInfo o1, PatientInfo o2) {
        boolean other1 = "#".equals(o1.getIndex());
        boolean other2 = "#".equals(o2.getIndex());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byIndex = String.valueOf(o1.getIndex()).compareTo(String.valueOf(o2.getIndex()));
        return byIndex != 0 ? byIndex : pinyinOf(o1).compareTo(pinyinOf(o2));
    }

    private static String pinyinOf(PatientInfo info) {
        // Pinyin.toPinyin with an empty separator joins the syllables into one Latin string for
        // comparison; a null name becomes "" and sorts before any non-empty name.
        return info.getName() == null ? "" : Pinyin.toPinyin(info.getName(), "");
    }
}
