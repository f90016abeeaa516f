package com.syrenix.net.logging;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LoggerFactory {
  
    public static Logger getLoggerForObject(Object source, Level debugLevel) {
    	return getLogger(source.getClass().getName(), debugLevel);
    }
    
    public static Logger getLogger(String name, Level debugLevel) {
    	// Logger.getLogger returns the same instance for a name, so the handlers persist across
    	// calls while the level is reset on each call.
    	Logger logger = Logger.getLogger(name);
    	logger.setLevel(debugLevel);
    	// Keeps records away from the root logger's handlers, which would print them a second
    	// time.
    	logger.setUseParentHandlers(false);
    	
    	//If no handlers, add one (prevents multiple additions).
    	if (logger.getHandlers().length == 0) {
    		//Filter console from SEVERE and up.
    		ConsoleHandler ch = new ConsoleHandler();
    		// SEVERE records reach both this handler on System.err and the System.out handler
    		// below.
    		ch.setLevel(Level.SEVERE);
    		logger.addHandler(ch);
    		
    		//Send output from the given debug level up to standard output.
    		LogHandler fh = new LogHandler(new LogFormatter());
    		fh.setLevel(debugLevel);
    		logger.addHandler(fh);
    	}
    	
    	//indicate output
    	if (logger.isLoggable(Level.INFO))
    		logger.info("Logger " + name + " level set to " + debugLevel + ".");
    	
    	return logger;
    }
}
