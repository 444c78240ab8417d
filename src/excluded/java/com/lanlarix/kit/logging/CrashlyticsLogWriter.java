/*
 * Sends log messages at or above a minimum level to Crashlytics, each wrapped as a Throwable and
 * reported with Crashlytics.logException. When a message comes with an exception, a copy of that
 * exception's class is built by reflection with the message placed in front of the original text.
 * The copy keeps the original stack trace, so the report shows the throw site. Timing calls are
 * not supported and just log their text.
 */
package com.lanlarix.kit.logging;

import android.support.annotation.Keep;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.annotation.KeepName;

import java.lang.reflect.Constructor;
import java.util.logging.Level;

import unnamed.LogWriter;
import unnamed.Logger;

@Keep  // No ProGuard obfuscation is done for this class.
public class CrashlyticsLogWriter implements LogWriter {

    private String name;
    private Level minLevel;

    @KeepName  // Keeps this name through ProGuard obfuscation.
    public static CrashlyticsLogWriter createInstance(Level minLevel, String name) {
        return new CrashlyticsLogWriter(minLevel, name);
    }

    private CrashlyticsLogWriter(Level minLevel, String name) {
        this.name = name;
        this.minLevel = minLevel;
    }

    @Override
    public void log(Level messageLevel, String message, Throwable thrown) {
        if (messageLevel.intValue() >= this.minLevel.intValue()) {
            message = Logger.buildMessage(this.name, message);
            logToCrashlytics(message, thrown);
            return;
            }

        StringBuilder sb = new StringBuilder();
        sb.append("not calling Crashlytics.log() because messageLevel '");
        sb.append(messageLevel);
        sb.append("' is below minLevel '");
        sb.append(minLevel);
        sb.append("'");
        Logger.skipped();
    }

    public static final void logToCrashlytics(String message, Throwable nestedException) {
        Throwable throwable;
        // Without an exception the message itself becomes a new Throwable; with an empty or null
        // message the given exception is reported unchanged.
        if (nestedException == null) {
            throwable = new Throwable(message);
        }
        else {
            if (message != null && message.length() > 0) {
                throwable = prependMessageToThrowable(nestedException, message);
            } else {
                throwable = nestedException;
            }
        }

        Logger.traceCall();

        // Failures while reporting to Crashlytics are ignored.
        try {
            Crashlytics.logException(throwable);
        } catch (Throwable t) {
        }
        return;
        
    }

    private static final Throwable prependMessageToThrowable(Throwable t, String message) {
        Throwable prependedThrowable;
        String msg3 = "";
        // For example, IOException("disk full") with message "save failed" becomes
        // IOException("save failed (nested msg: disk full)"); with no original message nothing is
        // appended.
        if ((t.getMessage()==null) || (t.getMessage().length() <= 0)) {
            msg3 = "";
        } else {
            msg3 = " (nested msg: " + t.getMessage() + ")";
        }

        try {
            // Needs a constructor taking one String; if none exists, or it cannot be called, the
            // fallback is a plain Throwable carrying both messages and the original as its cause.
            Constructor<? extends Throwable> ctor = t.getClass().getDeclaredConstructor(new Class[]{String.class});
            prependedThrowable = ctor.newInstance(new Object[]{message + msg3});
        } catch (Throwable t2) {
            prependedThrowable = new Throwable(message + " (nested msg: '" + t.getMessage() + "') (could not dynamically create instance of Throwable " + t.getClass() + ": '" + t2.getMessage() + "')", t);
        }
        // Copying the stack trace makes the report point at where the original was thrown, not at
        // this method.
        prependedThrowable.setStackTrace(t.getStackTrace());
        return prependedThrowable;
    }

    @Override
    public void setNameSuffix(String nameSuffix) {
        // This LogWriter doesn't use nested names, so this method isn't needed.
        }
    
    @Override
    public Level getMinLevel() {
        return minLevel;
        }
    
    @Override
    public boolean timingStart(Level messageLevel, String methodName, boolean alsoLog, String initMessage) {
        this.log(messageLevel,initMessage,null);
        // Always returns false, as no timing session exists here; only initMessage is logged.
        return false;
        }
    
    @Override
    public void timingEnd(Level messageLevel, String methodName) {
        this.log(messageLevel,methodName,null);
        }

    public void setMinLevel(Level minLevel) {
        this.minLevel = minLevel;
        }
}
