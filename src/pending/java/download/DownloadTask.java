package download;

import task.BaseTask;

/**
 * Comparable is raw here, so compareTo receives any Object; subclasses must check the argument
 * type.
 */
public abstract class DownloadTask extends BaseTask implements Comparable {
}
