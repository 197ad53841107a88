/*
 * Abstract task type extending IdentifiedTask and implementing raw Comparable, with no members.
 */
package download;

import com.liulishuo.okdownload.core.IdentifiedTask;

public abstract class DownloadTask extends IdentifiedTask implements Comparable {
}
