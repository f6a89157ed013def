/*
 * Uncaught-exception handler whose thread and activity arguments go unread; only the throwable's
 * trace is used before the process stops with exit status 2.
 */
package com.quanotix.invest.activity;

import com.quanotix.invest.util.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

class MainUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    final MainActivity activity;

    MainUncaughtExceptionHandler(MainActivity activity2) {
        this.activity = activity2;
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        // 记录异常堆栈并退出进程
        StringWriter stringWriter = new StringWriter();
        // Printing into a StringWriter captures the whole trace, causes included, as one string
        // for AppConfig.logError.
        ex.printStackTrace(new PrintWriter(stringWriter));
        AppConfig.logError("出意外了:", stringWriter.toString());
        System.exit(2);
    }
}
