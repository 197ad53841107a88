/*
 * Vertical letter index bar that draws "#" and A to Z in equal-height rows and reports the letter
 * under the finger. dispatchTouchEvent turns the touch y into a row and calls the listener on down
 * and move. It then passes the event on, so onTouchEvent changes the background colour on press
 * and release. No children are laid out, so the view shows only the drawn letters.
 */
package com.torrelia.login.countryView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.hm.base.HmBaseApplication;
import com.torrelia.login.R;

public class SortListView extends ViewGroup{
	
	
	/**
	 * Row count and hit-testing both come from this array's length, 27 entries.
	 */
	public String[] letters = {"#","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	
	
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public SortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setBackgroundColor(ContextCompat.getColor(getContext(), R.color.manual_add_btn_color));
			break;
			case MotionEvent.ACTION_UP:
				setBackgroundColor(ContextCompat.getColor(getContext(), R.color.cell_pressed_color));
			break;
		}
		// Returning true consumes the down event, so move and up events keep arriving here.
		return true;
	}
	
	public OnLetterChangedListener listener;
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (null != listener) {
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			//根据当前触摸的坐标计算触摸的字母
			float y = event.getY();
			//获取每个字母的高度
			int textSize = getHeight()/letters.length;
			// Each row is height/27 pixels; with a height of 540 a row is 20 px, so y = 45 gives
			// index 2, "B".
			int index = (int) (y / textSize);
			// A finger dragged below the last row gives an index past the end, which is dropped
			// here instead of reported.
			if (index > -1 && index < letters.length) {
				listener.onLetterChanged(letters[index]);
			}
		}
		}
		// The event still goes to the normal dispatch after the listener is called, so the press
		// colours in onTouchEvent still apply.
		return super.dispatchTouchEvent(event);
	}
	
	
	
	public SortListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The colour is taken from the application context, not from this view's context.
		paint.setColor(ContextCompat.getColor(HmBaseApplication.getInstance().getContext(), R.color.color_49C49B));
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
		int textSize = getHeight()/letters.length;
		int width = getWidth();
		for (int i = 0; i < letters.length; i++) {
			//获取文本的宽度
			float textWidth = paint.measureText(letters[i]);
			// Each letter is centred by subtracting half its measured width from the middle of the
			// view.
			float x = width / 2 - textWidth / 2;
			// The baseline sits at the bottom of each row, so letter i is drawn at (i+1) times the
			// row height.
			float y = textSize * (i+1);
			//绘制字母
			canvas.drawText(letters[i], x, y, paint);
		}
	}
	
	/**
	 * Only one listener is kept; a new call replaces the old one, and null stops the callbacks.
	 */
	public void setmOnTouchListener(OnLetterChangedListener listener) {
		this.listener = listener;
	}
	
	public interface OnLetterChangedListener {
		public void onLetterChanged(String letter);
	}
}
