/*
 * Replacement for outside code that no registry serves: hands each logger on to the
 * java.util.logging logger named after the class.
 */
package com.dwl.base.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DWLLoggerManager {
	public static IDWLLogger getLogger(Class cls) {
		final Logger logger = Logger.getLogger(cls.getName());
		return new IDWLLogger() {
			public boolean isInfoEnabled() {
				return logger.isLoggable(Level.INFO);
			}

			public void info(Object message) {
				logger.info(String.valueOf(message));
			}

			public void warn(String message) {
				logger.warning(message);
			}
		};
	}
}
