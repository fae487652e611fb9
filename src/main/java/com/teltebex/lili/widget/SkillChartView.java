/*
 * Draws a horizontal bar chart with one row per label: the label text sits above a full-width
 * background bar, and a score bar covers part of that bar, scaled as score / full mark of the view
 * width. Each score bar is colored by whether it reaches the pass mark, and a dashed vertical pass
 * line with its caption is drawn across all rows. Colors, sizes and optional initial data come
 * from XML attributes in the constructor, and data can be replaced later through updateView.
 * onMeasure derives the row height and total height from the text size, margins and bar height,
 * and onDraw lays every row out with those values.
 */
package com.teltebex.lili.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.weidriving.henghe.R;

import java.util.ArrayList;
import java.util.List;

public class SkillChartView extends View {

    /**
     * Measured size from onMeasure; onDraw uses mWidth as the bar length and mHeight as the bottom
     * end of the pass line.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private int mLineBGColor = 0;
    private int mLinePSColor = 0;
    private int mLineNOPSColor = 0;
    private int mMarkColor = 0;
    private int mFullColor = 0;
    private int mPassColor = 0;
    private float mMarkSize = 0;
    private float mMarkTextMarginTop = 0;
    private float mMarkTextMarginBottom = 0;
    private float mPassLineWidth = 5;
    private float mPassLineHeight = 10;
    private float mPassLineInnerHeight = 5;

    /**
     * Read from XML, but onDraw overwrites it with mWidth before drawing, so bars always span the
     * measured width.
     */
    private float mLineWidth = 0;
    private float mLineHeight = 0;
    private int mPassMark = 0;
    /**
     * Denominator for every x position; the three-argument constructor replaces the default of 100
     * with the scv_fullMark attribute, which defaults to 0.
     */
    private float mFullMark = 100;
    private String mPassMarkString = "";

    private ArrayList<String> mMarkStrArr = new ArrayList<String>();
    private ArrayList<Integer> mMarkScoreArr = new ArrayList<Integer>();

    private Paint mLineBGPaint = new Paint();
    private Paint mLinePSPaint = new Paint();
    private Paint mLineNOPSPaint = new Paint();
    private Paint mMarkPaint = new Paint();

    private Paint mFullPaint = new Paint();

    private Paint mPassPaint = new Paint();
    private Paint mPassLinePaint = new Paint();

    private Path mPassPath = new Path();

    /**
     * Row count, taken from the number of labels; with mInnerHeight (one row's height) it sets the
     * view height.
     */
    private int mMarkNumber = 0;
    private float mInnerHeight = 0;

    /**
     * Reads no attributes, so colors and sizes keep their field initializers and Paint defaults.
     */
    public SkillChartView(Context context) {
        super(context);
    }

