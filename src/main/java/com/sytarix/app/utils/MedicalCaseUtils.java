/*
 * Builds display and submission strings from case data. One is a prescription line built from drug
 * entries; the other is a department path, with its last id, from a nested MedicalMenu tree.
 * getMedicalMenu and getThirdMenuId both read the node list from path, so the shown names and the
 * submitted id come from the same nodes.
 */
package com.sytarix.app.utils;

import android.text.TextUtils;

import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.MedicalMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历 / 就诊记录的文字拼装
 */
public class MedicalCaseUtils {

    /**
     * 方剂文字："当归 10g，川芎 6g"（与 AddEditJiuzhenRecordActivity 手工拼接的格式一致，
     * 可被 AddExperienceActivity 的校验重新解析）
     */
    public static String getMedicalString(List<Materials> materials) {
        if (materials == null) {
            return "";
        }
        List<String> items = new ArrayList<>();
        for (Materials m : materials) {
            // Null fields become empty strings. Example: a drug with quantity 10 and a null unit
            // gives "<name> 10".
            items.add(textOf(m.getDrug_name()) + " " + textOf(m.getDrug_quantity()) + textOf(m.getDrug_unitname()));
        }
        // Items are joined with a full-width comma, and an empty list yields "".
        return TextUtils.join("，", items);
    }

    /**
     * 所属科室路径，如 "内科->呼吸"（与选择科室时显示的 rootName + "->" + levelOneName 相同）
     */
    public static String getMedicalMenu(List<MedicalMenu> menus) {
        List<String> names = new ArrayList<>();
        for (String[] node : path(menus)) {
            names.add(node[1]);
        }
        return TextUtils.join("->", names);
    }

    /**
     * 路径最末一级的 id，即保存病案时作为 mId 提交的目录 id
     */
    public static String getThirdMenuId(List<MedicalMenu> menus) {
        List<String[]> path = path(menus);
        // Null or empty menus give "". Otherwise this is the deepest node collected, which with
        // several top-level menus belongs to the last of them.
        return path.isEmpty() ? "" : path.get(path.size() - 1)[0];
    }

    public static String showDefaultText(String text) {
        return TextUtils.isEmpty(text) ? "暂无" : text;
    }

    /**
     * 病历目录的节点 {id, name}，由根到叶：列表中的每个节点依次取，嵌套的 children 取第一个
     */
    private static List<String[]> path(List<MedicalMenu> menus) {
        List<String[]> path = new ArrayList<>();
        if (menus == null) {
            return path;
        }
        // Each top-level menu adds up to three nodes: itself, its first child and that child's
        // first child; all other siblings are skipped. Example: menu A with children [B, C], where
        // B has child [D], gives A, B, D.
        for (MedicalMenu menu : menus) {
            path.add(new String[]{menu.id, menu.name});
            if (menu.children != null && !menu.children.isEmpty()) {
                MedicalMenu.ChildrenBeanX child = menu.children.get(0);
                path.add(new String[]{child.id, child.name});
                if (child.children != null && !child.children.isEmpty()) {
                    path.add(new String[]{child.children.get(0).id, child.children.get(0).name});
                }
            }
        }
        return path;
    }

    private static String textOf(String s) {
        return s == null ? "" : s;
    }
}
