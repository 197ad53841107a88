/*
 * Base for analytics events. It holds an id, a creation time taken at construction, a priority and
 * an upload retry count. Its data is either given directly or fetched lazily from a DataProvider.
 * Subclasses supply the category and the byte payload.
 */
package analytics.events;

import storage.AppEventsConfig;

public abstract class AppEvent {
  private final String id;
  private final long createTime;
  private int priority;
  private int uploadRetryCount;
  private DataProvider<Object> dataProvider;
  private Object data;

  public AppEvent(String id, DataProvider dataProvider) {
    this.id = id;
    this.dataProvider = dataProvider;
    this.createTime = System.currentTimeMillis();
  }

  public String getId() {
    return id;
  }

  public int getUploadRetryCount() {
    return uploadRetryCount;
  }

  public Object getData() {
    // The provider result is cached once it is non-null; if the provider returns null, the next
    // call asks it again.
    if (data == null && dataProvider != null) {
      data = dataProvider.provide();
    }
    return data;
  }

  public abstract int getCategory();

  public abstract byte[] getPayload();

  @Override
  public String toString() {
    // With debug off this falls back to Object's identity string, so no field values are printed.
    if (AppEventsConfig.debugEnabled) {
      return "AppEvent{" + ", createTime=" + createTime + ", id=" + id + ", uploadRetryCount=" + uploadRetryCount + '}';
    } else {
      return super.toString();
    }
  }


  public long getCreateTime() {
    return createTime;
  }

  public int getPriority() {
    return priority;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setUploadRetryCount(int uploadRetryCount) {
    this.uploadRetryCount = uploadRetryCount;
  }

  /**
   * This constructor leaves dataProvider null, so getData simply returns the given object, even if
   * it is null.
   */
  public AppEvent(String id, Object data) {
    this.id = id;
    this.data = data;
    this.createTime = System.currentTimeMillis();
  }

  public interface DataProvider<T> {
    Object provide();
  }
}
