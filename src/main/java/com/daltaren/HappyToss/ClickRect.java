/*
 * Mutable rectangle with int edges; the constructor takes them as left, top, right, bottom.
 */
package com.daltaren.HappyToss;

public final class ClickRect
{
	public int top;
	public int left;
	public int right;
	public int bottom;

	public ClickRect( int left, int top, int right, int bottom )
	{
		this.top = top;
		this.left = left;
		this.right = right;
		this.bottom = bottom;
	}
}
