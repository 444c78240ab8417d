/*
 * Stores each playback event as a PlaybackLog row in a local ORMLite table and uploads the stored
 * rows to the backend on a background thread. report2 builds the row with GMT date and time
 * strings, inserts it, and then calls startReportingThread2. That method starts a ReportingThread
 * only when none is running and the connectivity gate reports a connection. The thread sends each
 * stored row in its own request, deletes it on HTTP 200 and keeps the others for a later run. The
 * static lock and thread field are shared by all instances, so one reporting thread at most runs
 * at a time, and cancelReporting stops it after its current send.
 */
package com.lanlarix.kit.sync;

import com.j256.ormlite.dao.Dao;
import com.lanlarix.kit.database.model.PlaybackLog;
import com.lanlarix.kit.networking.APIClientRetrofitInterface;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.ResponseBody;

import retrofit2.Response;

import unnamed.PlaybackLogRequest;
import unnamed.DatabaseHelper;
import unnamed.Logger;
import unnamed.ApiClientManager;

public class PlaybackLogManager {
  private static final Logger logger;
  /**
   * Guards reportingThread, which is created, cancelled and cleared only while this lock is held.
   */
  private static final ReentrantLock lock;
  private static final DateFormat dateFormat;
  private static final DateFormat timeFormat;
  private static PlaybackLogManager.ReportingThread reportingThread;

  static {
    logger = new Logger(PlaybackLogManager.class.getSimpleName());
    lock = new ReentrantLock();
    dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
  }

  static {
    // Formatting in GMT keeps the stored date and time independent of the device time zone; e.g.
    // epoch millis 0 gives "01/01/1970" and "00:00:00".
    dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
  }

  private final DatabaseHelper databaseHelper;
  /**
   * Checked only when a reporting thread would start; rows are still stored while it reports no
   * connection.
   */
  private final ApiClientManager.ConnectivityState reportingGate;
  private final ApiClientManager apiClientProvider;

