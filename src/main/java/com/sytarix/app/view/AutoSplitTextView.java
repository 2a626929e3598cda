/*
 * Rewraps its own text by inserting hard line breaks wherever the paint's measured width would
 * pass the padded view width, so a break can fall at any character, not only between words. The
 * split runs inside onMeasure before the superclass measures, and only when both dimensions are
 * exact, the view already has a size and splitting is enabled.
 */
package com.sytarix.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class AutoSplitTextView extends TextView{

	/**
	 * Defaults to true, so splitting is on unless setAutoSplitEnabled(false) is called.
	 */
	private boolean mEnabled = true;

	public AutoSplitTextView(Context context) {
		super(context);
	}

	public AutoSplitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 设置是否自动拆分文字.
	 * @param enabled
	 */
	public void setAutoSplitEnabled(boolean enabled) {
		mEnabled = enabled;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getWidth() and getHeight() are still 0 before the first layout, so no split happens on
		// the first measure pass, only on later ones.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
				&& MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				&& getWidth() > 0 && getHeight() > 0 && mEnabled) {
			String output = autoSplitText(this);
			if (!TextUtils.isEmpty(output)) {
				// The text is replaced before super.onMeasure runs, so the size measured below
				// already reflects the inserted breaks.
				setText(output);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private String autoSplitText(TextView tv) {
		final String rawText = tv.getText().toString(); // 原始文本
		final Paint tvPaint = tv.getPaint(); // paint，包含字体等信息
		final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); // 控件可用宽度
		
		// 将原始文本按行拆分
		String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
		StringBuilder sbNewText = new StringBuilder();
		// split drops trailing empty strings, so "a\n" yields only ["a"], and the final break is
		// restored by the endsWith check below.
		for (String rawTextLine : rawTextLines) {
			if (tvPaint.measureText(rawTextLine) <= tvWidth) {
				// 如果整行宽度在控件可用宽度之内，就不处理了
				sbNewText.append(rawTextLine);
			} else {
				// 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
				float lineWidth = 0;
				// Example with an available width of 100 and characters 30 wide: running widths
				// 30, 60 and 90 fit, the fourth reaches 120, so a break is added, the width resets
				// and --cnt retries that same character on the new line.
				for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
					char ch = rawTextLine.charAt(cnt);
					float chWidth = tvPaint.measureText(String.valueOf(ch));
					lineWidth += chWidth;
					// A character wider than the whole line is kept on a line of its own.
					if (lineWidth <= tvWidth || lineWidth == chWidth) {
						sbNewText.append(ch);
					} else {
						sbNewText.append("\n");
						lineWidth = 0;
						--cnt;
					}
				}
			}
			sbNewText.append("\n");
		}

		// 把结尾多余的\n去掉
		if (!rawText.endsWith("\n")) {
			// Each source line got a trailing break above, and the last one is removed unless the
			// text itself ended with one; empty text becomes "", which onMeasure then does not
			// set.
			sbNewText.deleteCharAt(sbNewText.length() - 1);
		}
		
		return sbNewText.toString();
	}

}
