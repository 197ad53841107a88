/*
 * Declares callbacks for the stages of a download task: start, a trial connection, the choice
 * between a fresh start and a resume from breakpoint info, per-block connect and fetch steps, and
 * the end with its cause. The header maps are raw Map types.
 */
package download;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.util.Map;

public interface DownloadListener2 {
    void taskStart(DownloadTask task);

    void connectTrialStart(DownloadTask task, Map requestHeaderFields);

    void connectTrialEnd(DownloadTask task, int responseCode, Map responseHeaderFields);

    /**
     * Only the fresh-start callback receives a ResumeFailedCause; the breakpoint callback receives
     * just the task and its BreakpointInfo.
     */
    void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause);

    void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info);

    void connectStart(DownloadTask task, int blockIndex, Map requestHeaderFields);

    void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map responseHeaderFields);

    void fetchStart(DownloadTask task, int blockIndex, long contentLength);

    void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes);

    void fetchEnd(DownloadTask task, int blockIndex, long contentLength);

    void taskEnd(DownloadTask task, EndCause cause, Exception realCause);
}
