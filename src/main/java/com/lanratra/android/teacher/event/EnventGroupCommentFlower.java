/*
 * Mutable event holding an int value and a boolean flag. The constructor takes the int first and
 * the flag second, which is the reverse of the field order.
 */
package com.lanratra.android.teacher.event;

public class EnventGroupCommentFlower {
	private boolean isFlower;
	private int obj;
	
	public EnventGroupCommentFlower(int obj, boolean isFlower) {
		this.isFlower = isFlower;
		this.obj = obj;
	}
	
	public boolean isFlower() {
		return isFlower;
	}
	public void setFlower(boolean isFlower) {
		this.isFlower = isFlower;
	}
	public int getObj() {
		return obj;
	}
	public void setObj(int obj) {
		this.obj = obj;
	}
	
}
