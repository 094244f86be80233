/*
 * Draws a horizontal step indicator: one circle per title, spaced evenly across the width, bars
 * joining the circles, and each title written below its circle. position is a 1-based current
 * step, and nodes and titles before it use the done colours. onSizeChanged fixes the first node's
 * x and the bar's vertical span. onDraw lays everything out from those values and the title array.
 * next, back, reset, setPosition and setTitle change state and then invalidate to redraw, and
 * setTitle must have been called before the first draw.
 */
package velmerex.crm3.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class StepsView extends View {

	public static final int COLOR_BAR_DONE = 0xff3399ff;
	public static final int COLOR_BAR_UNDONE = 0xffdddde1;
	public static final int COLOR_TITLE_BAR_DONE = 0xff3399ff;
	public static final int COLOR_TITLE_BAR_UNDONE = 0xffcecfd0;
	public static final int DEFAULT_LINE_HEIGHT = 1;
	public static final int DEFAULT_CIRCLE_RADIUS = 15;
	public static final int DEFAULT_PADDING = 20;

	private int mUnDoneColor = COLOR_BAR_UNDONE; //未完成的线段颜色
	private int mDoneColor = COLOR_BAR_DONE; //完成的线段颜色
	private int titleUnDoneCloor = COLOR_TITLE_BAR_UNDONE; //未完成的颜色
	private int titleDoneCloor = COLOR_TITLE_BAR_DONE; //完成的颜色
	private float mLineHeight = DEFAULT_LINE_HEIGHT; //默认线段高度
	private float mRadius = DEFAULT_CIRCLE_RADIUS; //默认按钮半径大小

	private float mCenterY;  //控件的中点Y坐标
	private float mLeftX; //起始节点中心X坐标
	private float mLeftY; //起始节点中心Y坐标
	private float mRightX; //终点节点中心X坐标
	private float mRightY; //终点节点中心Y坐标
	private float mDistance;//节点间的距离

	/**
	 * The current step, counted from 1. next and back keep it between 1 and titles.length, while
	 * setPosition stores whatever value it is given.
	 */
	private int position = 1;
	private String[] titles;

	public StepsView(Context context) {
		super(context);
	}

	public StepsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StepsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getDefaultWidth();
		// Both EXACTLY and AT_MOST specs use their size as given. Only UNSPECIFIED falls back to
		// the default width and, for height, to 120 px.
		width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(widthMeasureSpec) : width;
		int height = 120;
		height = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(heightMeasureSpec) : height;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mCenterY = getHeight() / 2;
		// The first node's centre sits 30 dp right of the padding, e.g. 60 px at density 2 with no
		// padding. onDraw mirrors this gap from the right edge for the last node.
		mLeftX = getPaddingLeft() + dp2px(30);
		// mLeftY and mRightY are the top and bottom of a bar mLineHeight thick, centred on
		// mCenterY. Circles are centred at mLeftY.
		mLeftY = mCenterY - mLineHeight / 2;
		mRightX = getRight() - getPaddingRight();
		mRightY = mCenterY + mLineHeight / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 设置标题的字体大小/颜色
		Rect bound = new Rect();

		Paint circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.FILL);

		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);

		Paint paint0 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

		paint0.setTextSize(30);
		paint0.setTypeface(Typeface.DEFAULT_BOLD);
		paint0.setColor(mUnDoneColor);

		// The gap between node centres, e.g. width 1000 and mLeftX 60 with 4 titles gives (1000 -
		// 120) / 3 ≈ 293.3 px.
		mDistance = (getWidth() - mLeftX * 2) / (titles.length - 1);
		for (int i = 0; i < titles.length; i++) {
			String num = i + 1 + "";
			if (i <= position - 1) {
				paint0.setColor(titleDoneCloor);
			} else {
				paint0.setColor(titleUnDoneCloor);
			}
			if (i < position) {
				circlePaint.setColor(mDoneColor);
				// The bar leaving the current step stays undone, while bars leaving earlier steps
				// are done. With position 2, node 0 and its bar are done, and node 1 is done but
				// its bar is not.
				if ((position - 1) == i) {
					mPaint.setColor(mUnDoneColor);
				} else {
					mPaint.setColor(mDoneColor);
				}
			} else {
				circlePaint.setColor(mUnDoneColor);
				mPaint.setColor(mUnDoneColor);
			}
			//画线
			if (i == 0) {
				// Only nodes before the last draw a bar toward the next node.
				canvas.drawRect(mLeftX + i * mDistance + bound.width(), mLeftY, mLeftX + (i + 1) * mDistance, mRightY, mPaint);
			} else if (i < titles.length - 1) {
				canvas.drawRect(i * mDistance + bound.width() - mLeftX / 3, mLeftY, mLeftX + (i + 1) * mDistance, mRightY, mPaint);//使线贯穿节点
			}

			if (position < titles.length) {
				mPaint.setColor(mDoneColor);
				canvas.drawRect(mLeftX + (position - 1) * mDistance + bound.width(), mLeftY, 0, mRightY, mPaint);
			}
			//画圆形节点
			canvas.drawCircle(mLeftX + i * mDistance, mLeftY, mRadius, circlePaint);

			//写标题
			paint0.getTextBounds(titles[i], 0, titles[i].length(), bound);
			if (i == 0) {
				// The end titles are centred on x = mLeftX and width - mLeftX, where the end
				// circles fall. Every baseline sits 60 px below the circle centre.
				canvas.drawText(titles[i], mLeftX - bound.width() / 2, mLeftY + 60, paint0);
			} else if (i == titles.length - 1) {
				canvas.drawText(titles[i], getWidth() - mLeftX - bound.width() / 2, mLeftY + 60, paint0);
			} else {
				canvas.drawText(titles[i], (mLeftX + i * mDistance - bound.width() / 2), mLeftY + 60, paint0);
			}

		}
	}

	public void next() {
		if (position < titles.length) {
			position++;
			invalidate();
		}
	}

	public void setPosition(int position) {
		this.position = position;
		invalidate();
	}

	public void back() {
		if (position > 1) {
			position--;
			invalidate();
		}
	}

	public void reset() {
		if (position != 1) {
			position = 1;
			invalidate();
		}
	}

	public void setTitle(String[] titles) {
		this.titles = titles;
		invalidate();
	}

	private int getDefaultWidth() {
		// The screen width less 20 dp on each side, e.g. 1080 px at density 3 gives 1080 - 120 =
		// 960.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.widthPixels - dp2px(DEFAULT_PADDING) * 2;

	}

	public int dp2px(int dp) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 15 dp at density 1.5
		// gives 22.5 + 0.5 = 23.
		return (int) (dp * scale + 0.5);
	}

}
