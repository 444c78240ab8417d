/*
 * Filters log messages by a minimum level and, while a timing session is open, turns qualifying
 * messages into splits of an Android TimingLogger instead of, or as well as, ordinary output.
 * timingStart opens the session only when the shared static tag is loggable at VERBOSE. Nested
 * starts reuse the same TimingLogger and raise a counter, and timingEnd dumps the splits and
 * clears the session once the counter falls below two. The tag is static, so it applies to every
 * instance and should be set before instances are built or timings started.
 */
package com.lanlarix.kit.logging;

import android.support.annotation.Keep;
import android.util.Log;
import android.util.TimingLogger;

import java.net.UnknownHostException;
import java.util.logging.Level;

import unnamed.LogWriter;
import unnamed.Logger;

/**
 * Log writer for Android logcat; timings are dumped through {@link TimingLogger}.<br>
 * Timings are only recorded when {@code Log.isLoggable(TAG, VERBOSE)} returns true, which can be enabled with:
 * <pre><code><b>adb shell setprop log.tag.TAG VERBOSE</b></code></pre>
 * where {@code "TAG"} is the value you pass to {@link AndroidLogcatLogWriter#setAndroidTag(String)}
 */
public class AndroidLogcatLogWriter implements LogWriter {
    private final String name;
    private Level minLevel;
    private static String ANDROID_TAG;
    
    private String nameSuffix;
     
    private TimingLogger timingLogger = null;
    private Level timingLoggerLevel = null;
    private boolean timingLoggerAlsoLog = false;
    private int timingStartedCount = 0;
    
    /**
     * Read once at construction with whatever tag is set then; timingStart re-reads it, and
     * timingEnd uses it to decide whether to warn about a missing session.
     */
    boolean verboseEnabled = Log.isLoggable(ANDROID_TAG, Log.VERBOSE);
    
    @Keep  // Kept from ProGuard obfuscation.
    public static AndroidLogcatLogWriter createInstance(Level minLevel, String name) {
        return new AndroidLogcatLogWriter(minLevel, name);
        }
    
    private AndroidLogcatLogWriter(Level minLevel, String name) {
        this.name = name;
        // Raises the level to at least Logger.defaultLevel(); for example, if the default were
        // INFO (800) and FINE (500) were passed, minLevel becomes INFO. setMinLevel skips this
        // floor.
        if(minLevel.intValue() > Logger.defaultLevel().intValue()) {
            this.minLevel = minLevel;
            }
        else {
            this.minLevel = Logger.defaultLevel();
            }
        }
    
