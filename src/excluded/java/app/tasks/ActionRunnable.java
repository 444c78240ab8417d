/*
 * Bundles one of several deferred actions into a single Runnable: the constructor stores two
 * operands and a kind code, and run() casts the operands to the types that kind expects and
 * carries out that action on the calling thread. The actions include forwarding a command to a
 * controller, reporting an exception, propagating task cancellation to a future, showing a
 * date-format error on a text field and publishing a provided result exactly once.
 */
package app.tasks;

import android.content.Context;

import androidx.media3.session.t4_2;
import androidx.media3.session.y2_2;

import com.google.android.material.R$string;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.f0_2;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.Future;

import reporting.ErrorReporter;

import futures.CancellableFuture;
import futures.Job;
import futures.TaskState;

import provision.Provider;

import results.ProvidedResult;

import commands.Command;

import control.Controller;

import registry.Registry;

import media.listeners.Session;

import batching.Batch.BatchItem;

import dispatch.Dispatcher;

public final class ActionRunnable implements Runnable {
  public final Object first;
  public final Object second;
  /**
   * Selects the branch of run(): 0 to 10 each have a case, and any other value, negative ones
   * included, falls to the provider branch, so the operands passed must match the kind given.
   */
  public final int kind;

  public ActionRunnable(Object first, Object second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        ViolationPolicies.ThreadPolicy policy = (ViolationPolicies.ThreadPolicy) this.first;
        Violation violation = (Violation) this.second;
        // Always ends in a NullPointerException.
        throw null;
      case 1:
        Controller.ControllerCallback controllerCallback = (Controller.ControllerCallback) this.first;
        Command command = (Command) this.second;
        controllerCallback.controller.onCommand(command);
        return;
      case 2:
        Session.SessionRequest sessionRequest = (Session.SessionRequest) this.first;
        ((Session) this.second).handleRequest(sessionRequest.id, sessionRequest.extras);
        return;
      case 3:
        ErrorReporter.ErrorTask errorTask = (ErrorReporter.ErrorTask) this.first;
        Exception exc = (Exception) this.second;
        errorTask.reporter.report(exc);
        return;
      case 4:
        TaskState task = (Job) this.first;
        Future<?> future = (CancellableFuture) this.second;
        // Propagate a cancellation of the task to the future.
        if (task.value instanceof TaskState.Cancellation) {
          // Passing false lets a computation that is already running finish instead of
          // interrupting its thread.
          future.cancel(false);
        }
        return;
      case 5:
        t4_2 owner = (t4_2) this.first;
        y2_2.d_2 controller = (y2_2.d_2) this.second;
        androidx.media3.session.d_2 manager = owner.D;
        // The lookup, the check and the flag update run under the manager's lock, so two runs for
        // the same controller cannot both pass the check.
        synchronized (manager.a) {
          androidx.media3.session.d_2.b_2 record = (androidx.media3.session.d_2.b_2) manager.c.getOrDefault(controller, (Object) null);
          // Proceeds only for a controller with a record whose flag is unset and whose collection
          // is non-empty; setting the flag before the call makes a repeat run for that controller
          // do nothing.
          if (!(record == null || record.f || record.c.isEmpty())) {
            record.f = true;
            manager.b(record);
          }
        }
        return;
      case 6:
        Registry registry = (Registry) this.first;
        // Always ends in a NullPointerException.
        throw null;
      case 7:
        com.google.android.exoplayer2.drm.d_2.a_2 drmDispatcher = (com.google.android.exoplayer2.drm.d_2.a_2) this.first;
        com.google.android.exoplayer2.drm.d_2 drmListener = (com.google.android.exoplayer2.drm.d_2) this.second;
        int index = drmDispatcher.a;
        // The listener gets the dispatcher's stored index and a null second argument.
        drmListener.d(index, null);
        return;
      case 8:
        Dispatcher dispatcher = (Dispatcher) this.first;
        // Always ends in a NullPointerException.
        throw null;
      case 9:
        BatchItem batchItem = (BatchItem) this.first;
        Command batchCommand = (Command) this.second;
        batchCommand.update();
        // Always ends in a NullPointerException.
        throw null;
      case 10:
        c_2 dateInputHandler = (c_2) this.first;
        String str = (String) this.second;
        TextInputLayout textInputLayout = dateInputHandler.s;
        DateFormat dateFormat = dateInputHandler.B;
        Context context = textInputLayout.getContext();
        String error = context.getString(R$string.mtrl_picker_invalid_format);
        // Spaces in the expected pattern become non-breaking spaces so the error text never wraps
        // inside the pattern.
        String useHint = String.format(context.getString(R$string.mtrl_picker_invalid_format_use), str.replace(' ', '\u00a0'));
        // The sample is the time from f0_2.f() formatted with the handler's own DateFormat, spaces
        // made non-breaking the same way.
        String example = String.format(context.getString(R$string.mtrl_picker_invalid_format_example), dateFormat.format(new Date(f0_2.f().getTimeInMillis())).replace(' ', '\u00a0'));
        textInputLayout.setError(error + "\n" + useHint + "\n" + example);
        dateInputHandler.a();
        return;
      default:
        Provider provider = (Provider) this.first;
        ProvidedResult result = (ProvidedResult) this.second;
        // Once a result has been stored the delegate no longer equals NOT_PROVIDED, so a second
        // call fails here.
        if (provider.delegate != Provider.NOT_PROVIDED) {
          throw new IllegalStateException("provide() can be called only once.");
        }
        Object pending;
        // Taking and clearing the pending handler and storing the delegate happen in one locked
        // step.
        synchronized (provider) {
          pending = provider.pendingHandler;
          provider.pendingHandler = null;
          provider.delegate = result;
        }
        // getClass() throws NullPointerException when no handler was pending.
        pending.getClass();
        return;
    }
  }
}
