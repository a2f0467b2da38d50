/*
 * Sends error reports, built as ReportProto messages, through one static ReportClient that all
 * instances share. Each instance queues a yo5 task on the context's executor when it is created.
 * report then blocks on the static initLock until it is opened, and builds and sends a report only
 * when enabled is true and a client is set. Any exception raised while reporting is swallowed.
 */
package unnamed;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public final class ErrorReporter {
    /**
     * Shared by every instance: the block() call in report waits until some code opens it.
     */
    public static final ConditionVariable initLock = new ConditionVariable();
    public static volatile ReportClient reportClient = null;
    public static volatile Random random = null;
    /**
     * Boxed; report unboxes it and skips sending when it is false.
     */
    public volatile Boolean enabled;

    public final ReportingContext context;

    public ErrorReporter(ReportingContext context) {
        this.context = context;
        this.context.executor.execute(new yo5(7, this));
    }

    public final void report(int kind, int code, long time, String message, Exception exception) {
        try {
            initLock.block();
            if (this.enabled && reportClient != null) {
                ReportBuilder rb = ReportProto.newBuilder();

                String packageName = this.context.context.getPackageName();
                rb.ensureMutable();
                ((ReportProto) rb.message).setPackageName(packageName);

                rb.ensureMutable();
                ((ReportProto) rb.message).setTimestamp(time);

                if (message != null) {
                    rb.ensureMutable();
                    ((ReportProto) rb.message).setMessage(message);
                }

                if (exception != null) {
                    // The stack trace is captured as text through a PrintWriter over a
                    // StringWriter, and the exception's class name is stored beside it.
                    StringWriter sw = new StringWriter();
                    exception.printStackTrace(new PrintWriter(sw));
                    String stackTrace = sw.toString();
                    rb.ensureMutable();
                    ((ReportProto) rb.message).setStackTrace(stackTrace);

                    String exceptionClass = exception.getClass().getName();
                    rb.ensureMutable();
                    ((ReportProto) rb.message).setExceptionClass(exceptionClass);
                }

                ReportClient reportClient = ErrorReporter.reportClient;
                byte[] r = ((ReportProto) rb.build()).toByteArray();
                reportClient.getClass();
                ReportSender reportSender = new ReportSender(reportClient, r);
                reportSender.kind = kind;
                // A code of -1 means no code, so the sender keeps its own default.
                if (code != -1) {
                    reportSender.code = code;
                }

                reportSender.send();
            }

        } catch (Exception e) {
        }
    }
}
