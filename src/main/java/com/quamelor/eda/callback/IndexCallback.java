/*
 * Single-method callback that receives an integer index when it changes.
 */
package com.quamelor.eda.callback;

public interface IndexCallback {
	void onIndexChanged(int index);
}
