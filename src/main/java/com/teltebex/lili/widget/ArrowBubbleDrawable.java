/*
 * Draws a speech bubble: a rounded rectangle with a triangular arrow on its top edge, filled and
 * then outlined with one reused Paint. The setters store geometry and colors, and draw rebuilds
 * the single Path from them and the current bounds on every call. getPadding reports the arrow
 * height as top padding, so content sits below the arrow. Only setArrowX invalidates; the other
 * setters take effect on the next draw.
 */
package com.teltebex.lili.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.teltebex.lili.utils.LogUtil;

public class ArrowBubbleDrawable extends Drawable {
	
	int fillColor = Color.parseColor("#f5f5f5");
	int strokeWidth = 3;
	int strokeColor = Color.parseColor("#dbdbdb");
	int cornerRadius = 10;
	int arrowHeight = 30;
	int arrowWidth = 40;
	
	Paint pathPaint = new Paint();
	public Path path;
	/**
	 * The outline is inset by the full stroke width because a stroke is centered on its path, so
	 * this inset keeps it inside the bounds. setStrokeWidth updates both values together.
	 */
	int padding = strokeWidth;//距离

	/**
	 * This is computed once from the defaults, 10 + 40 = 50. Later setCornerRadius or
	 * setArrowWidth calls do not move it.
	 */
	int arrowX = cornerRadius + arrowWidth;
	public void setArrowHeight(int arrowHeight)
	{
		this.arrowHeight = arrowHeight;
	}
	public void setArrowWidth(int arrowWidth)
	{
		this.arrowWidth = arrowWidth;
	}
	public void setCornerRadius(int cornerRadius)
	{
		this.cornerRadius = cornerRadius;
	}
	//箭头坐标
	public void setArrowX(int x)
	{
		arrowX = x;
		LogUtil.printLogI("test", "xxx arrowX="+x);
		invalidateSelf();
	}
	
	public void setFillColor(int fillColor)
	{
		this.fillColor = fillColor;
	}
	public void setStrokeColor(int strokeColor)
	{
		this.strokeColor = strokeColor;
	}
	public void setStrokeWidth(int strokeWidth)
	{
		this.strokeWidth = strokeWidth;
		padding = strokeWidth;
	}
	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		LogUtil.printLogI("test", "ondraw  arrowX="+arrowX);
		int w = bounds.width();
		int h = bounds.height();

		if(path == null){
			path = new Path();
		}
		else
		{
			path.reset();
		}
		// With the defaults (arrowX 50, arrowWidth 40, arrowHeight 30, padding 3), the arrow runs
		// from (30, 33) up to the tip at (50, 3) and down to (70, 33), and the body's top edge is
		// at y = 33.
		path.moveTo(arrowX - arrowWidth/2, arrowHeight + padding);
		path.lineTo(arrowX, 0 + padding);
		path.lineTo(arrowX + arrowWidth/2, arrowHeight + padding);
		path.lineTo(w - padding - cornerRadius, arrowHeight + padding);
		// Each corner arc sweeps 90 degrees clockwise inside a square of side 2·cornerRadius. The
		// arcs start at 270 (top right), then 0, 90 and 180, so the outline is traced in one
		// direction.
		path.arcTo(
			new RectF( 
				w - padding - cornerRadius - cornerRadius, 
				arrowHeight + padding, 
				w - padding - cornerRadius + cornerRadius, 
				arrowHeight + padding + cornerRadius * 2),
			270, 
			90);
		path.lineTo(w - padding, h - padding - cornerRadius);
		path.arcTo(
				new RectF( 
					w - padding  - cornerRadius * 2, 
					h - padding - cornerRadius - cornerRadius, 
					w - padding, 
					h - padding - cornerRadius + cornerRadius),
				0, 
				90);
		path.lineTo(w - padding - cornerRadius, h - padding);
		//左下角
		path.lineTo(padding + cornerRadius, h - padding);
		path.arcTo(
				new RectF( 
					padding + cornerRadius - cornerRadius, 
					h - padding - cornerRadius * 2, 
					padding + cornerRadius + cornerRadius, 
					h - padding),
				90, 
				90);
		path.lineTo(padding, arrowHeight + padding + cornerRadius);
		path.arcTo(
				new RectF( 
					padding, 
					arrowHeight + padding + cornerRadius - cornerRadius, 
					padding + cornerRadius * 2, 
					arrowHeight + padding + cornerRadius + cornerRadius),
				180, 
				90);
		path.close();
		// The fill is drawn first so that the stroke, drawn afterwards with the same Paint, lies
		// on top of the fill's edge.
		pathPaint.setAntiAlias(true);
		pathPaint.setColor(fillColor);
		pathPaint.setStyle(Paint.Style.FILL);
		canvas.drawPath(path, pathPaint);
		//画边线
		pathPaint.setColor(strokeColor);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeWidth(strokeWidth);
		canvas.drawPath(path, pathPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
	
	//设置padding
	@Override
	public boolean getPadding(Rect padding) {
		// Left and right stay as the caller passed them, and returning true tells the view that
		// this drawable supplies padding.
		padding.top = arrowHeight;
		padding.bottom = 0;
		return true;
	}
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
	}
}
