/*
 * Replacement for outside code that no registry serves: the logger interface of
 * com.dwl.base.logging, with only the members this library calls.
 */
package com.dwl.base.logging;

public interface IDWLLogger {
	public abstract boolean isInfoEnabled();

	public abstract void info(Object message);

	public abstract void warn(String message);
}
