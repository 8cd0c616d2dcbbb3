/*
 * Gathers stored ANR report files, keeps those whose parsed report is valid, sorts them and
 * uploads the first few as a JSON array. Reading, sorting and the upload request all happen inside
 * one try, and any Throwable is handed to ExceptionGuard.reportCrash. The AnrUploadCallback is
 * given the whole sorted list rather than only the reports that were sent.
 */
package jalratec;

import app.crash.ExceptionGuard;
import app.logs.LogFileFilter;
import app.sort2.ItemComparator;
import app.util6.ListSorter;

import com.facebook.internal.w0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import bellefen.AnrFileStore;
import bellefen.AnrReportFactory;
import reports.AnrReport;

import org.json.JSONArray;

import ranges.IntRangeIterator;
import mathutils.MathUtils;

public abstract class AnrReportUploader {

    public static final AtomicBoolean sending = new AtomicBoolean(false);

    public static final void sendJalraTec() {
        // Returns at once when ExceptionGuard reports this class as tracked; the body runs only
        // when w0_2.y() returns false.
        if (ExceptionGuard.isTracked(AnrReportUploader.class))
            return;

        try {
            if (!w0_2.y()) {
                List reportList;

                File jalraTecDir = AnrFileStore.getReportsDir();

                // A missing reports directory and a null from listFiles, which File returns for a
                // non-directory or on an I/O error, both become an empty array.
                File[] anrReportFiles = jalraTecDir == null ? new File[0] : jalraTecDir.listFiles(new LogFileFilter(6));
                
                if (anrReportFiles == null) {
                    anrReportFiles = new File[0];
                }
                
                int arrayLength = anrReportFiles.length;
                ArrayList jalraTec = new ArrayList(arrayLength);

                for (int index = 0; index < arrayLength; ++index) {
                    File reportFile = anrReportFiles[index];
                    // Each matching file is parsed in directory order; invalid reports are dropped
                    // below before sorting with ItemComparator(6).
                    jalraTec.add(AnrReportFactory.fromFile(reportFile));
                }

                ArrayList filteredReports = new ArrayList();

                for (Object report : jalraTec) {
                    if (((AnrReport)report).isValid())
                        filteredReports.add(report);
                }
                
                reportList = ListSorter.sortedWith(new ItemComparator(6), filteredReports);
                JSONArray selectedReports = new JSONArray();
                // at most the first five reports are sent
                IntRangeIterator iterator = MathUtils.range(0, Math.min(reportList.size(), 5)).iterator();
                
                while (iterator.hasNext) {
                    int i = iterator.nextInt();
                    selectedReports.put(reportList.get(i));
                }
                
                AnrFileStore.sendReports("anr_reports", selectedReports, new AnrUploadCallback(reportList, 0));
            }
        } catch (Throwable e) {
            ExceptionGuard.reportCrash(AnrReportUploader.class, e);
        }
    }
}
