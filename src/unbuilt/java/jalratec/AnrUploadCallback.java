/*
 * Handles the upload response for stored ANR reports and deletes their files once the response
 * reports success. Mode 0, used by AnrReportUploader, first returns when ExceptionGuard tracks
 * that class and routes any unexpected Throwable to reportCrash; every other mode only ignores a
 * JSONException. Both branches delete every report in the list they were given.
 */
package jalratec;

import app.crash.ExceptionGuard;

import com.facebook.b0_2;
import com.facebook.v_2;

import java.util.List;

import bellefen.AnrFileStore;
import reports.AnrReport;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnrUploadCallback implements v_2 {
    public final int mode;
    public final List reports;

    public AnrUploadCallback(List reports, int mode) {
        this.mode = mode;
        this.reports = reports;
    }

    @Override
    public final void a(b0_2 response) {
        switch (mode) {
            case 0:
                List reports = this.reports;

                if (ExceptionGuard.isTracked(AnrReportUploader.class))
                    return;

                try {
                    // Files are deleted only when c is null and d holds a success value of true;
                    // getBoolean throws JSONException for a missing or non-boolean key, which is
                    // ignored and leaves the files in place.
                    if (response.c == null) {
                        JSONObject body = response.d;

                        if (body != null && body.getBoolean("success")) {
                            for (AnrReport crashReportDetail : (java.util.List<AnrReport>) reports) {
                                AnrFileStore.deleteReport(crashReportDetail.fileName);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Ignore
                } catch (Throwable e) {
                    ExceptionGuard.reportCrash(AnrReportUploader.class, e);
                    return;
                }
                break;

            default:
                // Same deletion without the guard check; throwables other than JSONException
                // propagate to the caller.
                reports = this.reports;

                try {
                    if (response.c == null) {
                        JSONObject body = response.d;

                        if (body != null && body.getBoolean("success")) {
                            for (AnrReport crashReportDetail2 : (java.util.List<AnrReport>) reports) {
                                AnrFileStore.deleteReport(crashReportDetail2.fileName);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Ignore
                }
                break;
        }
    }
}
