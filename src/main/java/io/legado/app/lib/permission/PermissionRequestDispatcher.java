/*
 * Static queue of permission requests. dispatchNext detaches the finished request, pops the next
 * one from a stack and posts a task to the main looper, and that task calls runCurrentRequest on
 * the main thread. Loading the class registers a new instance as the permission delegate.
 */
package io.legado.app.lib.permission;

import android.os.Handler;
import android.os.Looper;

import java.util.Stack;

public final class PermissionRequestDispatcher implements PermissionDelegate {
    /**
     * Last in, first out: the most recently pushed request runs first. While this is null,
     * dispatchNext leaves currentRequest null.
     */
    public static Stack pendingRequests;
    public static PermissionRequest currentRequest;
    public static final Handler mainHandler;
    public static final Runnable dispatchTask;

    static {
      PermissionRequestDispatcher dispatcher = new PermissionRequestDispatcher();
      mainHandler = new Handler(Looper.getMainLooper());
      dispatchTask = new DelayedActionRunnable(0);
      PermissionRegistry.permissionDelegate = dispatcher;
    }

    public static final void runCurrentRequest() {
      // Read when the posted task runs, so it starts whatever request is current at that moment;
      // if it is null, nothing runs.
      PermissionRequest permissionRequest = currentRequest;
      if (permissionRequest != null) {
         permissionRequest.start();
      }
   }

    public PermissionRequestDispatcher() { }

    public static void dispatchNext() {
        PermissionRequest permissionRequest = currentRequest;
        PermissionRequest nextRequest = null;
        if (permissionRequest != null) {
            permissionRequest.callback = null;
        }
        currentRequest = null;
        Stack stack = pendingRequests;
        if (stack != null) {
            if (!stack.empty()) {
                nextRequest = (PermissionRequest) stack.pop();
            }
            currentRequest = nextRequest;
            if (nextRequest != null) {
                mainHandler.post(dispatchTask);
            }
        }
    }


}