    public SkillChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkillChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes that are not set fall back to 0 (color, dimension, integer) or null
        // (strings).
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.SkillChartView);

        mLineBGColor = array.getColor(R.styleable.SkillChartView_scv_lineBgColor, 0);
        mLineBGPaint.setColor(mLineBGColor);

        mLinePSColor = array.getColor(R.styleable.SkillChartView_scv_linePassColor, 0);
        mLinePSPaint.setColor(mLinePSColor);

        mLineNOPSColor = array.getColor(R.styleable.SkillChartView_scv_lineNoPassColor, 0);
        mLineNOPSPaint.setColor(mLineNOPSColor);

        mMarkColor = array.getColor(R.styleable.SkillChartView_scv_markColor, 0);
        mMarkPaint.setColor(mMarkColor);
        mMarkPaint.setTextAlign(Paint.Align.LEFT);

        mMarkSize = array.getDimension(R.styleable.SkillChartView_scv_markSize, 0);
        mMarkPaint.setTextSize(mMarkSize);
        mMarkTextMarginTop = array.getDimension(R.styleable.SkillChartView_scv_markTextMarginTop, 0);
        mMarkTextMarginBottom = array.getDimension(R.styleable.SkillChartView_scv_markTextMarginBottom, 0);

        mFullColor = array.getColor(R.styleable.SkillChartView_scv_fullColor, 0);
        mFullPaint.setColor(mFullColor);

        mPassColor = array.getColor(R.styleable.SkillChartView_scv_passColor, 0);
        mPassPaint.setColor(mPassColor);
        mPassPaint.setTextSize(mMarkSize);
        mPassPaint.setTextAlign(Paint.Align.CENTER);

        mLineWidth = array.getDimension(R.styleable.SkillChartView_scv_lineWidth, 0);
        mLineHeight = array.getDimension(R.styleable.SkillChartView_scv_lineHeight, 0);

        mPassMark = array.getInteger(R.styleable.SkillChartView_scv_passMark, 0);
        mPassMarkString = array.getString(R.styleable.SkillChartView_scv_passMarkString);

        mFullMark = array.getInteger(R.styleable.SkillChartView_scv_fullMark, 0);

        mPassLineWidth = array.getDimension(R.styleable.SkillChartView_scv_passLineWidth, 0);
        mPassLineHeight = array.getDimension(R.styleable.SkillChartView_scv_passLineHeight, 0);
        mPassLineInnerHeight = array.getDimension(R.styleable.SkillChartView_scv_passLineInnerHeight, 0);

        mPassLinePaint.setColor(mPassColor);
        mPassLinePaint.setStyle(Paint.Style.STROKE);
        mPassLinePaint.setStrokeWidth(mPassLineWidth);
        // Dash pattern alternates mPassLineHeight of stroke with mPassLineInnerHeight of gap, at
        // phase 1.
        mPassLinePaint.setPathEffect(new DashPathEffect(new float[] {
                mPassLineHeight, mPassLineInnerHeight
        }, 1));

        mMarkPaint.setAntiAlias(true);
        mLineBGPaint.setAntiAlias(true);
        mLinePSPaint.setAntiAlias(true);
        mLineNOPSPaint.setAntiAlias(true);
        mFullPaint.setAntiAlias(true);
        mPassPaint.setAntiAlias(true);
        mPassLinePaint.setAntiAlias(true);

        // Labels and scores arrive as comma-separated strings; an absent or empty attribute leaves
        // the lists empty.
        String strArr = array.getString(R.styleable.SkillChartView_scv_markStrings);
        if (strArr != null && !strArr.isEmpty()) {
            setMarkStrArr(strArr);
        }

        strArr = array.getString(R.styleable.SkillChartView_scv_markScores);
        if (strArr != null && !strArr.isEmpty()) {
            setMarkScoreArr(strArr);
        }

        // Must come after all reads; the TypedArray cannot be used once recycled.
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Row height is text size plus both margins plus bar height, e.g. 30 + 10 + 6 + 8 = 54, so
        // four rows with no padding give a height of 216.
        mInnerHeight = meaureOneItemHeight();
        int height = (int) (mInnerHeight * mMarkNumber + getPaddingTop() + getPaddingBottom());

        mWidth = width;
        mHeight = height;
        // Width stays whatever the parent allowed; only the height is replaced.
        setMeasuredDimension(mWidth, mHeight);
    }

    private float meaureOneItemHeight() {
        return mMarkSize + (mMarkTextMarginTop + mMarkTextMarginBottom + mLineHeight);
    }

    private void setMarkStrArr(String str) {
        String arr[] = str.split(",");
        mMarkStrArr.clear();
        for (String t : arr) {
            mMarkStrArr.add(t);
        }
        mMarkNumber = arr.length;
        // Provisional row height only; the requestLayout in updateView runs onMeasure, which
        // recomputes it from the text and bar sizes.
        mInnerHeight = mHeight / mMarkNumber;
    }

    private void setMarkStrArr(List<String> list) {
        mMarkStrArr.clear();
        for (String t : list) {
            mMarkStrArr.add(t);
        }
        mMarkNumber = list.size();
        mInnerHeight = mMarkNumber > 0 ? mHeight / mMarkNumber : 0;
    }

    private void setMarkScoreArr(String str) {
        String arrScores[] = str.split(",");
        mMarkScoreArr.clear();
        for (String t : arrScores) {
            // Each token must parse as an integer; a token such as " 80" with a space throws
            // NumberFormatException.
            mMarkScoreArr.add(Integer.valueOf(t));
        }
    }

    private void setMarkScoreArr(List<Integer> list) {
        mMarkScoreArr.clear();
        for (int t : list) {
            mMarkScoreArr.add(t);
        }
    }

    /**
     * Row count can change, so requestLayout re-measures the height before invalidate redraws.
     */
    public void updateView(String strMark, String strScore, int pass) {
        setMarkStrArr(strMark);
        setMarkScoreArr(strScore);

        mPassMark = pass;
        requestLayout();
        invalidate();
    }

    public void updateView(List<String> strMark, List<Integer> strScore, int pass) {
        setMarkStrArr(strMark);
        setMarkScoreArr(strScore);

        mPassMark = pass;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int drawNumber = 1;
        mLineWidth = mWidth;
        // Row n (counting from 1) ends at n * mInnerHeight, with the bar in its bottom mLineHeight
        // and the text baseline just above the bottom margin; with row height 54, bar 8 and bottom
        // margin 6, row 2's bar spans y 100–108 and its baseline is at 94.
        for (String t : mMarkStrArr) {
            canvas.drawText(t, 0,
                    mInnerHeight * drawNumber - mLineHeight - mMarkTextMarginBottom,
                    mMarkPaint);

            canvas.drawRect(0, mInnerHeight * drawNumber - mLineHeight,
                    mLineWidth,
                    drawNumber * mInnerHeight, mLineBGPaint);

            drawNumber++;
        }

        // drawPassLine
        canvas.drawText(mPassMarkString,
                mPassMark * mLineWidth / mFullMark,
                mInnerHeight - mLineHeight - mMarkTextMarginBottom,
                mPassPaint);

        // The pass caption above and this dashed line sit at x = passMark * width / fullMark, e.g.
        // 60 * 1000 / 100 = 600. The line starts at the top of the first row's bar and runs down
        // to mHeight.
        mPassPath.reset();
        mPassPath.moveTo(mPassMark * mLineWidth / mFullMark,
                mInnerHeight - mLineHeight);
        mPassPath.rLineTo(0, mHeight - mInnerHeight + mLineHeight);
        canvas.drawPath(mPassPath, mPassLinePaint);

        drawNumber = 1;
        // Scores pair with rows by index; a score with no matching label row is still drawn at the
        // next row position.
        for (int t : mMarkScoreArr) {
            // Scores of zero or below draw nothing, leaving only the background bar.
            if (t > 0) {
                // A score equal to the pass mark counts as passing.
                if (t >= mPassMark) {
                    canvas.drawRect(0, mInnerHeight * drawNumber - mLineHeight,
                            t * mLineWidth / mFullMark,
                            drawNumber * mInnerHeight,
                            mLinePSPaint);
                } else {
                    canvas.drawRect(0, mInnerHeight * drawNumber - mLineHeight,
                            t * mLineWidth / mFullMark,
                            drawNumber * mInnerHeight,
                            mLineNOPSPaint);
                }
            }
            drawNumber++;
        }

    }

}