    @Override
    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
        }
    
    
    
    
    @Override
    public void log(Level messageLevel, String message, Throwable thrown) {
        
        if(messageLevel.intValue() < this.minLevel.intValue()) {
            return;
            }
        
        boolean log = true;
        
        if(this.timingLogger!=null) {
            // Messages at or below the session's level become splits; with the session at INFO, a
            // FINE message is a split and a WARNING message is not.
            if(this.timingLoggerLevel.intValue() >= messageLevel.intValue()) {
                this.timingLogger.addSplit(message);
                // Unless the session was opened with alsoLog, a message taken as a split goes no
                // further.
                if(!this.timingLoggerAlsoLog) {
                    log = false;
                    }
                }
            }

        if(!log) {
            return;
            }
        
        if (this.name!=null && this.name.length() > 0) {
            String name;
            // With name "Sync" and suffix "db" the prefix is "Sync(db): ", and a null message
            // reads "(msg null)".
            if(this.nameSuffix!=null) {
                name = this.name + "(" + this.nameSuffix + ")";
            }
            else {
                name = this.name;
                }
            
            message = name + ": " + (message!=null ? message : "(msg null)");
            }
            
        if(thrown instanceof UnknownHostException) {
            String hostMessage = "UnknownHostException: " + thrown.getMessage();
            if(message!=null) {
                StringBuilder sb = new StringBuilder();
                sb.append(message);
                sb.append(" ");
                sb.append(hostMessage);
                }
            }
        
        // No output is written for any level.
        if(messageLevel==Level.ALL) {
            }
        else if(messageLevel==Level.FINEST) {
            }
        else if(messageLevel==Level.FINE || messageLevel==Level.FINER) {
            }
        else if(messageLevel==Level.INFO || messageLevel==Level.WARNING) {
            }
        else if(messageLevel==Level.SEVERE) {
            }
        }

    public static void setAndroidTag(String ANDROID_TAG) {
        AndroidLogcatLogWriter.ANDROID_TAG = ANDROID_TAG;
        }
    
    public static String getAndroidTag() {
        return AndroidLogcatLogWriter.ANDROID_TAG;
        }

    @Override
    public Level getMinLevel() {
        return this.minLevel;
        }

    @Override
    public boolean timingStart(Level messageLevel, String methodName, boolean alsoLog, String initMessage) {
        
        if(messageLevel.intValue() < this.minLevel.intValue()) {
            return false;
            }
        
        // Re-checked on every start rather than relying on the value read at construction.
        this.verboseEnabled = Log.isLoggable(ANDROID_TAG, Log.VERBOSE);

        if(!this.verboseEnabled) {
            String logTagString = "log.tag." + ANDROID_TAG;
            this.log(messageLevel, "AndroidLogcatLogWriter.timingStart(): Not logging timings for '" + methodName + "'"
                    + " because Log.isLoggable('" + ANDROID_TAG + "') returns false"
                    + ". To enable:  adb shell setprop " + logTagString + " VERBOSE"
                    , null);
            if(initMessage!=null && initMessage.length()>0) {
                this.log(messageLevel, initMessage, null);
                }
            return false;
            }
        else {
            // Only the first start creates the TimingLogger and fixes its level and alsoLog; a
            // nested start keeps those and only logs a warning with a stack trace.
            if(this.timingLogger==null) {
                this.timingLogger = new TimingLogger(ANDROID_TAG, methodName);
                this.timingLoggerLevel = messageLevel;
                this.timingLoggerAlsoLog = alsoLog;
                this.log(messageLevel, "AndroidLogcatWriter.timingStart(): starting timing for label '" + methodName + "'...", null);
                }
            else {
                this.log(messageLevel, "AndroidLogcatWriter.timingStart(): WARNING: timingLogger already set for '" + this.name + "'", new Throwable());
                }
            if(initMessage!=null && initMessage.length()>0) {
                // Because the session now exists at this same level, this message goes through
                // log() as a split, so it appears as ordinary output only when alsoLog is set.
                this.log(messageLevel, initMessage, null);
                }
            else {
                this.log(messageLevel, "starting timing for label '" + methodName + "'...", null);
                }
            
            // Counts nested starts so that timingEnd clears the session only at the outermost end.
            this.timingStartedCount += 1;
            return true;
            }
        }

    @Override
    public void timingEnd(Level messageLevel, String methodName) {
        Throwable t = new Throwable();
        Logger.traceCall();
        
        if(methodName!=null && methodName.length()>0) {
            // This goes through log(), so inside a session it can be recorded as a split before
            // the dump.
            this.log(messageLevel, methodName, null);
            }

        if(messageLevel.intValue() < this.minLevel.intValue()) {
            return;
            }
        
        if(this.timingLogger!=null) {
            if(!Log.isLoggable(ANDROID_TAG, Log.VERBOSE)) {
                this.log(messageLevel, "AndroidLogcatLogWriter.timingEnd(): Not logging timings from timingLogger '" + this.timingLogger + "'"
                        + " because Log.isLoggable('" + ANDROID_TAG + "') returns false"
                , null);
                }

            // The dump runs even after the warning above.
            this.timingLogger.dumpToLog();

            // For example, two starts give a count of 2: the first end lowers it to 1 and keeps
            // the logger, and the second clears it.
            if(this.timingStartedCount<2) {
                this.log(messageLevel, "AndroidLogcatLogWriter.timingEnd(): timingStartedCount: " + this.timingStartedCount
                        , null
                        );
                this.timingLogger = null;
                this.timingLoggerLevel = null;
                this.timingStartedCount = 0;
                }
            else {
                this.timingStartedCount -= 1;
                this.log(messageLevel, "AndroidLogcatLogWriter.timingEnd(): Not clearing timingLogger because"
                        + " timingStartedCount is now: " + this.timingStartedCount
                        , null);
                }
            }
        else if(this.verboseEnabled) {
            this.log(messageLevel, "AndroidLogcatLogWriter.timingEnd(): WARNING: timingLogger not set: " + methodName, null);
            }
        }

    public void setMinLevel(Level minLevel) {
        this.minLevel = minLevel;
        }
    
}
