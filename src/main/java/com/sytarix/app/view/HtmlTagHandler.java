/*
 * Html.TagHandler that colors and sizes the text between one custom opening tag and its closing
 * tag. On the opening call it stores the output position and the color and size attributes in
 * fields; on the closing call it spans from that position to the current end. Tag names are
 * compared case-insensitively, and other tags are ignored here. The fields hold one pending tag at
 * a time.
 */
package com.sytarix.app.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

/**
 * Html.fromHtml 的自定义标签处理：{@code <myfont color='red' size='40px'>文字</myfont>}
 * 给标签内文字加上颜色和像素字号。
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final String mTagName;
    /**
     * Output length when the opening tag was seen, which is where the span starts.
     */
    private int mStart;
    private String mColor;
    private String mSize;

    public HtmlTagHandler(String tagName) {
        mTagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!mTagName.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // For "ab<myfont>cd</myfont>" this is 2 and the closing call sees 4, so the spans
            // cover "cd".
            mStart = output.length();
            Attributes attributes = currentAttributes(xmlReader);
            // A missing attribute, or a failed read, leaves the field null, and that span is
            // skipped.
            mColor = attributes == null ? null : attributes.getValue("color");
            mSize = attributes == null ? null : attributes.getValue("size");
            return;
        }
        int end = output.length();
        if (mColor != null) {
            try {
                // parseColor takes forms such as "#RRGGBB", "#AARRGGBB" or names such as "red".
                // Anything else throws IllegalArgumentException.
                output.setSpan(new ForegroundColorSpan(Color.parseColor(mColor)), mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
                // 无法识别的颜色：不着色
            }
        }
        if (mSize != null) {
            // Keeps only the digits: "40px" becomes 40. A value with no digits yields "" and no
            // size span.
            String px = mSize.replaceAll("[^0-9]", "");
            if (!px.isEmpty()) {
                // AbsoluteSizeSpan with an int is in pixels, not dp.
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(px)), mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * TagHandler gets no attributes, so they are read from the parser's element being opened
     * (the framework's TagSoup parser keeps it in theNewElement.theAtts). Null if that fails.
     */
    private static Attributes currentAttributes(XMLReader reader) {
        try {
            // The fields are looked up by name on the reader's actual class. A missing field, a
            // null element or an access failure throws and ends up returning null.
            Field elementField = reader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(reader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (Exception e) {
            return null;
        }
    }
}
