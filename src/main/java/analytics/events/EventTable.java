/*
 * Describes one storage table for an event type and how its events are rebuilt and uploaded. The
 * final getCreateTableSql gives every subclass the same columns, and createEvent's parameters
 * match them.
 */
package analytics.events;

import java.util.ArrayList;

public abstract class EventTable {
  public final String getCreateTableSql() {
    // IF NOT EXISTS makes repeated calls harmless. The table name is concatenated unquoted, so it
    // must be a valid SQL identifier.
    return "CREATE TABLE IF NOT EXISTS " + getTableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data_id TEXT UNIQUE, data BLOB, priority INTEGER DEFAULT 0, upload_retry_count INTEGER DEFAULT 0, create_time INTEGER);";
  }

  public abstract String getTableName();

  public abstract int getCategory();

  public abstract AppEvent createEvent(String id, byte[] data, int priority, int uploadRetryCount);

  public abstract void upload(ArrayList events, AppEventsClient.UploadListener listener);

  public abstract int getBatchSize();

  public abstract long getTimeWindow();

  public abstract int getMaxRetries();

  public abstract boolean isEnabled();

  public abstract long getMaxAge();

  public abstract AppEventsClient.Timestamped getTimestampSource();

  public abstract long getCount();
}
