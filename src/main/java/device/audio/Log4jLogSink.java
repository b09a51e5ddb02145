/*
 * Adapts the Logger2 interface to a Log4j Logger. Each level method forwards the message, and the
 * exception variants also pass the exception, to the wrapped logger.
 */
package device.audio;

import org.apache.log4j.Logger;

/**
 * Writes log messages to a Log4j logger.
 */
public class Log4jLogSink implements Logger2 {

    public Logger logger;


    /**
     * Binds a logger named by the empty string, so the field is never null; setLoggerName replaces
     * it at any later time.
     */
    public Log4jLogSink(){
        setLoggerName("");
    }

    @Override
    public void error(final String message){
        logger.error(message);
    }

    @Override
    public void debug(final String message){
        logger.debug(message);
    }

    @Override
    public void warn(final String message){
        logger.warn(message);
    }

    @Override
    public void warnWithException(String message, Exception ex){
        logger.warn(message, ex);
    }

    @Override
    public void errorWithException(String message, Exception ex){
        logger.error(message, ex);
    }

    public final void setLoggerName(String name)
    {
        logger = Logger.getLogger(name);
    }
}