  public PlaybackLogManager(DatabaseHelper databaseHelper,
      ApiClientManager.ConnectivityState reportingGate,
      ApiClientManager apiClientProvider) {
    this.databaseHelper = databaseHelper;
    this.reportingGate = reportingGate;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Uses a blocking lock() rather than tryLock(), so the field is always cleared when a run ends
   * and a later start can create a new thread.
   */
  private static void clearReportingThread() {
    lock.lock();

    try {
      reportingThread = null;
    } finally {
      lock.unlock();
    }
  }

  /**
   * Cancels all queued playlog reporting tasks. Does not affect the sending of ongoing tasks
   */
  public static void cancelReporting() {
    // The null check happens before taking the lock and is repeated under it, since a thread that
    // finishes in between clears the field.
    if (reportingThread != null) {
      lock.lock();

      try {
        if (reportingThread != null) {
          reportingThread.cancel();
        }
      } finally {
        lock.unlock();
      }
    }
  }

  /**
   * startTimeMillis is in milliseconds; both times are truncated to seconds before subtracting,
   * e.g. now 1,000,125,400 ms and start 1,000,000,000 ms give 1,000,125 - 1,000,000 = 125 seconds
   * of xDuration.
   */
  public final void report2(String uniqueIdentifier, Integer trackId, long startTimeMillis,
      PlaybackLog.PlaybackEvent xEvent, Integer xSpos,
      SourceType sourceType) {
    try {
      PlaybackLog playbackLog = new PlaybackLog();
      playbackLog.trackId = trackId;
      playbackLog.xEvent = xEvent;
      playbackLog.uniqueIdentifier = uniqueIdentifier;
      playbackLog.xSpos = xSpos;
      long systemTimeStampMs = System.currentTimeMillis();
      playbackLog.timeStamp = systemTimeStampMs / 1000L;
      Date date = new Date(systemTimeStampMs);
      playbackLog.date = dateFormat.format(date);
      playbackLog.time = timeFormat.format(date);
      playbackLog.sourceType = sourceType;
      playbackLog.xDuration = playbackLog.timeStamp - startTimeMillis / 1000L;
      // The row is persisted before any upload, so the event survives missing connectivity or a
      // failed send.
      getDao().create(playbackLog);
      if (logger.isDebugEnabled()) {
        StringBuilder debugMessage = (new StringBuilder("stored playbackLog report '")).append(playbackLog)
            .append("', calling startReportingThread()...");
      }

      this.startReportingThread2();
    } catch (Throwable throwable) {
      if (logger.isErrorEnabled()) {
        StringBuilder message = (new StringBuilder("error building and storing playbackLog report with uniqueIdentifier '")).append(
            uniqueIdentifier);
        logger.error("report()", message.append("'")
            .toString(), throwable);
      }
    }
  }

  private Dao<PlaybackLog, Integer> getDao() throws SQLException {
    return this.databaseHelper.getDao(PlaybackLog.class);
  }

  /**
   * Starts a playbacklog reporting thread, if one isn't already started.
   *
   * Reporting thread is a-synchronous but is throttled via a mutex.
   */
  public final void startReportingThread2() {
    // tryLock() returns at once if another thread holds the lock; the new row then waits in the
    // table until a later call starts a thread.
    if (lock.tryLock()) {
      try {
        // A thread is started only when none is running, so rows added during a run are not sent
        // until a later call after that run clears the field.
        if (reportingThread == null && reportingGate.isConnected()) {
          reportingThread = new PlaybackLogManager.ReportingThread();
          reportingThread.start();
        }
      } finally {
        lock.unlock();
      }
    }
  }

  public enum SourceType {
    ONLINE_STREAMING,
    OFFLINE
  }

  final class ReportingThread extends Thread {
    /**
     * Set by cancel() under the lock and read by the running thread after each send.
     */
    private boolean cancelled = false;

    private ReportingThread() {
      super("PlayerEventLogReporter");
    }

    @Override
    public final void run() {
      if (PlaybackLogManager.logger.isDebugEnabled()) {
        Logger debugLogger = PlaybackLogManager.logger;
      }

      try {
        Dao dao = PlaybackLogManager.this.getDao();
        APIClientRetrofitInterface apiClient = PlaybackLogManager.this.apiClientProvider.getApiClient();
        // queryForAll loads every stored row as a list when the run starts, so rows inserted
        // afterwards are not part of this run.
        Iterator iterator = dao.queryForAll().iterator();
        int attempted = 0;
        int sentOk = 0;

        while (iterator.hasNext()) {
          PlaybackLog playbackLog = (PlaybackLog) iterator.next();
          ++attempted;
          if (PlaybackLogManager.logger.isDebugEnabled()) {
            Logger debugLogger = PlaybackLogManager.logger;
            new StringBuilder(" sending log: ").append(playbackLog);
          }

          // Each row goes in its own one-element request, e.g. three stored rows make three
          // sequential POSTs.
          PlaybackLogRequest request = new PlaybackLogRequest();
          request.logs = new ArrayList();
          request.logs.add(playbackLog);
          // execute() blocks this thread; an IOException ends the whole run in the catch below and
          // leaves the unsent rows stored.
          Response<ResponseBody> response = apiClient.userLog(request)
              .execute();
          // Only exactly 200 deletes the row; any other status keeps it in the table to be sent by
          // a later run.
          if (response.code() == 200) {
            ++sentOk;
            dao.delete(playbackLog);
          } else if (PlaybackLogManager.logger.isErrorEnabled()) {
            PlaybackLogManager.logger.error("ReportingThread.run()",
                "failed to submit playbackLog, server responded with: '" + response + "' whilst sending playbackLog: '" + playbackLog + "'");
          }

          // Checked after the send, so a cancel lets the current request finish and leaves the
          // remaining rows in the table.
          if (this.cancelled) {
            break;
          }
        }

        if (PlaybackLogManager.logger.isDebugEnabled()) {
          Logger debugLogger = PlaybackLogManager.logger;
          new StringBuilder("log sending done, attempted: ").append(attempted).append(", sentOk: ").append(sentOk)
              .append(", cancel: ").append(this.cancelled);
        }
      } catch (Throwable throwable) {
        if (PlaybackLogManager.logger.isErrorEnabled()) {
          PlaybackLogManager.logger.error("ReportingThread.run()", "error sending logs", throwable);
        }
      } finally {
        // Runs on success, cancel or error, so the finished thread never blocks
        // startReportingThread2 from creating the next one.
        PlaybackLogManager.clearReportingThread();
      }
    }

    /**
     * The outer class can call this private method because it is a member of the nested class; the
     * flag takes effect at the next check in the loop.
     */
    private void cancel() {
      this.cancelled = true;
    }
  }
}
