/*
 * Stand-in for the Huafubao billing SDK (not the SDK): the listener that the
 * SDK tells of its errors.
 */
package com.umpay.huafubao;

public interface HuafubaoListener {
	/** Returns true when the error has been handled. */
	boolean onError(int errCode, String errStr);
}
